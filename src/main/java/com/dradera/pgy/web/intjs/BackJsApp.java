/*
 * Object exposed to page JavaScript, with a back call and a close call that act on the hosting
 * activity and its WebView.
 */
package com.dradera.pgy.web.intjs;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 网页调用的返回接口（window.japp）：back 先退网页历史，没有历史就关闭页面；close 直接关闭
 */
public class BackJsApp {
    private Activity activity;
    private WebView webView;

    public BackJsApp(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void back() {
        // JavascriptInterface methods are invoked on a WebView background thread, while WebView
        // and activity calls belong on the UI thread, hence the post.
        activity.runOnUiThread(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(() -> activity.finish());
    }
}
