// Stand-in for the shop backend (which can't be had): the home tab and the screens it opens. The home index
// (banners, flash sale, coupons to claim, weekly picks, combo packs, brands, cards, bottom goods tabs), ads by
// position and by page, claiming coupons (kept per user in Store.userCoupons), the coupon centre, the flash
// sale (sessions on a clock that starts with the server, stock and per-user limits, adding to the user's cart
// through CartApi, the add result), brand and clinic areas, hot words and suggestions computed from the goods,
// barcode lookup, vogue-coin records, message lists and read marks (Store's read state, which CoreApi counts).
// Extra seed: stubs/shopstub/home.json.
package shopstub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the home tab routes from the Store plus home.json, whose ads are appended to the Store's
 * ads at construction. Each flash-sale session gets fixed start and end times, counted in hours
 * from the top of the hour when the server started. flashAdd stores the outcome of flashTry under
 * a fresh id for flashResult to read. flashTry checks the quantity, the time window, the remaining
 * stock and the per-user limit, then adds to the cart through CartApi; it raises the sold and
 * bought counts only after that add succeeds. claim succeeds if any coupon id is claimed and
 * rethrows the first error only when none is. Message lists and read marks go through the Store's
 * read state.
 */
public class HomeApi {

    static class Seed {
        String alert, packTitle, packColor, packImg;
        List<Session> flashSales = new ArrayList<>();
        int westPicks, chinesePicks, hotWords;
        List<Card> cards = new ArrayList<>();
        List<Map<String, String>> otherPosition = new ArrayList<>();
        Map<String, List<String>> pages = new HashMap<>();
        List<Store.Ad> ads = new ArrayList<>();
        List<Integer> clinicMenu = new ArrayList<>();
        Map<String, Integer> barCodes = new HashMap<>();
        Map<String, List<Coin>> vogueCoin = new HashMap<>();
    }

    static class Session {
        int id, startHour, hours;
        List<FlashItem> goods = new ArrayList<>();
        transient long start, end;
    }

    static class FlashItem {
        int goodsId, total, maximum;
        BigDecimal price;
    }

    static class Card {
        int id, target_type;
        String name, background_color, img, url, params;
        List<Integer> goodsIds = new ArrayList<>();
    }

    static class Coin {
        String remark, createTime;
        BigDecimal amount;
    }

    // packs as the cart keeps them in cart.json
    static class CartSeed {
        List<CartApi.Pack> packs = new ArrayList<>();
    }

    private final ShopServer s;
    private final Store store;
    private final Seed seed;
    /** sold per "session:goods", bought per "user:session:goods" */
    private final Map<String, Integer> sold = new HashMap<>(), bought = new HashMap<>();
    /** flash-sale add results: id -> {status (1 done, 2 failed), message} */
    private final Map<String, Object[]> results = new HashMap<>();

    public HomeApi(ShopServer s) {
        this.s = s;
        this.store = s.store;
        seed = Store.readJson("home.json", Seed.class);
        store.ads.addAll(seed.ads);
        // the sale clock starts at the hour the server started
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (Session f : seed.flashSales) {
            f.start = c.getTimeInMillis() + f.startHour * 3600_000L;
            f.end = f.start + f.hours * 3600_000L;
        }
        s.route("GET", "/api/goods/ad/adIndexByApp", this::index);
        s.route("POST", "/api/goods/ad/adIndexByPosition", this::byPosition);
        s.route("GET", "/api/goods/ad/byPage", this::byPage);
        s.route("POST", "/api/coupon/getCoupon", this::claim);
        s.route("GET", "/api/coupon/couponHomePage", this::couponCentre);
        s.route("GET", "/api/flashsale/getGroupAndGoods", this::sessions);
        s.route("POST", "/api/flashsale/addFlashSaleBasket", this::flashAdd);
        s.route("GET", "/api/flashSale/result/*", this::flashResult);
        s.route("GET", "/api/user/account/getVogueCoin", r -> coinTotal(r.user()).toPlainString());
        s.route("GET", "/api/user/account/getVogueCoinItem", this::coinItems);
        s.route("POST", "/api/goods/area/brandByCondition", this::brands);
        s.route("GET", "/api/GoodsCate/clinicMenu", this::clinicMenu);
        s.route("GET", "/api/search/hotWords", this::hotWords);
        s.route("POST", "/api/search/suggest", this::suggest);
        s.route("GET", "/api/goods/barCode", this::barCode);
        s.route("GET", "/api/user/message/systemMessage", r -> messages(r, "system"));
        s.route("GET", "/api/user/message/proposalMessage", r -> messages(r, "proposal"));
        s.route("GET", "/api/user/message/feedbackMessage", r -> messages(r, "feedback"));
        s.route("GET", "/api/user/message/readSystemMessage", r -> read(r, "system"));
        s.route("GET", "/api/user/message/readProposalMessage", r -> read(r, "proposal"));
        s.route("GET", "/api/user/message/readFeedbackMessage", r -> read(r, "feedback"));
    }

    // ------------------------------------------------------------------ home index

    private Object index(Req r) {
        Store.User u = r.userOrNull();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alert", seed.alert);
        List<Object> banner = new ArrayList<>();
        List<Store.Ad> banners = new ArrayList<>(store.banners);
        banners.sort((a, b) -> a.sort - b.sort);
        for (Store.Ad a : banners) banner.add(adView(a));
        m.put("banner", banner);
        m.put("IndexFlashSale", indexSale(u));
        List<Object> coupons = new ArrayList<>();
        for (Store.Coupon c : store.claimable(u)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", c.id);
            v.put("denomination", c.denomination());
            v.put("title", c.useCondition());
            coupons.add(v);
        }
        m.put("appCoupon", coupons);
        Map<String, Object> selection = new LinkedHashMap<>();
        selection.put("westSelection", picks(u, 0, seed.westPicks));
        selection.put("chineseSelection", picks(u, 1, seed.chinesePicks));
        m.put("selection", selection);
        m.put("pack", packs());
        List<Object> brands = new ArrayList<>();
        for (Store.Brand b : store.brands) brands.add(brandView(b));
        m.put("brand", brands);
        List<Object> cards = new ArrayList<>();
        for (Card c : seed.cards) cards.add(cardView(u, c));
        m.put("indexDiySecond", cards);
        m.put("otherPosition", seed.otherPosition);
        return m;
    }

    private static Map<String, Object> adView(Store.Ad a) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("adId", a.adId);
        v.put("id", a.adId);
        v.put("img", a.img);
        v.put("name", a.name);
        v.put("url", a.url);
        v.put("newTab", a.newTab);
        v.put("backgroundColor", a.backgroundColor);
        v.put("targetType", a.targetType);
        v.put("params", a.params);
        return v;
    }

    private static boolean onSale(Store.Goods g) {
        return g.goodsStatus == 1;
    }

    /** A goods as the home lists show it; prices only for a signed-in user. */
    private static Map<String, Object> goodsView(Store.User u, Store.Goods g) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", g.id);
        v.put("img", g.img);
        v.put("name", g.name);
        v.put("specification", g.specification);
        v.put("manufacturerName", g.manufacturerName);
        boolean price = u != null && g.priceEnable;
        v.put("priceEnable", price);
        if (price) {
            v.put("sellingPrice", g.sellingPrice.toPlainString());
            v.put("retailPrice", g.retailPrice == null ? null : g.retailPrice.toPlainString());
        }
        return v;
    }

    /** The best sellers among western medicines (herb 0, under 西药) or Chinese ones (herb 1). */
    private List<Object> picks(Store.User u, int herb, int n) {
        List<Store.Goods> l = new ArrayList<>();
        for (Store.Goods g : store.goods)
            if (onSale(g) && g.chineseHerb == herb && (herb == 1 || store.inCategory(g, 100))) l.add(g);
        l.sort((a, b) -> b.sales - a.sales);
        List<Object> out = new ArrayList<>();
        for (Store.Goods g : l.subList(0, Math.min(n, l.size()))) out.add(goodsView(u, g));
        return out;
    }

    /** The combo packs of the cart's seed: name, price (sum of item prices) and the goods pictures. */
    private Object packs() {
        CartSeed cs;
        try {
            cs = Store.readJson("cart.json", CartSeed.class);
        } catch (IllegalStateException e) {
            cs = new CartSeed();
        }
        List<Object> list = new ArrayList<>();
        for (CartApi.Pack p : cs.packs) {
            BigDecimal price = BigDecimal.ZERO;
            List<Object> items = new ArrayList<>();
            for (CartApi.PackItem i : p.items) {
                price = price.add(i.price.multiply(BigDecimal.valueOf(i.number)));
                Store.Goods g = store.goods(i.goodsId);
                Map<String, Object> gi = new LinkedHashMap<>();
                gi.put("id", i.goodsId);
                gi.put("img", g == null ? "" : g.img);
                gi.put("name", g == null ? "" : g.name);
                items.add(gi);
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("name", p.name);
            v.put("price", price.toPlainString());
            v.put("items", items);
            list.add(v);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", seed.packTitle);
        m.put("color_backdrop", seed.packColor);
        m.put("img_backdrop", seed.packImg);
        m.put("list", list);
        return m;
    }

    private static Map<String, Object> brandView(Store.Brand b) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", b.id);
        v.put("name", b.name);
        v.put("img", b.img);
        return v;
    }

    private Object cardView(Store.User u, Card c) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", c.id);
        v.put("name", c.name);
        v.put("background_color", c.background_color);
        v.put("img", c.img);
        v.put("target_type", c.target_type);
        v.put("url", c.url);
        v.put("params", c.params);
        List<Object> goods = new ArrayList<>();
        for (int id : c.goodsIds) {
            Store.Goods g = store.goods(id);
            if (g == null || !onSale(g)) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goods_id", g.id);
            d.put("thumbnail", g.img);
            d.put("name", g.name);
            d.put("specification", g.specification);
            d.put("manufacturer_name", g.manufacturerName);
            boolean price = u != null && g.priceEnable;
            d.put("priceEnable", price);
            if (price) {
                d.put("selling_price", g.sellingPrice);
                d.put("retail_price", g.retailPrice);
            }
            goods.add(d);
        }
        v.put("list", goods);
        return v;
    }

    // ------------------------------------------------------------------ ads

    /** position "indexPopup" etc.: the ads; a position whose ads name goods: those goods. Paged. */
    private Object byPosition(Req r) {
        String position = r.param("position");
        Store.User u = r.userOrNull();
        List<Object> all = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        List<Store.Ad> ads = adsAt(position);
        for (Store.Ad a : ads) {
            if (a.goodsIds.isEmpty()) {
                all.add(adView(a));
                continue;
            }
            for (int id : a.goodsIds) {
                Store.Goods g = store.goods(id);
                if (g != null && onSale(g) && seen.add(id)) all.add(goodsView(u, g));
            }
        }
        return page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 40));
    }

    private List<Store.Ad> adsAt(String position) {
        List<Store.Ad> l = new ArrayList<>();
        for (Store.Ad a : store.ads) if (a.position.equals(position)) l.add(a);
        l.sort((a, b) -> a.sort - b.sort);
        return l;
    }

    /** pageName -> {position: {items: [ads]}} for the positions of that page. */
    private Object byPage(Req r) {
        List<String> positions = seed.pages.get(r.param("pageName"));
        if (positions == null) throw new ApiError("200101", "页面不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String p : positions) {
            List<Object> items = new ArrayList<>();
            for (Store.Ad a : adsAt(p)) {
                // an ad that lists goods (the detail page's recommendations) stands for those goods
                if (a.goodsIds.isEmpty()) items.add(adView(a));
                for (int id : a.goodsIds) {
                    Store.Goods g = store.goods(id);
                    if (g != null && onSale(g)) items.add(goodsView(r.userOrNull(), g));
                }
            }
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("items", items);
            m.put(p, unit);
        }
        return m;
    }

    /** {totalPage, pageSize, pageNumber (1-based), totalRecords, list} */
    static Map<String, Object> page(List<?> all, int number, int size) {
        size = Math.max(1, size);
        number = Math.max(1, number);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalPage", (all.size() + size - 1) / size);
        m.put("pageSize", size);
        m.put("pageNumber", number);
        m.put("totalRecords", all.size());
        m.put("list", Store.slice(all, number, size));
        return m;
    }

    // ------------------------------------------------------------------ coupons

    /** couponId: one or more ids; each is claimed once. Fails only when none could be claimed. */
    private Object claim(Req r) {
        Store.User u = r.user();
        List<String> ids = r.list("couponId");
        if (ids.isEmpty()) throw new ApiError("200933", "请选择优惠券");
        int got = 0;
        ApiError first = null;
        for (String id : ids) {
            Store.Coupon c;
            try {
                c = store.coupon(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                c = null;
            }
            try {
                if (c == null || c.type != 1) throw new ApiError("200934", "优惠券不存在");
                store.claim(u, c);
                got++;
            } catch (ApiError e) {
                if (first == null) first = e;
            }
        }
        if (got == 0) throw first;
        return "领取成功" + got + "张";
    }

    private Object couponCentre(Req r) {
        Store.User u = r.user();
        List<Object> all = new ArrayList<>();
        for (Store.Coupon c : store.coupons) {
            if (c.type != 1 || !c.inClaimDates()) continue;
            Map<String, Object> v = c.view();
            v.remove("type"); // the centre's items carry no type
            v.put("receive", store.left(u, c) <= 0 ? 1 : 0);
            all.add(v);
        }
        Map<String, Object> p = page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 40));
        p.put("data", p.remove("list"));
        return p;
    }

    // ------------------------------------------------------------------ flash sale

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String clock(long ms) {
        return new SimpleDateFormat("HH:mm").format(new Date(ms));
    }

    private int soldOf(Session f, FlashItem i) {
        Integer n = sold.get(f.id + ":" + i.goodsId);
        return n == null ? 0 : n;
    }

    /** A session as IndexFlashSale: times, name, its goods with the stock left. */
    private Map<String, Object> sessionView(Session f, FlashItem only) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("name", clock(f.start) + "场");
        v.put("startTimeDisplay", clock(f.start));
        v.put("startTime", time(f.start));
        v.put("endTime", time(f.end));
        v.put("now", Store.now());
        List<Object> list = new ArrayList<>();
        for (FlashItem i : f.goods) {
            Store.Goods g = store.goods(i.goodsId);
            if (g == null || only != null && only != i) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", g.id);
            d.put("flashSaleInfoId", f.id);
            d.put("name", g.name);
            d.put("specification", g.specification);
            d.put("manufacturerName", g.manufacturerName);
            d.put("unit", g.unit);
            d.put("picture", g.img);
            d.put("price", i.price.toPlainString());
            d.put("originalPrice", g.sellingPrice.toPlainString());
            d.put("total", i.total);
            d.put("quantity", i.total - soldOf(f, i));
            d.put("maximum", i.maximum);
            list.add(d);
        }
        v.put("list", list);
        return v;
    }

    /** The running session, else the next one; startTimeDisplay names the session after it. */
    private Object indexSale(Store.User u) {
        long now = System.currentTimeMillis();
        List<Session> l = new ArrayList<>(seed.flashSales);
        l.sort((a, b) -> Long.compare(a.start, b.start));
        for (int k = 0; k < l.size(); k++) {
            Session f = l.get(k);
            if (f.end <= now) continue;
            Map<String, Object> v = sessionView(f, null);
            v.put("startTimeDisplay", k + 1 < l.size() ? clock(l.get(k + 1).start) : "");
            return v;
        }
        return null;
    }

    /** Sessions not yet ended; with goodsId only those selling it (and only it). */
    private Object sessions(Req r) {
        int goodsId = r.intParam("goodsId", 0);
        long now = System.currentTimeMillis();
        List<Session> l = new ArrayList<>(seed.flashSales);
        l.sort((a, b) -> Long.compare(a.start, b.start));
        List<Object> out = new ArrayList<>();
        for (Session f : l) {
            if (f.end <= now) continue;
            FlashItem only = null;
            if (goodsId != 0) {
                for (FlashItem i : f.goods) if (i.goodsId == goodsId) only = i;
                if (only == null) continue;
            }
            out.add(sessionView(f, only));
        }
        return out;
    }

    /** JSON {goods_id, quantity, flash_sale_info_id} -> a result id; the result says whether it went into the cart. */
    private Object flashAdd(Req r) {
        Store.User u = r.user();
        int goodsId = r.intParam("goods_id", 0), num = r.intParam("quantity", 0), sessionId = r.intParam("flash_sale_info_id", 0);
        Session f = null;
        FlashItem item = null;
        for (Session x : seed.flashSales)
            if (x.id == sessionId) {
                f = x;
                for (FlashItem i : x.goods) if (i.goodsId == goodsId) item = i;
            }
        if (item == null) throw new ApiError("200940", "该商品不在秒杀活动中");
        String id = String.valueOf(store.nextId());
        results.put(id, flashTry(u, f, item, num));
        return id;
    }

    private Object[] flashTry(Store.User u, Session f, FlashItem item, int num) {
        long now = System.currentTimeMillis();
        String key = u.id + ":" + f.id + ":" + item.goodsId;
        int mine = bought.containsKey(key) ? bought.get(key) : 0;
        if (num <= 0) return new Object[]{2, "请输入购买数量"};
        if (now < f.start) return new Object[]{2, "活动未开始"};
        if (now >= f.end) return new Object[]{2, "活动已结束"};
        if (soldOf(f, item) + num > item.total) return new Object[]{2, "已抢光"};
        if (item.maximum > 0 && mine + num > item.maximum) return new Object[]{2, "每人限购" + item.maximum + "件"};
        try {
            s.api(CartApi.class).addToCart(u, item.goodsId, num);
        } catch (ApiError e) {
            return new Object[]{2, e.getMessage()};
        }
        sold.put(f.id + ":" + item.goodsId, soldOf(f, item) + num);
        bought.put(key, mine + num);
        return new Object[]{1, "成功"};
    }

    private Object flashResult(Req r) {
        r.user();
        Object[] res = results.get(r.tail());
        if (res == null) throw new ApiError("200941", "没有该抢购记录");
        if ((Integer) res[0] != 1) throw new ApiError("200942", (String) res[1]);
        return 1;
    }

    // ------------------------------------------------------------------ vogue coin

    private List<Coin> coins(Store.User u) {
        List<Coin> l = seed.vogueCoin.get(String.valueOf(u.id));
        return l == null ? new ArrayList<>() : l;
    }

    private BigDecimal coinTotal(Store.User u) {
        BigDecimal t = BigDecimal.ZERO;
        for (Coin c : coins(u)) t = t.add(c.amount);
        return t;
    }

    private Object coinItems(Req r) {
        List<Coin> l = new ArrayList<>(coins(r.user()));
        l.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Object> all = new ArrayList<>();
        for (Coin c : l) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("remark", c.remark);
            v.put("amount", (c.amount.signum() > 0 ? "+" : "") + c.amount.toPlainString());
            v.put("createTime", c.createTime);
            all.add(v);
        }
        return page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 40));
    }

    // ------------------------------------------------------------------ areas and search

    private Object brands(Req r) {
        String key = r.param("keyWords");
        List<Object> all = new ArrayList<>();
        for (Store.Brand b : store.brands)
            if (key == null || key.trim().isEmpty() || b.name.contains(key.trim()) || String.valueOf(b.id).equals(key.trim()))
                all.add(brandView(b));
        return page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 40));
    }

    private Object clinicMenu(Req r) {
        List<Object> l = new ArrayList<>();
        for (int id : seed.clinicMenu) {
            Store.Category c = store.category(id);
            if (c == null) continue;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", c.id);
            v.put("categoryName", c.categoryName);
            v.put("icon", c.icon);
            l.add(v);
        }
        return l;
    }

    /** The names of the best-selling goods on sale. */
    private Object hotWords(Req r) {
        List<Store.Goods> l = new ArrayList<>();
        for (Store.Goods g : store.goods) if (onSale(g)) l.add(g);
        l.sort((a, b) -> b.sales - a.sales);
        List<String> out = new ArrayList<>();
        for (Store.Goods g : l) if (out.size() < seed.hotWords && !out.contains(g.name)) out.add(g.name);
        return out;
    }

    /** searchType 0: goods names containing the words (or whose pinyin starts with them); 1: manufacturers. */
    private Object suggest(Req r) {
        String key = r.param("keyWords");
        int type = r.intParam("searchType", 0);
        Set<String> out = new LinkedHashSet<>();
        if (key == null || key.trim().isEmpty()) return new ArrayList<>(out);
        String k = key.trim().toLowerCase();
        for (Store.Goods g : store.goods) {
            if (!onSale(g) || out.size() >= 10) continue;
            if (type == 1) {
                if (g.manufacturerName != null && g.manufacturerName.contains(k)) out.add(g.manufacturerName);
            } else if (g.name.contains(k) || g.pinyin != null && g.pinyin.startsWith(k)) {
                out.add(g.name);
            }
        }
        return new ArrayList<>(out);
    }

    private Object barCode(Req r) {
        String code = r.param("barCode");
        List<Object> l = new ArrayList<>();
        Integer id = code == null ? null : seed.barCodes.get(code.trim());
        Store.Goods g = id == null ? null : store.goods(id);
        if (g != null && onSale(g)) l.add(goodsView(r.userOrNull(), g));
        return l;
    }

    // ------------------------------------------------------------------ messages

    private Object messages(Req r, String kind) {
        Store.User u = r.user();
        List<Object> all = new ArrayList<>();
        for (Store.Message m : store.messages(u, kind)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", m.id);
            v.put("title", m.title);
            v.put("content", m.content);
            v.put("createTime", m.createTime);
            v.put("read", store.isRead(u, m));
            all.add(v);
        }
        return page(all, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
    }

    private Object read(Req r, String kind) {
        Store.User u = r.user();
        Store.Message m = store.message(r.intParam("id", 0));
        if (m == null || !m.kind.equals(kind) || m.userId != 0 && m.userId != u.id) throw new ApiError("200501", "消息不存在");
        store.markRead(u, m);
        return "ok";
    }
}
