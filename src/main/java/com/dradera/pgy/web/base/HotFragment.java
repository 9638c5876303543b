/*
 * Shows one WebView page inside a fragment and hands every link tap off to CommonWebActivity, so
 * the fragment itself stays on its set url. The view and its WebView are built once and then
 * reused. setUrl stores the url and loads it as soon as the WebView exists, either right away or
 * when the view is first created. Loading sets cookies for the host, then reloads when the url is
 * the one that last finished, or else filters it and loads it fresh.
 */
package com.dradera.pgy.web.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.web.CommonWebActivity;
import com.dradera.pgy.web.tools.CookieUtil;
import com.dradera.pgy.web.tools.WebTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HotFragment extends Fragment {
    private WebView webView;
    private View rootView;
    private String url;

    public static HotFragment newInstance() {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so returning to this fragment does not
        // rebuild or reload the WebView.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_web, container, false);
            webView = rootView.findViewById(R.id.web_hot);
            initWeb();
            loadUrl();
        }
        return rootView;
    }


    private void initWeb() {

        WebTools.initBaseWeb(webView);
        webView.requestFocusFromTouch();
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new HotWebViewClient());
    }


    /**
     * Callable before the view exists: the url is stored and the first onCreateView loads it.
     */
    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            loadUrl();
        }
    }

    /**
     * Set by the client when a page finishes; a match turns a repeat loadUrl into a reload.
     */
    private String lastUrl;

    public void loadUrl() {
        // Without a url or an attached context there is nothing to load, so it returns quietly.
        if (TextUtils.isEmpty(url)) return;
        Context context = getContext();
        if (context == null) return;
        try {
            URL aURL = new URL(url);
            CookieUtil.synchronousWebCookienew(context, aURL.getHost(), MyApp.getInstance().getToken());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url.equals(lastUrl)) {
            webView.reload();
            return;
        }
        int filterType = WebTools.filterUrl(context, url);
        // Only a zero filter result loads the page; any other value leaves the WebView as it is.
        if (filterType == 0) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            webView.loadUrl(url, extraHeaders);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (webView != null)
            webView.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null)
            webView.destroy();
    }

    class HotWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A server redirect stays in this page; other links go through the method below.
            return !request.isRedirect() && shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty, non-null title makes CommonWebActivity show its title bar and fill it from
            // the page's own title.
            CommonWebActivity.start(getContext(), "", url);
            // Returning true keeps the fragment's WebView on its current page.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on a certificate error leaves the page unloaded.
            handler.cancel();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("hotfrgament", "加载网页" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("hotfrgament", "完成加载网页" + url);
            // The finished url, after any redirects, is what loadUrl compares against.
            lastUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
