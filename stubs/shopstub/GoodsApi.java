// Stand-in for the shop backend's goods area (which can't be had): categories, search with filters and paging,
// goods lists and detail, instructions, collect/uncollect, the promotion area and its coupons, combination sales,
// points exchanged for coupons and the asset pages (balance, points, my coupons). Computed from the Store and
// the request; extra seed (columns, promotion tabs, combos, asset records) in stubs/shopstub/goods.json.
package shopstub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the goods, promotion, points and asset routes from the Store plus goods.json seed, whose
 * string-keyed histories are copied into an integer-keyed map at construction. Search, promotion
 * and combo lists keep only on-sale goods and apply the Filter of the requested column or tab. A
 * vipOnly filter throws for non-VIP users rather than just excluding goods. Search sorts ascending
 * only when sortOrder is 1 and descending otherwise. goodsView shows prices only to a signed-in
 * user on goods with priceEnable, and adds label "18" to goods in a combo. exchange totals the
 * points for all requested coupons before claiming any, then deducts and records each one.
 */
public class GoodsApi {

    /** A goods filter of goods.json: in a category, with one label, with any of some labels, or VIP users only. */
    public static class Filter {
        public int categoryId;
        public String label;
        public List<String> labels;
        public boolean vipOnly;
    }

    public static class Combo {
        public int id;
        public String name, description;
        public List<Integer> goodsIds = new ArrayList<>();
    }

    /** One line of a balance or points history. */
    public static class Record {
        public String title, amount, createTime;
    }

    static class Seed {
        Map<String, Filter> columns = new HashMap<>(), promotionTypes = new HashMap<>();
        List<Combo> combos = new ArrayList<>();
        Map<String, Map<String, List<Record>>> records = new HashMap<>();
    }

    private final Store store;
    private final Seed seed;
    /** userId -> "balance"/"points" -> history, newest last */
    public final Map<Integer, Map<String, List<Record>>> records = new HashMap<>();

    public GoodsApi(ShopServer s) {
        store = s.store;
        seed = Store.readJson("goods.json", Seed.class);
        for (Map.Entry<String, Map<String, List<Record>>> e : seed.records.entrySet()) records.put(Integer.valueOf(e.getKey()), e.getValue());
        s.route("GET", "/api/GoodsCate/staticMenu/app", r -> cateTree(0, 1));
        s.route("POST", "/api/search/onCondition", this::search);
        s.route("POST", "/api/goods/goodsList", this::goodsList);
        s.route("POST", "/api/goods/goodsDetail", this::detail);
        s.route("GET", "/api/goods/instruction", r -> {
            Store.Goods g = goods(r.intParam("id", 0));
            return g.instruction == null ? "" : g.instruction;
        });
        s.route("POST", "/api/favorites/addGoods", r -> collect(r, true));
        s.route("POST", "/api/favorites/delGoods", r -> collect(r, false));
        s.route("POST", "/api/goods/listGoods", this::promotion);
        s.route("GET", "/api/CouponCollectionCenter/getCouponList", r -> promotionCoupons(r.user()));
        s.route("POST", "/api//api/goods/listCombinationGoods", this::comboGoods);
        s.route("GET", "/api/coupon/pointCouponHomePage", this::pointCoupons);
        s.route("POST", "/api/coupon/getPointCoupon", this::exchange);
        s.route("GET", "/api/user/account/getAccount", r -> assets(r.user()));
        s.route("GET", "/api/user/account/getMemberPoints", r -> assets(r.user()));
        s.route("GET", "/api/user/account/getAccountUse", r -> history(r, "balance"));
        s.route("GET", "/api/user/account/getMemberPointsUse", r -> history(r, "points"));
        s.route("GET", "/api/user/account/getCoupon", this::myCoupons);
    }

    private Store.Goods goods(int id) {
        Store.Goods g = store.goods(id);
        if (g == null) throw new ApiError("200401", "商品不存在");
        return g;
    }

    private static boolean onSale(Store.Goods g) {
        return g.goodsStatus == 1;
    }

    private static String text(BigDecimal d) {
        return d == null ? null : d.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** {data: the page, total} for pageNumber (1-based) and pageSize */
    private static <T> List<T> page(List<T> all, Req r, int defSize) {
        return Store.slice(all, Math.max(1, r.intParam("pageNumber", 1)), Math.max(1, r.intParam("pageSize", defSize)));
    }

    private static Map<String, Object> pageResult(List<?> all, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("data", page(all, r, 40));
        return m;
    }

    // ------------------------------------------------------------------ categories

    private List<Object> cateTree(int parentId, int level) {
        List<Object> l = new ArrayList<>();
        for (Store.Category c : store.children(parentId)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", c.id);
            v.put("categoryName", c.categoryName);
            v.put("icon", c.icon);
            int n = 0;
            for (Store.Goods g : store.goods) if (onSale(g) && store.inCategory(g, c.id)) n++;
            v.put("count", n);
            v.put("subList", level < 3 ? cateTree(c.id, level + 1) : new ArrayList<>());
            l.add(v);
        }
        return l;
    }

    // ------------------------------------------------------------------ search and lists

    private boolean matches(Store.Goods g, Filter f, Store.User u) {
        if (f == null) return true;
        if (f.vipOnly && (u == null || u.vip != 1)) throw new ApiError("900008", "VIP专区仅对VIP会员开放");
        if (f.categoryId > 0 && !store.inCategory(g, f.categoryId)) return false;
        if (f.label != null && !g.label.contains(f.label)) return false;
        if (f.labels != null) {
            boolean any = false;
            for (String l : f.labels) any |= g.label.contains(l);
            return any;
        }
        return true;
    }

    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !v.equals("0") && !v.equals("null");
    }

    private static boolean has(String field, String v) {
        return field != null && field.toLowerCase().contains(v.toLowerCase());
    }

    /** The ids of the on-sale goods the filters of GoodsWords select, sorted, one page: {list: [{goodsId}], total}. */
    private Object search(Req r) {
        Store.User u = r.userOrNull();
        Filter column = seed.columns.get(r.param("columnType"));
        String key = r.param("keyWords"), brand = r.param("brandId"), maker = r.param("manufacturer"),
                spec = r.param("specification"), form = r.param("dosageForm"), label = r.param("label"),
                herb = r.param("chineseHerb"), ephedra = r.param("containEphedra"), custom = r.param("customizedLabel");
        int cate = r.intParam("pharmaCategoryId", -1), clinic = r.intParam("clinicCategoryId", 0);
        List<Store.Goods> found = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (!onSale(g) || !matches(g, column, u)) continue;
            if (set(key) && !(has(g.name, key) || has(g.pinyin, key) || has(g.manufacturerName, key) || has(g.approvalNumber, key))) continue;
            if (set(brand) && !brand.equals(String.valueOf(g.brandId))) continue;
            if (set(maker) && !maker.equals(g.manufacturerName)) continue;
            if (set(spec) && !spec.equals(g.specification)) continue;
            if (set(form) && !form.equals(g.dosageForm)) continue;
            if (set(label) && !g.label.contains(label)) continue;
            if (set(custom) && !g.label.contains(custom)) continue;
            if ("1".equals(herb) && g.chineseHerb != 1) continue;
            if ("1".equals(ephedra) && g.containEphedra != 1) continue;
            if (cate >= 0 && !store.inCategory(g, cate)) continue;
            if (clinic > 0 && !store.inCategory(g, clinic)) continue;
            found.add(g);
        }
        Comparator<Store.Goods> by;
        switch (r.intParam("sortType", 0)) {
            case 1: by = Comparator.comparingInt(g -> g.sales); break;
            case 2: by = Comparator.comparing(g -> g.sellingPrice); break;
            case 3: by = Comparator.comparing(g -> g.createTime); break;
            default: by = null;
        }
        if (by != null) found.sort(r.intParam("sortOrder", 0) == 1 ? by : by.reversed());
        List<Object> ids = new ArrayList<>();
        for (Store.Goods g : page(found, r, 40)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("goodsId", g.id);
            ids.add(v);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", ids);
        m.put("total", found.size());
        return m;
    }

    /** The goods of goodsIdList, in that order (unknown ids left out). */
    private Object goodsList(Req r) {
        Store.User u = r.userOrNull();
        List<Object> l = new ArrayList<>();
        for (String id : r.list("goodsIdList")) {
            Store.Goods g = store.goods(Integer.parseInt(id.trim()));
            if (g != null) l.add(goodsView(u, g));
        }
        return l;
    }

    private Combo comboOf(Store.Goods g) {
        for (Combo c : seed.combos) if (c.goodsIds.contains(g.id)) return c;
        return null;
    }

    /** A goods as the lists read it (bean Goods); prices only for a user who may see them. */
    Map<String, Object> goodsView(Store.User u, Store.Goods g) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", g.id);
        v.put("name", g.name);
        v.put("specification", g.specification);
        v.put("unit", g.unit);
        v.put("manufacturerName", g.manufacturerName);
        v.put("marketingAuthorizationHolder", g.marketingAuthorizationHolder);
        v.put("expirationDate", g.expirationDate);
        List<String> label = new ArrayList<>(g.label);
        if (comboOf(g) != null) label.add("18");
        v.put("label", label);
        v.put("with_coupon", g.with_coupon);
        v.put("goods_type_label", 0);
        v.put("quantity", g.quantity);
        v.put("hasVideo", g.hasVideo);
        boolean price = u != null && g.priceEnable;
        v.put("priceEnable", price);
        if (price) {
            v.put("sellingPrice", text(g.sellingPrice));
            v.put("retailPrice", g.retailPrice);
            BigDecimal after = couponPrice(g); // the detail's 券后价, else the selling price
            v.put("after_discount_price", text(after == null ? g.sellingPrice : after));
        }
        v.put("giftDesc", g.giftDesc);
        v.put("giftPrice", g.giftPrice);
        v.put("img", g.img);
        List<Object> list = new ArrayList<>();
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("thumbnail", g.img);
        list.add(img);
        v.put("list", list);
        v.put("diy_label_icon", new ArrayList<>());
        v.put("ybfl", g.ybfl);
        v.put("ybbh", g.ybbh);
        v.put("cartBasketType", 1);
        v.put("minimum", g.minimum);
        v.put("maximum", Math.max(0, g.maximum));
        v.put("restriction", g.maximum > 0);
        v.put("piece", g.piece);
        v.put("packages", g.packages);
        return v;
    }

    // ------------------------------------------------------------------ detail

    /** The lowest price a coupon the goods takes can bring one unit to (goods marked with_coupon only). */
    private BigDecimal couponPrice(Store.Goods g) {
        BigDecimal best = null;
        if (g.with_coupon != 1) return null;
        for (Store.Coupon c : store.coupons) {
            if (c.type != 1 || c.money.compareTo(g.sellingPrice) > 0 || c.amount.compareTo(g.sellingPrice) >= 0) continue;
            boolean takes = c.goodsIds.isEmpty() && c.categoryIds.isEmpty() || c.goodsIds.contains(g.id);
            for (int k : c.categoryIds) takes |= store.inCategory(g, k);
            BigDecimal p = g.sellingPrice.subtract(c.amount);
            if (takes && (best == null || p.compareTo(best) < 0)) best = p;
        }
        return best;
    }

    private Object detail(Req r) {
        Store.User u = r.userOrNull();
        Store.Goods g = goods(r.intParam("goodsId", 0));
        Map<String, Object> v = goodsView(u, g);
        boolean price = Boolean.TRUE.equals(v.get("priceEnable"));
        v.put("goodsStatus", g.goodsStatus);
        List<Map<String, String>> desc = new ArrayList<>();
        String[][] attrs = {{"批准文号", g.approvalNumber}, {"剂型", g.dosageForm}, {"规格", g.specification},
                {"单位", g.unit}, {"生产企业", g.manufacturerName}};
        for (String[] a : attrs) {
            if (a[1] == null || a[1].isEmpty()) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put(a[0], a[1]);
            desc.add(m);
        }
        v.put("desc", desc);
        v.put("favoriteStatus", u != null && store.favorites(u).contains(g.id) ? 1 : 0);
        List<Object> ladders = new ArrayList<>();
        if (price) for (Store.Ladder l : g.tieredPricingList) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("quantity", l.quantity);
            m.put("price", l.price);
            ladders.add(m);
        }
        v.put("tieredPricingList", ladders);
        if (price) {
            v.put("couponPrice", couponPrice(g));
            v.put("marketPrice", g.marketPrice);
        }
        v.put("giftRule", g.giftDesc);
        Combo combo = comboOf(g);
        v.put("description", combo != null ? combo.description : g.description);
        if (combo != null) {
            v.put("combinationSaleId", combo.id);
            v.put("combinationSaleName", combo.name);
        }
        Store.Brand b = store.brand(g.brandId);
        if (b != null) {
            v.put("brandId", b.id);
            v.put("brandName", b.name);
            v.put("logo", b.img);
        }
        List<Object> pictures = new ArrayList<>();
        for (String p : g.pictures) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("thumbnail", p);
            m.put("watermark", p);
            pictures.add(m);
        }
        v.put("pictures", pictures);
        return v;
    }

    /** JSON {ids: [goodsId], type: 1}: collects (or uncollects) the goods for the user. */
    private Object collect(Req r, boolean add) {
        Store.User u = r.user();
        List<Integer> ids = new ArrayList<>();
        for (String id : r.list("ids")) if (store.goods(Integer.parseInt(id.trim())) != null) ids.add(Integer.valueOf(id.trim()));
        if (ids.isEmpty()) throw new ApiError("200401", "商品不存在");
        // ids that are no goods (e.g. a pack among a cart's choice) are passed over
        if (add) store.favorites(u).addAll(ids);
        else store.favorites(u).removeAll(ids);
        return add ? "收藏成功" : "已取消收藏";
    }

    // ------------------------------------------------------------------ promotion area, combination sales

    /** Promotion goods (those of column 9), of the tab's pageType (0 = all), one page. */
    private Object promotion(Req r) {
        Store.User u = r.userOrNull();
        Filter column = seed.columns.get(r.param("columnType")), tab = seed.promotionTypes.get(r.param("pageType"));
        String key = r.param("keywords");
        List<Object> l = new ArrayList<>();
        for (Store.Goods g : store.goods)
            if (onSale(g) && matches(g, column, u) && matches(g, tab, u) && (!set(key) || has(g.name, key))) l.add(goodsView(u, g));
        return page(l, r, 40);
    }

    private Object comboGoods(Req r) {
        Store.User u = r.userOrNull();
        Combo combo = null;
        for (Combo c : seed.combos) if (String.valueOf(c.id).equals(r.param("combinationSaleId"))) combo = c;
        if (combo == null) throw new ApiError("200412", "组合购活动不存在");
        String key = r.param("keywords");
        List<Object> l = new ArrayList<>();
        for (int id : combo.goodsIds) {
            Store.Goods g = store.goods(id);
            if (g != null && onSale(g) && (!set(key) || has(g.name, key))) l.add(goodsView(u, g));
        }
        return page(l, r, 40);
    }

    /** The free coupons the user may still claim. */
    private Object promotionCoupons(Store.User u) {
        List<Object> l = new ArrayList<>();
        for (Store.Coupon c : store.coupons)
            if (c.type == 1 && c.inClaimDates() && (c.limitedQuantity <= 0 || store.held(c, u) < c.limitedQuantity)) l.add(c.view());
        return l;
    }

    // ------------------------------------------------------------------ points and assets

    private void record(Store.User u, String kind, String title, String amount) {
        Record rec = new Record();
        rec.title = title;
        rec.amount = amount;
        rec.createTime = Store.now();
        records.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
    }

    /** XPageData of the coupons sold for points, with the user's balance (point_amount). */
    private Object pointCoupons(Req r) {
        Store.User u = r.user();
        List<Object> all = new ArrayList<>();
        for (Store.Coupon c : store.coupons) {
            if (c.type != 2 || !c.inClaimDates()) continue;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", c.id);
            v.put("name", c.name);
            v.put("description", c.description);
            v.put("denomination", c.denomination());
            v.put("useCondition", c.money.stripTrailingZeros().toPlainString());
            v.put("couponType", c.type);
            v.put("pointNumber", c.pointNumber);
            v.put("useStartDate", c.useStartDate);
            v.put("useEndDate", c.useEndDate);
            v.put("receive", store.held(c, u) > 0);
            all.add(v);
        }
        List<Object> data = page(all, r, 40);
        int size = Math.max(1, r.intParam("pageSize", 40));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current_page", Math.max(1, r.intParam("pageNumber", 1)));
        m.put("per_page", size);
        m.put("last_page", Math.max(1, (all.size() + size - 1) / size));
        m.put("total", all.size());
        m.put("point_amount", u.memberPoints);
        m.put("data", data);
        return m;
    }

    /** couponId=[id]: takes the points and gives the coupons; refused when the points are not enough. */
    private synchronized Object exchange(Req r) {
        Store.User u = r.user();
        List<Store.Coupon> want = new ArrayList<>();
        int points = 0;
        for (String id : r.list("couponId")) {
            Store.Coupon c = store.coupon(Integer.parseInt(id.trim()));
            if (c == null || c.type != 2) throw new ApiError("200941", "该优惠券不能用积分兑换");
            want.add(c);
            points += c.pointNumber;
        }
        if (want.isEmpty()) throw new ApiError("200940", "请选择优惠券");
        if (u.memberPoints < points) throw new ApiError("200942", "积分不足，兑换需要" + points + "积分");
        List<Object> got = new ArrayList<>();
        for (Store.Coupon c : want) {
            Store.UserCoupon h = store.claim(u, c);
            u.memberPoints -= c.pointNumber;
            record(u, "points", "兑换优惠券 " + c.name, "-" + c.pointNumber);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", h.id);
            v.put("couponId", c.id);
            got.add(v);
        }
        return got;
    }

    /** The user's assets (bean MyAssetsBean). */
    private Object assets(Store.User u) {
        int unused = 0;
        for (Store.UserCoupon h : store.userCoupons(u)) if (h.status == 0) unused++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("type", u.type);
        m.put("balance", u.balance);
        m.put("memberPoints", u.memberPoints);
        m.put("userCoupon", unused);
        return m;
    }

    /** A history, newest first, one page: {data, total}. */
    private Object history(Req r, String kind) {
        Store.User u = r.user();
        List<Record> l = new ArrayList<>(records.getOrDefault(u.id, new HashMap<>()).getOrDefault(kind, new ArrayList<>()));
        java.util.Collections.reverse(l);
        return pageResult(l, r);
    }

    /** The user's coupons of a status (0 unused, 1 used; absent = all), newest first. */
    private Object myCoupons(Req r) {
        Store.User u = r.user();
        String status = r.param("status");
        List<Object> l = new ArrayList<>();
        List<Store.UserCoupon> held = store.userCoupons(u);
        for (int i = held.size() - 1; i >= 0; i--) {
            Store.UserCoupon h = held.get(i);
            Store.Coupon c = store.coupon(h.couponId);
            if (c == null || status != null && !status.equals(String.valueOf(h.status))) continue;
            Map<String, Object> v = c.view();
            v.put("id", h.id);
            l.add(v);
        }
        return pageResult(l, r);
    }
}
