// Stand-in for the shop backend (which can't be had): the "mine" area — contact info and its edits, bound
// phone and password changes by SMS code (codes kept here, nothing is sent), delivery address, member
// accounts and switching, WeChat unbinding, account cancellation, feedback, purchase requests,
// qualification submissions and their states, the update package, collect and regular-buy lists.
// Extra seed in stubs/shopstub/mine.json.
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MineApi {

    public static class Pic {
        public String url, watermark;
    }

    public static class CertType {
        public int qualifyTypeId, number;
        public String qualifyTypeName;
    }

    /** authState 0 未提交/可编辑, 4 已提交待用户确认, 1 待审核, 2 通过, 3 驳回; authType 1 法人 2 代理人; userType 1 药店 2 诊所 3 连锁 4 商业 */
    public static class Qual {
        public int authState, authType, userType;
        public String authRefuseReason, legalHeadFile, legalBackFile, agentHeadFile, agentBackFile, agentEntrustFile;
        public Map<String, List<Pic>> certificates = new LinkedHashMap<>();
    }

    public static class Feedback {
        public int id, userId, type;
        public String mobile, content, createTime;
        public List<String> picture = new ArrayList<>();
    }

    public static class Proposal {
        public int id, userId, quantity;
        public String name, specification, manufacturer, leaveMessage, expirationTime, reply = "", createTime;
        public BigDecimal price;
        public List<String> picture = new ArrayList<>();
    }

    static class Seed {
        List<List<Integer>> memberGroups = new ArrayList<>();
        Map<String, List<CertType>> certificates = new HashMap<>();
        Map<String, Qual> qualifications = new HashMap<>();
        int feedbackTypes;
    }

    private static final String[] UNIT = {"", "pharmacy", "clinic", "chain", "business"};
    private final ShopServer s;
    private final Store store;
    private final Seed seed;
    private final Random random = new Random();
    public final Map<Integer, Qual> quals = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Proposal> proposals = new ArrayList<>();
    public final List<CartApi.Order> packageOrders = new ArrayList<>(); // recharge / coupon package orders
    private final Map<String, String> codes = new HashMap<>();      // phone -> last code sent
    private final Map<Integer, String> verified = new HashMap<>();  // userId -> old phone checked for a change

    public MineApi(ShopServer s) {
        this.s = s;
        this.store = s.store;
        seed = Store.readJson("mine.json", Seed.class);
        for (Map.Entry<String, Qual> e : seed.qualifications.entrySet()) quals.put(Integer.valueOf(e.getKey()), e.getValue());
        publishPackage();
        s.route("GET", "/api/user/info/contactInfo", r -> contactInfo(r.user()));
        s.route("POST", "/api/user/info/updateContact", this::updateContact);
        s.route("GET", "/api/user/info/deliveryAddress", r -> address(r.user()));
        s.route("GET", "/api/user/password/findMobile", r -> r.user().mobile);
        s.route("POST", "/api/user/password/modifySendSms", r -> sendCode(r, true));
        s.route("POST", "/api/user/password/modifyVerification", this::changePassword);
        s.route("POST", "/api/user/password/mobileSendSms", r -> sendCode(r, false));
        s.route("POST", "/api/user/password/mobileVerification", this::checkOldPhone);
        s.route("POST", "/api/user/password/mobileChange", this::changePhone);
        s.route("GET", "/api/user/multiple/members", r -> members(r.user()));
        s.route("POST", "/api/user/multiple/changeMember", this::changeMember);
        s.route("POST", "/api/user/info/wxUnbind", this::wxUnbind);
        s.route("GET", "/api/user/info/cancellation", this::cancel);
        s.route("POST", "/api/user/info/addFeedback", this::addFeedback);
        s.route("POST", "/api/user/info/addProposal", this::addProposal);
        s.route("GET", "/api/user/info/myProposal", this::myProposals);
        s.route("GET", "/api/user/qualification/getUserQualifyList", r -> qualification(r.user()));
        s.route("POST", "/api/user/qualification/submitQualification", this::submitQualification);
        s.route("GET", "/api/user/qualification/confirm", this::confirm);
        s.route("GET", "/api/user/transaction/rechargePackageOrder", this::packageOrders);
        s.route("GET", "/api/user/info/myCollectionGoods", this::collected);
        s.route("GET", "/api/user/transaction/frequentPurchase", this::regular);
    }

    // the update package of store.version, kept as a served file (a zip naming the version, as an APK is)
    private void publishPackage() {
        Store.Version v = store.version;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + v.newVersion + "\n" + v.description).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String served = s.putFile("pgy-" + v.newVersion + ".apk", out.toByteArray());
        v.url = "http://www.shop.example/files/" + served.substring(served.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------- account

    private Object contactInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", u.username);
        m.put("merchantName", u.merchantName);
        m.put("vip", u.vip);
        m.put("email", u.email);
        m.put("qq", u.qq);
        m.put("contactNumber", u.contactNumber);
        m.put("bindMobile", u.mobile);
        m.put("invitationCode", u.invitationCode);
        m.put("bindWechat", u.bindWechat == null ? "未绑定" : u.bindWechat);
        return m;
    }

    private Object updateContact(Req r) {
        Store.User u = r.user();
        String email = r.param("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError("300101", "邮箱格式不正确");
        u.contactNumber = r.param("contactNumber");
        u.email = email;
        u.qq = r.param("qq");
        return null;
    }

    // DeliveryAddressBean: consignee, mobile, district, address
    private Object address(Store.User u) {
        Map<String, String> a = u.deliveryAddress;
        if (a == null || a.isEmpty()) throw new ApiError("300102", "暂无收货地址");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("consignee", a.get("consignee"));
        m.put("mobile", a.get("phone"));
        m.put("district", nz(a.get("province")) + nz(a.get("city")) + nz(a.get("area")));
        m.put("address", a.get("address"));
        return m;
    }

    /** The last code "sent" to a phone (no SMS leaves the stand-in). */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    // password codes go to the bound phone only; phone-change codes to the old phone or a new unused one
    private Object sendCode(Req r, boolean password) {
        Store.User u = r.user();
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("300103", "请输入正确的手机号");
        if (password && !phone.equals(u.mobile)) throw new ApiError("300104", "只能向绑定手机发送验证码");
        if (!password && !phone.equals(u.mobile) && store.userByAccount(phone) != null)
            throw new ApiError("300105", "该手机号已被其他账号绑定");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private void useCode(String phone, String code) {
        if (code == null || phone == null || !code.equals(codes.get(phone))) throw new ApiError("300106", "验证码错误");
        codes.remove(phone);
    }

    private Object changePassword(Req r) {
        Store.User u = r.user();
        String phone = r.param("phone"), password = r.param("password");
        if (!u.mobile.equals(phone)) throw new ApiError("300104", "手机号与绑定手机不一致");
        if (password == null || password.length() < 6) throw new ApiError("300107", "密码至少6位");
        useCode(phone, r.param("code"));
        u.password = password;
        return null;
    }

    private Object checkOldPhone(Req r) {
        Store.User u = r.user();
        String phone = r.param("phone");
        if (!u.mobile.equals(phone)) throw new ApiError("300104", "手机号与绑定手机不一致");
        useCode(phone, r.param("code"));
        verified.put(u.id, phone);
        return null;
    }

    private Object changePhone(Req r) {
        Store.User u = r.user();
        String old = r.param("oldPhone"), phone = r.param("newPhone");
        if (!u.mobile.equals(old) || !old.equals(verified.get(u.id))) throw new ApiError("300108", "请先验证原手机号");
        if (phone == null || phone.equals(old)) throw new ApiError("300103", "请输入新的手机号");
        useCode(phone, r.param("code"));
        verified.remove(u.id);
        u.mobile = phone;
        return null;
    }

    private List<Store.User> group(Store.User u) {
        List<Store.User> l = new ArrayList<>();
        for (List<Integer> g : seed.memberGroups)
            if (g.contains(u.id)) for (int id : g) if (store.user(id) != null) l.add(store.user(id));
        if (l.isEmpty()) l.add(u);
        return l;
    }

    // UserInfoBean: business_name, mobile, auth_state, type, username
    private Object members(Store.User u) {
        List<Object> l = new ArrayList<>();
        for (Store.User m : group(u)) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("business_name", m.merchantName);
            x.put("mobile", m.mobile);
            x.put("auth_state", qual(m).authState);
            x.put("type", m.type);
            x.put("username", m.username);
            l.add(x);
        }
        return l;
    }

    // the other member's info (as myHomePage) with a token for it; the old session ends
    private Object changeMember(Req r) {
        Store.User u = r.user();
        String name = r.param("username");
        Store.User to = null;
        for (Store.User m : group(u)) if (m.username.equals(name) || m.account.equals(name)) to = m;
        if (to == null) throw new ApiError("300109", "没有这个会员账号");
        Map<String, Object> m = s.api(CoreApi.class).userInfo(to);
        m.put("token", store.issueToken(to, 60L * 60 * 24 * 30));
        store.endToken(r.header("token"));
        return m;
    }

    private Object wxUnbind(Req r) {
        Store.User u = r.user();
        if (u.bindWechat == null || "未绑定".equals(u.bindWechat)) throw new ApiError("300110", "未绑定微信");
        u.bindWechat = "未绑定";
        return null;
    }

    // the account is gone: it can no longer sign in and its tokens find no user
    private Object cancel(Req r) {
        Store.User u = r.user();
        store.users.remove(u);
        store.endToken(r.header("token"));
        return null;
    }

    // ---------------------------------------------------------------- feedback and purchase requests

    private Object addFeedback(Req r) {
        Store.User u = r.user();
        int type = r.intParam("type", -1);
        if (type < 0 || type >= seed.feedbackTypes) throw new ApiError("300201", "请选择反馈类型");
        String mobile = r.param("mobile"), content = r.param("content");
        if (mobile == null || mobile.trim().isEmpty()) throw new ApiError("300202", "请输入手机号");
        if (content == null || content.trim().isEmpty()) throw new ApiError("300203", "请输入反馈内容");
        List<String> pictures = r.list("picture");
        if (pictures.size() > 3) throw new ApiError("300204", "最多上传3张图片");
        Feedback f = new Feedback();
        f.id = store.nextId();
        f.userId = u.id;
        f.type = type;
        f.mobile = mobile.trim();
        f.content = content.trim();
        f.picture.addAll(pictures);
        f.createTime = Store.now();
        feedbacks.add(f);
        return null;
    }

    private Object addProposal(Req r) {
        Store.User u = r.user();
        Proposal p = new Proposal();
        p.name = r.param("name");
        p.manufacturer = r.param("manufacturer");
        p.specification = r.param("specification");
        if (blank(p.name) || blank(p.manufacturer) || blank(p.specification))
            throw new ApiError("300301", "请填写药品名称、厂家和规格");
        p.quantity = r.intParam("quantity", 0);
        String price = r.param("price");
        p.price = blank(price) ? BigDecimal.ZERO : new BigDecimal(price.trim());
        if (p.quantity < 0 || p.price.signum() < 0) throw new ApiError("300302", "数量和价格不能为负");
        p.leaveMessage = r.param("leaveMessage");
        p.expirationTime = r.param("expirationTime");
        p.picture.addAll(r.list("picture"));
        p.id = store.nextId();
        p.userId = u.id;
        p.createTime = Store.now();
        proposals.add(p);
        return null;
    }

    // newest first
    private Object myProposals(Req r) {
        Store.User u = r.user();
        List<Proposal> l = new ArrayList<>();
        for (Proposal p : proposals) if (p.userId == u.id) l.add(0, p);
        return page(l, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
    }

    // type 0 = all, else the order status
    private Object packageOrders(Req r) {
        Store.User u = r.user();
        int type = r.intParam("type", 0);
        List<Map<String, Object>> l = new ArrayList<>();
        for (CartApi.Order o : packageOrders)
            if (o.userId == u.id && (type == 0 || o.status == type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("orderNumber", o.orderNumber);
                m.put("status", o.status);
                m.put("statusName", new String[]{"", "待付款", "待发货", "待收货", "已完成", "已取消"}[o.status]);
                m.put("createTime", o.createTime);
                m.put("payableAmount", o.payable);
                l.add(0, m);
            }
        return page(l, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
    }

    static Map<String, Object> page(List<?> all, int pageNumber, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNumber - 1) * pageSize));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, pageSize)))));
        m.put("total", all.size());
        m.put("pageNumber", pageNumber);
        m.put("pageSize", pageSize);
        return m;
    }

    // ---------------------------------------------------------------- qualifications

    public Qual qual(Store.User u) {
        Qual q = quals.get(u.id);
        if (q == null) quals.put(u.id, q = new Qual());
        return q;
    }

    // QualificationBean: authentication, submitButton, and the certificate items of each unit type
    private Object qualification(Store.User u) {
        Qual q = qual(u);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("authState", q.authState);
        a.put("authRefuseReason", q.authRefuseReason);
        a.put("authType", q.authType);
        a.put("userType", q.userType);
        a.put("authLegalHeadFile", pics(q.legalHeadFile));
        a.put("authLegalBackFile", pics(q.legalBackFile));
        a.put("authAgentHeadFile", pics(q.agentHeadFile));
        a.put("authAgentBackFile", pics(q.agentBackFile));
        a.put("authAgentEntrustFile", pics(q.agentEntrustFile));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authentication", a);
        m.put("submitButton", q.authState == 0 || q.authState == 2 || q.authState == 3);
        for (int t = 1; t < UNIT.length; t++) {
            List<Object> items = new ArrayList<>();
            for (CertType c : seed.certificates.get(UNIT[t])) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("qualifyTypeId", c.qualifyTypeId);
                x.put("qualifyTypeName", c.qualifyTypeName);
                x.put("number", c.number);
                List<Pic> p = q.userType == t ? q.certificates.get(String.valueOf(c.qualifyTypeId)) : null;
                x.put("qualifyPicture", p == null ? new ArrayList<>() : p);
                items.add(x);
            }
            m.put(UNIT[t], items);
        }
        return m;
    }

    private static List<Pic> pics(String url) {
        List<Pic> l = new ArrayList<>();
        if (!blank(url)) {
            Pic p = new Pic();
            p.url = p.watermark = url;
            l.add(p);
        }
        return l;
    }

    // applicant images and the certificates of the chosen unit type; the record then waits for the user's confirmation (4)
    private Object submitQualification(Req r) {
        Store.User u = r.user();
        Qual q = qual(u);
        if (q.authState == 1 || q.authState == 5) throw new ApiError("300401", "资质审核中，暂不能修改");
        int userType = r.intParam("userType", 0);
        if (userType < 1 || userType >= UNIT.length) throw new ApiError("300402", "请选择单位类型");
        String infoText = r.param("applicantInformation");
        JsonObject info = infoText == null ? new JsonObject() : JsonParser.parseString(infoText).getAsJsonObject();
        int authType = info.has("type") ? info.get("type").getAsInt() : 0;
        Qual n = new Qual();
        n.authType = authType;
        n.userType = userType;
        if (authType == 1) {
            n.legalHeadFile = text(info, "legalHeadFile");
            n.legalBackFile = text(info, "legalBackFile");
            if (blank(n.legalHeadFile) || blank(n.legalBackFile)) throw new ApiError("300403", "请上传完整法人身份信息");
        } else if (authType == 2) {
            n.agentHeadFile = text(info, "agentHeadFile");
            n.agentBackFile = text(info, "agentBackFile");
            n.agentEntrustFile = text(info, "agentEntrustFile");
            if (blank(n.agentHeadFile) || blank(n.agentBackFile) || blank(n.agentEntrustFile))
                throw new ApiError("300404", "请上传完整代理人身份信息和委托书");
        } else {
            throw new ApiError("300405", "请选择申请人");
        }
        List<CertType> types = seed.certificates.get(UNIT[userType]);
        for (String c : r.list("certificates")) {
            JsonObject o = JsonParser.parseString(c).getAsJsonObject();
            String typeId = o.get("typeId").getAsString();
            CertType t = null;
            for (CertType x : types) if (String.valueOf(x.qualifyTypeId).equals(typeId)) t = x;
            if (t == null) throw new ApiError("300406", "证照类型不属于所选单位类型");
            String[] urls = text(o, "picture").split(","), water = nz(text(o, "watermarkPicture")).split(",");
            List<Pic> l = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                Pic p = new Pic();
                p.url = urls[i];
                p.watermark = i < water.length && !water[i].isEmpty() && !"null".equals(water[i]) ? water[i] : urls[i];
                l.add(p);
            }
            if (l.size() > t.number) throw new ApiError("300407", t.qualifyTypeName + "最多" + t.number + "张");
            n.certificates.put(typeId, l);
        }
        for (CertType t : types)
            if (t.qualifyTypeName.contains("必填") && n.certificates.get(String.valueOf(t.qualifyTypeId)) == null)
                throw new ApiError("300408", "请上传" + t.qualifyTypeName);
        n.authState = 4;
        quals.put(u.id, n);
        return null;
    }

    private Object confirm(Req r) {
        Qual q = qual(r.user());
        if (q.authState != 4) throw new ApiError("300409", "没有待确认的资质");
        q.authState = 1;
        return null;
    }

    // ---------------------------------------------------------------- goods lists

    // the goods the user collected (Store.favorites, kept by GoodsApi), last collected first
    private Object collected(Req r) {
        Store.User u = r.user();
        List<Integer> ids = new ArrayList<>(store.favorites(u));
        java.util.Collections.reverse(ids);
        return goodsPage(u, ids, r);
    }

    // goods of the user's orders that were not cancelled, the most often ordered first (then the latest)
    private Object regular(Req r) {
        Store.User u = r.user();
        Map<Integer, Integer> times = new LinkedHashMap<>();
        List<CartApi.Order> orders = new ArrayList<>(s.api(CartApi.class).orders(u));
        orders.sort((a, b) -> b.createTime.compareTo(a.createTime));
        for (CartApi.Order o : orders)
            if (o.status != 5) for (CartApi.OrderLine l : o.lines) times.merge(l.goodsId, 1, Integer::sum);
        List<Integer> ids = new ArrayList<>(times.keySet());
        ids.sort((a, b) -> times.get(b) - times.get(a));
        return goodsPage(u, ids, r);
    }

    private Object goodsPage(Store.User u, List<Integer> ids, Req r) {
        List<Object> l = new ArrayList<>();
        for (int id : ids) if (store.goods(id) != null) l.add(s.api(GoodsApi.class).goodsView(u, store.goods(id)));
        return page(l, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
    }

    // ---------------------------------------------------------------- helpers

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
