/*
 * Opens a push or banner target in the in-app web page. Targets that start with a slash are first
 * turned into full addresses on a fixed H5 host.
 */
package com.dradera.pgy.tools;

import android.content.Context;
import android.text.TextUtils;

import com.dradera.pgy.main.new_home.bean.HomeBanner;
import com.dradera.pgy.web.CommonWebActivity;

/**
 * 推送/广告跳转: type 0 或没有 url 时不跳; "/xxx" 为站内 H5 页面, 其余为网页地址
 */
public class SkipTools {

    private static final String H5_HOST = "http://shop.example:10001/#";

    public static void skipNotif(Context context, int type, String url) {
        skipNotif(context, type, url, null);
    }

    public static void skipNotif(Context context, int type, String url, String title) {
        // A banner whose targetType is null arrives here as 0 and is ignored.
        if (type == 0 || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/")) {
            // Plain concatenation. For example, "/goods" becomes H5_HOST followed by "/goods",
            // which lands after the host's "#".
            url = H5_HOST + url;
        }
        // Without a title, the one-argument start is used and the title is left to
        // CommonWebActivity.
        if (title == null) {
            CommonWebActivity.start(context, url);
        } else {
            CommonWebActivity.start(context, title, url);
        }
    }

    public static void newSkipAdv(Context context, HomeBanner banner) {
        skipNotif(context, banner.targetType == null ? 0 : banner.targetType, banner.url, banner.name);
    }
}
