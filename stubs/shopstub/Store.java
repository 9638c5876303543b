// Stand-in for the shop backend (which can't be had): the shop's state, seeded from stubs/shopstub/seed.json.
// Users, tokens, the shared catalogue (categories, brands, goods), coupons and the coupons users hold,
// ads, regions, messages with their read state, and the app version. Areas keep their own extra state.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    public static class User {
        public int id;
        public String account, mobile, password;
        public String username, merchantName;
        public int type;            // 1 药店 2 诊所 3 连锁公司 4 商业公司
        public int vip, franchise;  // 1 = yes
        public BigDecimal balance = BigDecimal.ZERO;
        public int memberPoints;
        public String invitationCode, email, qq, contactNumber, bindWechat, processReceipt;
        public Map<String, String> customerService = new HashMap<>();
        public List<Map<String, String>> myLicence = new ArrayList<>();
        public Map<String, String> deliveryAddress = new HashMap<>();
    }

    public static class Category {
        public int id, parentId, sort; // parentId 0 = top level
        public String categoryName, icon;
    }

    public static class Brand {
        public int id;
        public String name, img;
    }

    public static class Ladder {
        public int quantity;
        public BigDecimal price;
    }

    public static class Goods {
        public int id, categoryId, brandId;
        public String name, specification, unit, manufacturerName, marketingAuthorizationHolder, dosageForm, approvalNumber, pinyin;
        public BigDecimal sellingPrice, retailPrice, marketPrice, giftPrice;
        public List<Ladder> tieredPricingList = new ArrayList<>();
        public int quantity;                 // stock
        public int minimum = 1, packages = 1, piece = 1;
        public int maximum = -1;             // -1 = no limit
        public List<String> label = new ArrayList<>();
        public String img, instruction, description, expirationDate, giftDesc, ybfl, ybbh, createTime;
        public List<String> pictures = new ArrayList<>();
        public int goodsStatus = 1;          // 1 on sale, 0 off the shelf
        public boolean priceEnable = true;
        public int with_coupon, hasVideo, chineseHerb, containEphedra, sales;
    }

    public static class Coupon {
        public int id, type;                 // type 1 claimed free, 2 exchanged for points
        public String name, title, description;
        public BigDecimal amount, money;     // face value, threshold (0 = none)
        public int pointNumber, totalQuantity, limitedQuantity;
        public String receiveStartDate, receiveEndDate, useStartDate, useEndDate; // yyyy-MM-dd
        public List<Integer> goodsIds = new ArrayList<>(), categoryIds = new ArrayList<>(); // empty = all goods

        public String denomination() {
            return amount.stripTrailingZeros().toPlainString();
        }

        public String useCondition() {
            return money.signum() == 0 ? "无门槛" : "满" + money.stripTrailingZeros().toPlainString() + "元可用";
        }

        /** Today within its claim dates. */
        public boolean inClaimDates() {
            String day = today();
            return (receiveStartDate == null || day.compareTo(receiveStartDate) >= 0)
                    && (receiveEndDate == null || day.compareTo(receiveEndDate) <= 0);
        }

        /** The coupon as the lists show it. */
        public Map<String, Object> view() {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", id);
            v.put("type", type);
            v.put("name", name);
            v.put("title", title);
            v.put("description", description);
            v.put("denomination", denomination());
            v.put("useCondition", useCondition());
            v.put("useStartDate", useStartDate);
            v.put("useEndDate", useEndDate);
            return v;
        }
    }

    public static class UserCoupon {
        public int id, userId, couponId;
        public int status;                   // 0 unused, 1 used
        public String receiveTime, orderNumber;
    }

    public static class Ad {
        public int adId, targetType, newTab, sort;
        public String position, name, img, url, params, backgroundColor;
        public List<Integer> goodsIds = new ArrayList<>();
    }

    public static class Region {
        public int id, pid;                  // provinces have pid 1
        public String name;
    }

    public static class Message {
        public int id, userId;               // userId 0 = every user
        public String kind;                  // "system", "proposal", "feedback"
        public String title, content, createTime;
    }

    public static class Version {
        public long minVersion, newVersion;
        public String url, description;
    }

    // seed
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<Ad> banners = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public Version version = new Version();

    // runtime state
    private transient Map<String, Object[]> tokens = new HashMap<>();      // token -> {userId, expiry ms}
    private transient Map<Integer, Set<String>> read = new HashMap<>();    // userId -> "kind:id"
    private transient AtomicInteger ids = new AtomicInteger(50000);

    static final Gson GSON = new GsonBuilder().create();

    public static Store load() {
        return readJson("seed.json", Store.class);
    }

    /** Reads stubs/shopstub/NAME (relative to the working dir), else shopstub/NAME from the class path. */
    public static <T> T readJson(String name, Type type) {
        try {
            File f = new File("stubs/shopstub/" + name);
            InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : Store.class.getResourceAsStream(name);
            if (in == null) throw new IllegalStateException("shopstub: no " + name + " in stubs/shopstub/ or on the class path");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, type);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return now().substring(0, 10);
    }

    /** Page number (1-based) of the given size of a list. */
    public static <T> List<T> slice(List<T> all, int number, int size) {
        int from = Math.min(all.size(), (number - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // users and tokens

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByAccount(String account) {
        if (account == null) return null;
        for (User u : users) if (account.equals(u.account) || account.equals(u.mobile)) return u;
        return null;
    }

    public synchronized String issueToken(User u, long seconds) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Object[]{u.id, System.currentTimeMillis() + seconds * 1000});
        return t;
    }

    /** The user of a live token, or null when the token is unknown, ended or expired. */
    public synchronized User userOfToken(String token) {
        Object[] s = token == null ? null : tokens.get(token);
        if (s == null) return null;
        if ((Long) s[1] < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return user((Integer) s[0]);
    }

    /** Ends a token; false when it was not live. */
    public synchronized boolean endToken(String token) {
        boolean live = userOfToken(token) != null;
        tokens.remove(token);
        return live;
    }

    /** Makes a token run out now (as if its time had passed). */
    public synchronized void expireToken(String token) {
        Object[] s = tokens.get(token);
        if (s != null) s[1] = 0L;
    }

    // catalogue

    public Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    public List<Category> children(int parentId) {
        List<Category> l = new ArrayList<>();
        for (Category c : categories) if (c.parentId == parentId) l.add(c);
        l.sort((a, b) -> a.sort - b.sort);
        return l;
    }

    /** Whether the goods sits in the category or in one below it. */
    public boolean inCategory(Goods g, int categoryId) {
        for (Category c = category(g.categoryId); c != null; c = c.parentId == 0 ? null : category(c.parentId))
            if (c.id == categoryId) return true;
        return false;
    }

    public Brand brand(int id) {
        for (Brand b : brands) if (b.id == id) return b;
        return null;
    }

    /** Unit price for buying n: the highest ladder tier n reaches, else the selling price. */
    public BigDecimal priceFor(Goods g, int n) {
        BigDecimal p = g.sellingPrice;
        int best = 0;
        for (Ladder l : g.tieredPricingList)
            if (n >= l.quantity && l.quantity > best) {
                best = l.quantity;
                p = l.price;
            }
        return p;
    }

    public Region region(int id) {
        for (Region r : regions) if (r.id == id) return r;
        return null;
    }

    public List<Region> regionsOf(int pid) {
        List<Region> l = new ArrayList<>();
        for (Region r : regions) if (r.pid == pid) l.add(r);
        return l;
    }

    // coupons

    public Coupon coupon(int id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    public List<UserCoupon> userCoupons(User u) {
        List<UserCoupon> l = new ArrayList<>();
        for (UserCoupon c : userCoupons) if (c.userId == u.id) l.add(c);
        return l;
    }

    /** How many of coupon c are held: by u, or by everyone when u is null. */
    public int held(Coupon c, User u) {
        int n = 0;
        for (UserCoupon h : userCoupons) if (h.couponId == c.id && (u == null || h.userId == u.id)) n++;
        return n;
    }

    /** How many more of this coupon the user may claim (stock, per-user limit). */
    public int left(User u, Coupon c) {
        if (c.totalQuantity > 0 && held(c, null) >= c.totalQuantity) return 0;
        return c.limitedQuantity > 0 ? c.limitedQuantity - held(c, u) : 1;
    }

    /** Free coupons within their claim dates that the user (if any) may still claim. */
    public List<Coupon> claimable(User u) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons) if (c.type == 1 && c.inClaimDates() && (u == null || left(u, c) > 0)) l.add(c);
        return l;
    }

    /** Gives the user one coupon, within the coupon's dates, stock and per-user limit. */
    public synchronized UserCoupon claim(User u, Coupon c) {
        if (!c.inClaimDates()) throw new ApiError("200930", "不在领取时间内");
        if (c.totalQuantity > 0 && held(c, null) >= c.totalQuantity) throw new ApiError("200931", "优惠券已领完");
        if (c.limitedQuantity > 0 && held(c, u) >= c.limitedQuantity) throw new ApiError("200932", "已达领取上限");
        UserCoupon h = new UserCoupon();
        h.id = nextId();
        h.userId = u.id;
        h.couponId = c.id;
        h.receiveTime = now();
        userCoupons.add(h);
        return h;
    }

    // collected goods (the goods detail collects and uncollects, the collect list reads)
    private transient Map<Integer, Set<Integer>> favorites = new HashMap<>();

    /** The ids of the goods the user has collected, oldest first (the live set). */
    public synchronized Set<Integer> favorites(User u) {
        Set<Integer> s = favorites.get(u.id);
        if (s == null) favorites.put(u.id, s = new java.util.LinkedHashSet<>());
        return s;
    }

    // messages

    public List<Message> messages(User u, String kind) {
        List<Message> l = new ArrayList<>();
        for (Message m : messages)
            if (m.kind.equals(kind) && (m.userId == 0 || m.userId == u.id)) l.add(m);
        l.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return l;
    }

    public Message message(int id) {
        for (Message m : messages) if (m.id == id) return m;
        return null;
    }

    public synchronized boolean isRead(User u, Message m) {
        Set<String> s = read.get(u.id);
        return s != null && s.contains(m.kind + ":" + m.id);
    }

    public synchronized void markRead(User u, Message m) {
        Set<String> s = read.get(u.id);
        if (s == null) read.put(u.id, s = new HashSet<>());
        s.add(m.kind + ":" + m.id);
    }

    public int unread(User u, String kind) {
        int n = 0;
        for (Message m : messages(u, kind)) if (!isRead(u, m)) n++;
        return n;
    }
}
