/*
 * Writes a token cookie for a host into the WebView cookie store, so pages loaded from that host
 * send it.
 */
package com.dradera.pgy.web.tools;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * 网页登录态：把 token 写成该域名的 cookie
 */
public class CookieUtil {

    public static void synchronousWebCookienew(Context context, String host, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 传入的是域名，按该域名的网址写入（对 http/https 都有效）
        String url = host.contains("://") ? host : "http://" + host;
        // A null token is written as an empty value, and path=/ makes the cookie apply to every
        // path of the host.
        cookieManager.setCookie(url, "token=" + (token == null ? "" : token) + "; path=/");
        // flush persists the cookie store at once instead of waiting for the periodic save.
        cookieManager.flush();
    }
}
