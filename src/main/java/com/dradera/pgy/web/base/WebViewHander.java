/*
 * Callbacks that a WebView client forwards to its host: whether to intercept a url, and page start
 * and finish.
 */
package com.dradera.pgy.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewHander {
    // 加载新网页之前的操作
    boolean shouldUrlLoading(WebView view, String url);

    // 当前网页开始加载
    void onPageStarted(WebView view, String url, Bitmap favicon);

    // 当前网页加载结束
    void onPageFinished(WebView view, String url);
}
