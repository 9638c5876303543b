// Stand-in for the shop backend (which can't be had): sign-in and start-up endpoints — login, logout,
// my home page (user info and assets), find user, unread message counts, app version.
package shopstub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves sign-in and start-up routes, all registered on the ShopServer in the constructor. Login
 * checks the trimmed account and the password against the Store and returns the userInfo map plus
 * a token, whose timeout defaults to 60*60*24*30 = 2592000. Logout ends the token named by the
 * path tail and fails if the Store rejects it. userInfo counts only coupons with status 0 whose
 * end date is absent or not yet past.
 */
public class CoreApi {
    private final ShopServer s;

    public CoreApi(ShopServer s) {
        this.s = s;
        s.route("POST", "/api/user/login/userLogin", this::login);
        s.route("DELETE", "/api/user/login/logout/*", this::logout);
        s.route("GET", "/api/user/info/myHomePage", r -> userInfo(r.user()));
        s.route("GET", "/api/user/login/find/*", this::find);
        s.route("GET", "/api/user/message/getUnreadMessageNumber", this::unread);
        s.route("GET", "/api/appInfo/getAndroidAppInfo", r -> s.store.version);
    }

    // username + password (+ timeout in seconds) -> the user's info (as myHomePage) plus token
    private Object login(Req r) {
        String account = r.param("username"), password = r.param("password");
        if (account == null || account.trim().isEmpty() || password == null || password.isEmpty())
            throw new ApiError("200001", "请输入账号和密码");
        Store.User u = s.store.userByAccount(account.trim());
        if (u == null || !u.password.equals(password)) throw new ApiError("200001", "账号或密码错误");
        Map<String, Object> m = userInfo(u);
        m.put("token", s.store.issueToken(u, r.longParam("timeout", 60L * 60 * 24 * 30)));
        return m;
    }

    private Object logout(Req r) {
        if (!s.store.endToken(r.tail())) throw new ApiError("200003", "登录已过期");
        return null;
    }

    // the shape of XUserBean
    public Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("username", u.username);
        basic.put("merchantName", u.merchantName);
        basic.put("vip", u.vip);
        basic.put("type", u.type);
        basic.put("franchise", u.franchise);
        basic.put("mobile", u.mobile);
        int held = 0;
        for (Store.UserCoupon c : s.store.userCoupons(u)) {
            Store.Coupon k = s.store.coupon(c.couponId);
            if (c.status == 0 && (k == null || k.useEndDate == null || k.useEndDate.compareTo(Store.today()) >= 0)) held++;
        }
        Map<String, Object> assets = new LinkedHashMap<>();
        assets.put("id", u.id);
        assets.put("type", u.type);
        assets.put("balance", u.balance);
        assets.put("memberPoints", u.memberPoints);
        assets.put("userCoupon", held);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PersonalBasicInfo", basic);
        m.put("myAssets", assets);
        m.put("customerService", u.customerService);
        m.put("processReceipt", u.processReceipt == null ? "" : u.processReceipt);
        m.put("myLicence", u.myLicence);
        return m;
    }

    private Object find(Req r) {
        Store.User u = s.store.userByAccount(r.tail());
        if (u == null) throw new ApiError("200010", "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("mobile", u.mobile);
        m.put("username", u.username);
        m.put("merchantName", u.merchantName);
        return m;
    }

    // NoticeMsg: {system:{number}, proposal:{number}, feedback:{number}}
    private Object unread(Req r) {
        Store.User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        for (String kind : new String[]{"system", "proposal", "feedback"}) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("number", s.store.unread(u, kind));
            m.put(kind, n);
        }
        return m;
    }
}
