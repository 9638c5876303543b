/*
 * Shows one web page with an optional title bar, following BaseWebActvity's create order of
 * initView and then loadUrl. The launching intent must carry a url. If it also has a title extra,
 * the bar is shown, and a non-empty title is never replaced by the page title; with no title extra
 * the bar is hidden. Page start and finish toggle the loading animation.
 */
package com.dradera.pgy.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.web.base.BaseWebActvity;
import com.dradera.pgy.web.intjs.BackJsApp;
import com.dradera.pgy.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CommonWebActivity extends BaseWebActvity {
    private View vTitle;
    private TextView tvTitle;
    private TextView tvTitleRight;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, CommonWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * A non-null title, even an empty one, keeps the bar visible, and an empty one lets the page's
     * HTML title fill it in.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, CommonWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        vTitle = findViewById(R.id.unit_title);
        tvTitle = findViewById(R.id.tv_title_center);
        tvTitleRight = findViewById(R.id.tv_title_right);
    }

    private String defaultTitle;

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            defaultTitle = intent.getStringExtra("title");
            if (defaultTitle == null) {
                vTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText("" + defaultTitle);
                vTitle.setVisibility(View.VISIBLE);
                // The refresh extra only matters when a title bar is shown; the right-hand label
                // then reloads the WebView through refresh().
                boolean refresh = intent.getBooleanExtra("refresh", false);
                if (refresh) {
                    tvTitleRight.setText("刷新");
                    tvTitleRight.setOnClickListener(v -> {
                        refresh();
                    });
                }
            }
            String url = intent.getStringExtra("url");

            // With no url there is nothing to show, so the activity closes before it touches
            // cookies or the WebView.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            // Cookies for the url's host are written before loading; a malformed url skips this
            // step, but loading still goes on.
            try {
                URL aURL = new URL(url);
                initCookie(aURL.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Recording the start url lets isMain compare it with the last navigated url, which
            // decides whether back closes the activity or steps back in history.
            setMainUrl(url);
            // A positive filter result means WebTools handled the url, so nothing is loaded and
            // the activity closes.
            int filterType = WebTools.filterUrl(this, url);
            if (filterType > 0) {
                finish();
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Cache-Control", "max-age=0");
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    @Override
    public void onReceivedHtmlTitle(String title) {
        super.onReceivedHtmlTitle(title);
        if (TextUtils.isEmpty(defaultTitle)) {
            tvTitle.setText("" + title);
        }
    }

    @Override
    protected void initJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new BackJsApp(CommonWebActivity.this, webView), "japp");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoadAnim();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        stopLoadAnim();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_common;
    }
}
