// Stand-in for the shop backend (which can't be had): the cart (lines and packs per user, quantities within
// the goods' rules, selection), coupon amount and freight hints, settlement with full-amount gifts, orders
// (placed from the selected cart lines, listed by state with paging, detail, buy again, cancel, payment
// voucher, invoices, logistics), payment (billing: nothing is ever paid here, the status stays unpaid),
// the coupon tips of the cart, picture upload and regions. Extra seed: stubs/shopstub/cart.json.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CartApi {
    public static final int PACK_TYPE = 2; // basketType of a pack line

    public static class Pack {
        public int id, minimum, quantity; // quantity = most packs one may buy
        public String name;
        public List<PackItem> items = new ArrayList<>();
    }

    public static class PackItem {
        public int goodsId, number;
        public BigDecimal price;
    }

    public static class FullGift {
        public int id, discount_type; // 0 all gifts given, else pick one
        public String name, describe;
        public BigDecimal threshold;
        public List<Gift> gifts = new ArrayList<>();
    }

    public static class Gift {
        public int gift_id;
        public String name;
        public BigDecimal price;
    }

    public static class Line {
        public int goodsId, number, selection = 1;
    }

    public static class PackLine {
        public int id, number, selection = 1;
    }

    public static class Cart {
        public List<Line> lines = new ArrayList<>();
        public List<PackLine> packs = new ArrayList<>();
    }

    public static class OrderLine {
        public int goodsId, quantity;
        public BigDecimal price;
        public int giftNumber; // 买赠 gifts of the same goods
    }

    public static class Step {
        public String date, time, explain;
    }

    public static class Order {
        public String id, orderNumber, createTime, remark, referralCode, erpOrder;
        public int userId, status, category, invoice, hempStatus, userCouponId; // status 1 待付款 2 待发货 3 待收货 4 已完成 5 已取消
        public BigDecimal total, discount, freight, payable;
        public List<OrderLine> lines = new ArrayList<>();
        public List<String> gifts = new ArrayList<>(), hempBack = new ArrayList<>(), invoices = new ArrayList<>();
        public List<Step> logistics = new ArrayList<>();
    }

    static class Seed {
        BigDecimal freeFreight, freight;
        List<Pack> packs = new ArrayList<>();
        List<FullGift> fullGifts = new ArrayList<>();
        Map<String, Cart> carts = new HashMap<>();
        List<Order> orders = new ArrayList<>();
    }

    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
    private final ShopServer s;
    private final Store store;
    private final Seed seed;
    public final List<Order> orders;
    private final Map<Integer, Cart> carts = new HashMap<>();

    public CartApi(ShopServer s) {
        this.s = s;
        this.store = s.store;
        seed = Store.readJson("cart.json", Seed.class);
        for (Map.Entry<String, Cart> e : seed.carts.entrySet()) carts.put(Integer.valueOf(e.getKey()), e.getValue());
        orders = seed.orders;
        for (Order o : orders) total(o);
        // cart
        s.route("GET", "/api/cart/getAllBasketApp", r -> cartView(r.user()));
        s.route("POST", "/api/cart/addCart", r -> {
            addToCart(r.user(), r.longParam("goodsId", 0), r.intParam("number", 0));
            return null;
        });
        s.route("POST", "/api/cart/updateGoodsCart", this::updateNumber);
        s.route("POST", "/api/cart/updateSelect", this::updateSelect);
        s.route("POST", "/api/cart/delBasket", this::delete);
        s.route("POST", "/api/cart/getCouponAmount", this::couponAmount);
        s.route("POST", "/api/cart/settleAccount", r -> settleView(r.user(), settle(r, "list")));
        s.route("POST", "/api/settlement/submitOrder", this::submit);
        // coupon tips of the cart
        s.route("GET", "/api/coupon/notReceivedTips", r -> tips(r, "您有%d张优惠券可领取"));
        s.route("GET", "/api/coupon/orderNotReceivedTips", r -> tips(r, "您还有%d张优惠券未领取，领取后下单更优惠"));
        s.route("GET", "/api/coupon/notReceivedCoupon", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Coupon c : store.claimable(r.user())) l.add(c.view());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", l);
            return m;
        });
        // orders
        s.route("GET", "/api/user/transaction/getGoodsOrderList", this::orderList);
        s.route("GET", "/api/user/transaction/getOrderItem", r -> orderView(order(r.user(), r.param("orderNumber"))));
        s.route("GET", "/api/user/transaction/goods", r -> orderGoods(order(r.user(), r.param("orderNumber"))));
        s.route("POST", "/api/cart/addGoods", this::buyAgain);
        s.route("POST", "/api/CancelOrder/cancel", this::cancel);
        s.route("POST", "/api/user/transaction/hemp_back", this::voucher);
        s.route("GET", "/api/user/logistics", this::logistics);
        // payment: billing is not rebuilt, nothing is ever paid here
        s.route("POST", "/api/pay/paymentStatus", r -> {
            Order o = order(r.user(), r.param("orderNumber"));
            return o.status >= 2 && o.status <= 4;
        });
        for (String p : new String[]{"AppWxInvestmentPromotionPayment", "weChatPay", "alipay", "xyAliPay", "xyWxPay"})
            s.route("POST", "/api/pay/" + p, r -> {
                payable(r);
                throw new ApiError("200601", "该支付通道暂未开通");
            });
        for (String p : new String[]{"AppZfbInvestmentPromotionPayment", "xyScanPay"})
            s.route("POST", "/api/pay/" + p, r -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code_url", "http://www.shop.example/pay/qr/" + payable(r).orderNumber);
                return m;
            });
        // pictures (vouchers) and regions
        s.route("POST", "/api/common/uploadPicture", this::upload);
        s.route("GET", "/api/common/district", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Region g : store.regionsOf(r.intParam("pid", 1))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("name", g.name);
                l.add(m);
            }
            return l;
        });
    }

    // ------------------------------------------------------------------ cart

    public Cart cart(Store.User u) {
        Cart c = carts.get(u.id);
        if (c == null) carts.put(u.id, c = new Cart());
        return c;
    }

    private Line line(Cart c, int goodsId) {
        for (Line l : c.lines) if (l.goodsId == goodsId) return l;
        return null;
    }

    private PackLine packLine(Cart c, int id) {
        for (PackLine p : c.packs) if (p.id == id) return p;
        return null;
    }

    private Pack pack(int id) {
        for (Pack p : seed.packs) if (p.id == id) return p;
        return null;
    }

    private Store.Goods goods(long id) {
        Store.Goods g = store.goods((int) id);
        if (g == null) throw new ApiError("200401", "商品不存在");
        return g;
    }

    private static boolean invalid(Store.Goods g) {
        return g.goodsStatus != 1 || g.quantity <= 0;
    }

    /** Checks a quantity against the goods' rules: minimum, step (middle package), purchase limit and stock. */
    private void checkNumber(Store.Goods g, int n) {
        if (invalid(g)) throw new ApiError("200402", g.name + "已下架或无库存");
        if (n < Math.max(1, g.minimum)) throw new ApiError("200403", g.name + "最少购买" + Math.max(1, g.minimum) + g.unit);
        if (g.packages > 1 && n % g.packages != 0) throw new ApiError("200404", g.name + "须按中包装" + g.packages + "的倍数购买");
        if (g.maximum >= 0 && n > g.maximum) throw new ApiError("200405", g.name + "限购" + g.maximum + g.unit);
        if (n > g.quantity) throw new ApiError("200406", g.name + "库存不足");
    }

    /** Adds num of the goods to the user's cart (on top of what is there), within the goods' rules. */
    public void addToCart(Store.User u, long goodsId, int num) {
        Store.Goods g = goods(goodsId);
        if (num <= 0) throw new ApiError("200403", "请输入购买数量");
        Cart c = cart(u);
        Line l = line(c, g.id);
        checkNumber(g, (l == null ? 0 : l.number) + num);
        if (l == null) {
            l = new Line();
            l.goodsId = g.id;
            c.lines.add(0, l);
        }
        l.number += num;
        l.selection = 1;
    }

    private Object updateNumber(Req r) {
        Cart c = cart(r.user());
        int id = r.intParam("goodsId", 0), n = r.intParam("number", 0);
        if (r.intParam("type", 0) == PACK_TYPE) {
            PackLine pl = packLine(c, id);
            Pack p = pack(id);
            if (pl == null || p == null) throw new ApiError("200407", "购物车中没有该礼包");
            if (n < p.minimum) throw new ApiError("200403", "最少购买" + p.minimum + "份");
            if (n > packMax(p)) throw new ApiError("200405", "最多购买" + packMax(p) + "份");
            pl.number = n;
            return null;
        }
        Line l = line(c, id);
        if (l == null) throw new ApiError("200407", "购物车中没有该商品");
        checkNumber(goods(id), n);
        l.number = n;
        return null;
    }

    // the pack limit, also bounded by the stock of what it holds
    private int packMax(Pack p) {
        int max = p.quantity;
        for (PackItem i : p.items) max = Math.min(max, goods(i.goodsId).quantity / i.number);
        return max;
    }

    private Object updateSelect(Req r) {
        Cart c = cart(r.user());
        for (JsonElement e : array(r.json(), "list")) {
            JsonObject o = e.getAsJsonObject();
            int id = integer(o, "goodsId"), sel = integer(o, "selection") == 1 ? 1 : 0;
            if (integer(o, "type") == PACK_TYPE) {
                PackLine p = packLine(c, id);
                if (p != null) p.selection = sel;
            } else {
                Line l = line(c, id);
                if (l != null) l.selection = sel;
            }
        }
        return null;
    }

    private Object delete(Req r) {
        Cart c = cart(r.user());
        JsonArray list = array(r.json(), "list");
        if (list.size() == 0) throw new ApiError("200408", "请选择要删除的商品");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            int id = integer(o, "goodsId");
            if (integer(o, "type") == PACK_TYPE) c.packs.remove(packLine(c, id));
            else c.lines.remove(line(c, id));
        }
        return null;
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static String yuan(BigDecimal v) {
        return "¥" + money(v).toPlainString();
    }

    // special-price goods (特价/秒杀) take no coupon
    private static boolean couponEnabled(Store.Goods g) {
        return !g.label.contains("10") && !g.label.contains("11");
    }

    private static final Pattern BUY_GIFT = Pattern.compile("买(\\d+)\\D*赠(\\d+)");

    // 买赠 (label 4): "买10盒赠1盒" gives 1 of the same goods for each 10 bought
    private static int giftNumber(Store.Goods g, int n) {
        if (!g.label.contains("4") || g.giftDesc == null) return 0;
        Matcher m = BUY_GIFT.matcher(g.giftDesc);
        return m.find() ? n / Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2)) : 0;
    }

    private List<Object> giftViews(Store.Goods g, int n) {
        List<Object> l = new ArrayList<>();
        int k = giftNumber(g, n);
        if (g.label.contains("4") && g.giftDesc != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g.name);
            m.put("giveawayQuantity", k);
            m.put("giftPrice", BigDecimal.ZERO);
            m.put("remark", g.giftDesc);
            m.put("category", 0);
            l.add(m);
        }
        return l;
    }

    private Map<String, Object> cartGoods(Store.Goods g, int number, int selection) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("cartGoodsId", g.id);
        m.put("name", g.name);
        m.put("thumbnail", g.img);
        m.put("manufacturerName", g.manufacturerName);
        m.put("specification", g.specification);
        m.put("expirationDate", g.expirationDate);
        m.put("price", store.priceFor(g, number));
        m.put("originalPrice", g.sellingPrice);
        m.put("cartNumber", number);
        m.put("selection", selection);
        int least = Integer.MAX_VALUE;
        for (Store.Ladder d : g.tieredPricingList) least = Math.min(least, d.quantity);
        boolean ladder = number >= least;
        m.put("basketType", ladder ? 4 : 0);
        if (ladder) m.put("msg", "已享阶梯价" + yuan(store.priceFor(g, number)) + "/" + g.unit);
        m.put("basketStatus", invalid(g) ? 1 : 0);
        m.put("isUpdateNumber", 1);
        m.put("minimum", g.minimum);
        m.put("packages", g.packages);
        m.put("piece", g.piece);
        m.put("restrictBuyNumber", g.maximum);
        m.put("quantity", g.quantity);
        m.put("couponEnabled", couponEnabled(g));
        m.put("with_coupon", g.with_coupon);
        m.put("priceEnable", g.priceEnable);
        List<Object> labels = new ArrayList<>();
        for (String t : g.label) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("type", Integer.parseInt(t));
            labels.add(b);
        }
        m.put("goodsLabels", labels);
        m.put("giftGoodsViews", giftViews(g, number));
        List<Object> ladders = new ArrayList<>();
        for (Store.Ladder d : g.tieredPricingList) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("quantity", d.quantity);
            b.put("price", d.price);
            ladders.add(b);
        }
        m.put("goodsLadders", ladders);
        return m;
    }

    // List<CartItem>: one group of goods (invalid ones flagged basketStatus 1), then one item per pack
    private Object cartView(Store.User u) {
        Cart c = cart(u);
        List<Object> out = new ArrayList<>();
        if (!c.lines.isEmpty()) {
            List<Object> list = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (Line l : c.lines) {
                Store.Goods g = goods(l.goodsId);
                list.add(cartGoods(g, l.number, l.selection));
                if (l.selection == 1 && !invalid(g)) sum = sum.add(store.priceFor(g, l.number).multiply(BigDecimal.valueOf(l.number)));
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("combinationType", 0);
            group.put("basketType", 0);
            group.put("tag", "包邮");
            group.put("color", "#FF5A39");
            group.put("msg", sum.compareTo(seed.freeFreight) >= 0 ? "已满" + yuan(seed.freeFreight) + "包邮"
                    : "满" + yuan(seed.freeFreight) + "包邮，还差" + yuan(seed.freeFreight.subtract(sum)));
            group.put("list", list);
            out.add(group);
        }
        for (PackLine pl : c.packs) {
            Pack p = pack(pl.id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("combinationType", 3);
            item.put("basketType", PACK_TYPE);
            item.put("packId", p.id);
            item.put("packNum", pl.number);
            item.put("selection", pl.selection);
            item.put("msg", p.name);
            item.put("minimum", p.minimum);
            item.put("quantity", packMax(p));
            List<Object> list = new ArrayList<>();
            for (PackItem i : p.items) {
                Map<String, Object> m = cartGoods(goods(i.goodsId), i.number * pl.number, pl.selection);
                m.put("price", i.price); // the pack price, no ladder
                m.put("originalPrice", i.price);
                m.put("goodsLadders", new ArrayList<>());
                m.put("fixed_buy", i.number);
                list.add(m);
            }
            item.put("list", list);
            out.add(item);
        }
        return out;
    }

    // ------------------------------------------------------------------ coupons, freight, settlement

    /** The held, unused coupon giving the most off base amounts (per coupon, its goods/categories), or null. */
    private Object[] bestCoupon(Store.User u, List<Object[]> eligible) {
        Object[] best = null;
        String day = Store.today();
        for (Store.UserCoupon h : store.userCoupons(u)) {
            Store.Coupon c = store.coupon(h.couponId);
            if (h.status != 0 || c == null || c.useStartDate != null && day.compareTo(c.useStartDate) < 0
                    || c.useEndDate != null && day.compareTo(c.useEndDate) > 0) continue;
            BigDecimal base = BigDecimal.ZERO;
            for (Object[] e : eligible) if (fits(c, (Store.Goods) e[0])) base = base.add((BigDecimal) e[1]);
            if (base.signum() <= 0 || base.compareTo(c.money) < 0) continue;
            BigDecimal off = c.amount.min(base);
            if (best == null || off.compareTo((BigDecimal) best[1]) > 0) best = new Object[]{h, off};
        }
        return best;
    }

    private boolean fits(Store.Coupon c, Store.Goods g) {
        if (c.goodsIds.isEmpty() && c.categoryIds.isEmpty()) return true;
        if (c.goodsIds.contains(g.id)) return true;
        for (int k : c.categoryIds) if (store.inCategory(g, k)) return true;
        return false;
    }

    private Object couponAmount(Req r) {
        Settle st = settle(r, "list");
        Map<String, Object> m = new LinkedHashMap<>();
        if (st.coupon != null) {
            m.put("text", "已选商品可用券，预计可优惠<font color='#F51D25'>" + yuan(st.discount) + "</font>");
        } else {
            // the nearest threshold among held coupons the selection does not reach yet
            Store.Coupon near = null;
            for (Store.UserCoupon h : store.userCoupons(r.user())) {
                Store.Coupon c = store.coupon(h.couponId);
                if (h.status == 0 && c != null && c.money.compareTo(st.couponBase) > 0 && (near == null || c.money.compareTo(near.money) < 0))
                    near = c;
            }
            m.put("text", near == null ? "" : "再买<font color='#F51D25'>" + yuan(near.money.subtract(st.couponBase)) + "</font>可用“" + near.name + "”券");
        }
        m.put("freight", st.freight.signum() == 0 ? "" : "还差" + yuan(seed.freeFreight.subtract(st.total)) + "免运费，运费" + yuan(st.freight));
        m.put("denomination", st.discount);
        return m;
    }

    static class Settle {
        List<Object[]> goods = new ArrayList<>();   // {Goods, number, unit price, line total, giftNumber}
        List<Object[]> packs = new ArrayList<>();   // {PackLine, Pack}
        List<Line> lines = new ArrayList<>();
        List<Object[]> eligible = new ArrayList<>(); // {Goods, line total} that coupons apply to
        List<Map<String, Object>> giftGroups = new ArrayList<>();
        List<String> giftNames = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, couponBase = BigDecimal.ZERO, giftCharge = BigDecimal.ZERO, discount = BigDecimal.ZERO, freight, payable;
        Store.UserCoupon coupon;
        int paymentMethod;
        boolean hemp;
    }

    /** Prices the cart lines named in the request (quantities as the cart holds them). */
    private Settle settle(Req r, String listKey) {
        Store.User u = r.user();
        Cart c = cart(u);
        Settle st = new Settle();
        JsonArray list = array(r.json(), listKey);
        if (list.size() == 0) throw new ApiError("200500", "请选择商品");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            int id = integer(o, "goodsId");
            if (integer(o, "type") == PACK_TYPE) {
                PackLine pl = packLine(c, id);
                if (pl == null) throw new ApiError("200501", "购物车中没有该礼包");
                Pack p = pack(id);
                if (pl.number > packMax(p)) throw new ApiError("200503", p.name + "库存不足");
                st.packs.add(new Object[]{pl, p});
                for (PackItem i : p.items) {
                    st.total = st.total.add(i.price.multiply(BigDecimal.valueOf((long) i.number * pl.number)));
                    st.hemp |= goods(i.goodsId).containEphedra == 1;
                }
                continue;
            }
            Line l = line(c, id);
            if (l == null) throw new ApiError("200501", "购物车中没有该商品");
            Store.Goods g = goods(id);
            if (invalid(g)) throw new ApiError("200502", g.name + "已失效");
            if (l.number > g.quantity) throw new ApiError("200503", g.name + "库存不足");
            BigDecimal unit = store.priceFor(g, l.number), sum = unit.multiply(BigDecimal.valueOf(l.number));
            st.lines.add(l);
            st.goods.add(new Object[]{g, l.number, unit, sum, giftNumber(g, l.number)});
            st.total = st.total.add(sum);
            st.hemp |= g.containEphedra == 1;
            if (couponEnabled(g)) {
                st.eligible.add(new Object[]{g, sum});
                st.couponBase = st.couponBase.add(sum);
            }
        }
        // full-amount gifts reached; a pick-one group takes the gift the request selected
        Map<Integer, List<Integer>> chosen = new HashMap<>();
        for (JsonElement e : array(r.json(), "full_combination_gift_select")) {
            JsonObject o = e.getAsJsonObject();
            List<Integer> ids = new ArrayList<>();
            for (JsonElement x : array(o, "gift_id")) ids.add(x.getAsInt());
            chosen.put(integer(o, "full_combination_id"), ids);
        }
        for (FullGift f : seed.fullGifts) {
            if (st.total.compareTo(f.threshold) < 0) continue;
            List<Integer> ids = chosen.get(f.id);
            List<Object> gifts = new ArrayList<>();
            boolean picked = false;
            for (Gift g : f.gifts) {
                boolean sel = f.discount_type == 0 || !picked && ids != null && ids.contains(g.gift_id);
                if (sel && f.discount_type != 0) {
                    picked = true;
                    st.giftCharge = st.giftCharge.add(g.price);
                }
                if (sel) st.giftNames.add(g.name);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("gift_id", g.gift_id);
                m.put("select", sel ? 1 : 0);
                m.put("name", g.name);
                m.put("num", 1);
                m.put("id", f.id);
                gifts.add(m);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", f.id);
            group.put("name", f.name);
            group.put("discount_type", f.discount_type);
            group.put("describe", f.describe);
            group.put("gift", gifts);
            st.giftGroups.add(group);
        }
        Object[] best = bestCoupon(u, st.eligible);
        if (best != null) {
            st.coupon = (Store.UserCoupon) best[0];
            st.discount = (BigDecimal) best[1];
        }
        st.freight = st.total.compareTo(seed.freeFreight) >= 0 ? BigDecimal.ZERO : seed.freight;
        st.payable = money(st.total.add(st.giftCharge).subtract(st.discount).add(st.freight));
        st.paymentMethod = r.intParam("paymentMethod", 1) == 2 ? 2 : 1;
        return st;
    }

    // PlaceSureData
    private Object settleView(Store.User u, Settle st) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, String> a = u.deliveryAddress;
        m.put("consignee", a.get("consignee"));
        m.put("phone", a.get("phone"));
        m.put("address", a.get("province") + a.get("city") + a.get("area") + a.get("address"));
        List<Object> goods = new ArrayList<>();
        for (Object[] e : st.goods) {
            Store.Goods g = (Store.Goods) e[0];
            goods.add(placeGoods(g, (Integer) e[1], (BigDecimal) e[2], giftViews(g, (Integer) e[1])));
        }
        for (Object[] e : st.packs)
            for (PackItem i : ((Pack) e[1]).items)
                goods.add(placeGoods(goods(i.goodsId), i.number * ((PackLine) e[0]).number, i.price, new ArrayList<>()));
        m.put("goodsList", goods);
        m.put("giftList", st.giftGroups);
        m.put("totalAmount", money(st.total.add(st.giftCharge)));
        m.put("discountAmount", money(st.discount));
        m.put("freight", money(st.freight));
        m.put("freightMsg", "订单商品金额满" + yuan(seed.freeFreight) + "包邮，不满收取运费" + yuan(seed.freight));
        m.put("payableAmount", st.payable);
        return m;
    }

    private Map<String, Object> placeGoods(Store.Goods g, int n, BigDecimal unit, List<Object> gifts) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("thumbnail", g.img);
        m.put("name", g.name);
        m.put("manufacturerName", g.manufacturerName);
        m.put("specification", g.specification);
        m.put("expirationDate", g.expirationDate);
        m.put("price", unit);
        m.put("cartNumber", n);
        m.put("giftGoodsViews", gifts);
        return m;
    }

    // ------------------------------------------------------------------ orders

    /** Places the order from the named cart lines: they leave the cart, stock is taken, the coupon used. */
    private Object submit(Req r) {
        Store.User u = r.user();
        Settle st = settle(r, "cartParams");
        Order o = new Order();
        o.id = String.valueOf(store.nextId());
        o.orderNumber = "PGY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(o.id) % 10000);
        o.userId = u.id;
        o.status = 1;
        o.category = st.paymentMethod;
        o.invoice = r.intParam("invoice", 0);
        o.remark = r.param("remark");
        o.referralCode = r.param("referralCode");
        o.hempStatus = st.hemp ? 1 : 0;
        o.createTime = Store.now();
        Cart c = cart(u);
        for (Object[] e : st.goods) {
            Store.Goods g = (Store.Goods) e[0];
            OrderLine ol = new OrderLine();
            ol.goodsId = g.id;
            ol.quantity = (Integer) e[1];
            ol.price = (BigDecimal) e[2];
            ol.giftNumber = (Integer) e[4];
            o.lines.add(ol);
            g.quantity -= ol.quantity;
        }
        for (Object[] e : st.packs) {
            PackLine pl = (PackLine) e[0];
            for (PackItem i : ((Pack) e[1]).items) {
                OrderLine ol = new OrderLine();
                ol.goodsId = i.goodsId;
                ol.quantity = i.number * pl.number;
                ol.price = i.price;
                o.lines.add(ol);
                goods(i.goodsId).quantity -= ol.quantity;
            }
            c.packs.remove(pl);
        }
        c.lines.removeAll(st.lines);
        o.gifts.addAll(st.giftNames);
        if (st.coupon != null) {
            st.coupon.status = 1;
            st.coupon.orderNumber = o.orderNumber;
            o.userCouponId = st.coupon.id;
        }
        total(o);
        o.discount = money(st.discount);
        o.freight = money(st.freight);
        o.payable = st.payable;
        o.total = money(st.total.add(st.giftCharge));
        orders.add(o);
        return orderView(o);
    }

    // totals of a seeded order from its lines
    private void total(Order o) {
        BigDecimal t = BigDecimal.ZERO;
        for (OrderLine l : o.lines) t = t.add(l.price.multiply(BigDecimal.valueOf(l.quantity)));
        o.total = money(t);
        if (o.discount == null) o.discount = BigDecimal.ZERO;
        if (o.freight == null) o.freight = t.compareTo(seed.freeFreight) >= 0 ? BigDecimal.ZERO : money(seed.freight);
        if (o.payable == null) o.payable = money(t.subtract(o.discount).add(o.freight));
    }

    public List<Order> orders(Store.User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.userId == u.id) l.add(o);
        l.sort((a, b) -> b.createTime.compareTo(a.createTime) != 0 ? b.createTime.compareTo(a.createTime) : b.id.compareTo(a.id));
        return l;
    }

    public Order order(Store.User u, String orderNumber) {
        for (Order o : orders) if (o.userId == u.id && o.orderNumber.equals(orderNumber)) return o;
        throw new ApiError("200701", "订单不存在");
    }

    // OrderItem
    private Map<String, Object> orderView(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderNumber", o.orderNumber);
        m.put("status", o.status);
        m.put("statusName", STATUS[o.status]);
        m.put("createTime", o.createTime);
        int n = 0;
        for (OrderLine l : o.lines) n += l.quantity;
        m.put("goodsNum", n);
        m.put("category", o.category);
        m.put("payableAmount", o.payable);
        m.put("hempStatus", o.hempStatus);
        m.put("hempBack", o.hempBack);
        List<Object> inv = new ArrayList<>();
        for (String link : o.invoices) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("link", link);
            inv.add(i);
        }
        m.put("electronicInvoice", inv);
        return m;
    }

    // type 0 all, 1 待付款, 2 待发货, 3 待收货; pageNumber from 1
    private Object orderList(Req r) {
        int type = r.intParam("type", 0), page = Math.max(1, r.intParam("pageNumber", 1)), size = Math.max(1, r.intParam("pageSize", 40));
        List<Order> all = new ArrayList<>();
        for (Order o : orders(r.user())) if (type == 0 || o.status == type) all.add(o);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(orderView(all.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("total", all.size());
        m.put("pageNumber", page);
        m.put("pageSize", size);
        return m;
    }

    private Object orderGoods(Order o) {
        List<Object> l = new ArrayList<>();
        for (OrderLine ol : o.lines) {
            Store.Goods g = goods(ol.goodsId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("picture", g.img);
            m.put("name", g.name);
            m.put("manufacturerName", g.manufacturerName);
            m.put("specification", g.specification);
            m.put("expirationTime", g.expirationDate);
            m.put("sellingPrice", ol.price);
            m.put("quantity", ol.quantity);
            List<Object> gifts = new ArrayList<>();
            if (ol.giftNumber > 0) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("category", 0);
                v.put("giftName", g.name);
                v.put("giftNumber", ol.giftNumber);
                v.put("giftPrice", BigDecimal.ZERO);
                gifts.add(v);
            }
            m.put("giveaways", gifts);
            l.add(m);
        }
        return l;
    }

    // puts what can still be bought of the order back into the cart
    private Object buyAgain(Req r) {
        Store.User u = r.user();
        Order o = order(u, r.param("orderNumber"));
        int added = 0;
        String why = "商品已下架或库存不足";
        for (OrderLine l : o.lines) {
            try {
                addToCart(u, l.goodsId, l.quantity);
                added++;
            } catch (ApiError e) {
                why = e.getMessage();
            }
        }
        if (added == 0) throw new ApiError("200702", why);
        return null;
    }

    private Object cancel(Req r) {
        Order o = order(r.user(), r.param("orderNumber"));
        if (o.status != 1) throw new ApiError("200703", "订单" + STATUS[o.status] + "，不能取消");
        o.status = 5;
        for (OrderLine l : o.lines) goods(l.goodsId).quantity += l.quantity;
        for (Store.UserCoupon h : store.userCoupons) if (h.id == o.userCouponId) h.status = 0;
        return null;
    }

    private Object voucher(Req r) {
        Store.User u = r.user();
        String id = r.param("id");
        Order o = null;
        for (Order x : orders) if (x.userId == u.id && x.id.equals(id)) o = x;
        if (o == null) throw new ApiError("200701", "订单不存在");
        if (o.hempStatus == 0) throw new ApiError("200704", "该订单无需上传凭证");
        List<String> img = r.list("img");
        if (img.isEmpty()) throw new ApiError("200705", "请上传凭证");
        o.hempBack = img;
        o.hempStatus = 2;
        return null;
    }

    private Object logistics(Req r) {
        Order o = order(r.user(), r.param("orderNo"));
        if (o.erpOrder == null) throw new ApiError("200706", "暂无物流信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErpOrder", o.erpOrder);
        m.put("LogisticsInfo", o.logistics);
        return m;
    }

    // an unpaid online order of the user; its amount must match when sent
    private Order payable(Req r) {
        Order o = order(r.user(), r.param("orderNumber"));
        if (o.status != 1) throw new ApiError("200602", "订单" + STATUS[o.status] + "，无需支付");
        if (o.hempStatus != 0 || o.category == 2) throw new ApiError("200603", "该订单仅支持对公转账");
        String amount = r.param("payableAmount");
        if (amount != null && new BigDecimal(amount).compareTo(o.payable) != 0) throw new ApiError("200604", "支付金额有误");
        return o;
    }

    // ------------------------------------------------------------------ coupon tips, upload

    private Object tips(Req r, String text) {
        int n = store.claimable(r.user()).size();
        if (n > 0) throw new ApiError("200926", String.format(text, n));
        return false;
    }

    // multipart image[] -> the urls the files are served back at
    private Object upload(Req r) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : r.files().entrySet()) urls.add(s.putFile(r.fileName(e.getKey()), e.getValue()));
        if (urls.isEmpty()) throw new ApiError("200801", "请选择图片");
        return urls;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
