/*
 * WebView helpers. initBaseWeb turns on the settings pages need. filterUrl takes a URL a WebView
 * is about to load and decides whether the page loads it or an intent handles it, answering 0, 1
 * or 2 as its comment describes.
 */
package com.dradera.pgy.web.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页公共设置与链接过滤
 */
public class WebTools {

    public static void initBaseWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lets pages that have a viewport meta tag size to it,
        // and starts other pages zoomed out to fit the width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 0 交给网页加载；1 已在应用内处理（拨号、短信、邮件）；2 交给其他应用打开，网页页面随之关闭
     */
    public static int filterUrl(Context context, String url) {
        if (url == null)
            return 1;
        // Scheme checks run case-insensitively on the lowered copy, but the intent gets the URL as
        // given.
        String lower = url.toLowerCase();
        // Web, about: and javascript: URLs stay in the WebView and start no intent.
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("about:") || lower.startsWith("javascript:"))
            return 0;
        Uri uri = Uri.parse(url);
        try {
            if (lower.startsWith("tel:")) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                return 1;
            }
            if (lower.startsWith("mailto:") || lower.startsWith("sms:")) {
                context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                return 1;
            }
            // Any other scheme is offered to other apps; reaching the return below means an app
            // accepted it, so the caller gets 2.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // When no app takes the intent, the URL counts as handled (1), so the caller neither
            // loads it nor treats it as handed off.
            return 1;
        }
        return 2;
    }
}
