/*
 * Hosts the points shop pages in a WebView and loads the intent's url during the base class's
 * create sequence. Unlike CommonWebActivity it never records a start url, so its own isMain
 * decides from the last navigated url alone. The title bar is always present and is filled from
 * the page title, and a right-hand label opens a second web screen.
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

public class PointsShopWebActivity extends BaseWebActvity {
    private View vTitle;
    private TextView tvTitle;
    private TextView tvTitleRight;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, PointsShopWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public boolean isMain() {
        // With no start url recorded, the base check returns false once any url is recorded. For
        // example, after navigating to .../pointsMall this returns true and the back button closes
        // the screen, while .../orderDetail falls through to the base check, gets false, and goes
        // back in history instead.
        if (endUrl == null)
            return true;
        if (endUrl.endsWith("/boutiquePointsMall") || endUrl.endsWith("/pointsMall"))
            return true;
        return super.isMain();
    }

    @Override
    protected void initView() {
        super.initView();
        vTitle = findViewById(R.id.unit_title);
        tvTitle = findViewById(R.id.tv_title_center);
        tvTitleRight = findViewById(R.id.tv_title_right);
        // The label is hidden here and is made visible only when a page arrives with an empty
        // title.
        tvTitleRight.setOnClickListener(v -> {
            CommonWebActivity.start(PointsShopWebActivity.this, "礼品车", "http://points.example:10001/#/pointsCar");
        });
        tvTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");

            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            // Cookies are set for the url's host before loading; a malformed url only skips that
            // step.
            try {
                URL aURL = new URL(url);
                initCookie(aURL.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            int filterType = WebTools.filterUrl(this, url);
            if (filterType > 0) {
                finish();
            } else {
                // Default caching together with a max-age=0 header asks for a fresh copy of this
                // first page.
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Cache-Control", "max-age=0");
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    /**
     * The system back key always closes the screen, skipping the WebView history that the
     * on-screen back button walks through onBack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onReceivedHtmlTitle(String title) {
        super.onReceivedHtmlTitle(title);
        // An empty HTML title falls back to fixed captions for both the title and the right-hand
        // label, which is shown.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("积分商城");
            tvTitleRight.setText("礼品车");
            tvTitleRight.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("" + title);
        }
    }

    @Override
    protected void initJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new BackJsApp(PointsShopWebActivity.this, webView), "japp");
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
        return R.layout.activity_web_points_shop;
    }
}
