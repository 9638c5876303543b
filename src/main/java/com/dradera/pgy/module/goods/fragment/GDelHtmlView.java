/*
 * Hosts a WebView that renders a goods description fragment as a full page. iniView looks up and
 * configures the WebView, so it must run before setHtml. setHtml wraps the body with a style block
 * and a script, loads it, and installs a client that runs the script once loading ends, making
 * each image clickable. An image click becomes a navigation to a jpfimagepreview: URL, which the
 * client intercepts to open ImageFdPop on that image.
 */
package com.dradera.pgy.module.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;

public class GDelHtmlView extends BaseHzViewGroup {
    WebView view_web;

    public GDelHtmlView(Context context) {
        super(context);
    }

    public GDelHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web=findViewById(R.id.view_web);
        // JavaScript must be on for the script that setHtml injects and for the evaluateJavascript
        // call in onPageFinished.
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);
        view_web.getSettings().setSupportZoom(false);
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }

    public void setHtml(String body) {

        final String styleCss = "<style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt }p{margin: 0}</style>";
        // clicking an image navigates to a "jpfimagepreview:" url, caught below to show a preview
        final String imageClickJs = "<script>" +
                "function registerImageClickAction(){ " +
                "var imgs=document.getElementsByTagName('img'); " +
                "var length=imgs.length; " +
                "for(var i=0;i<length;i++){ " +
                "var img=imgs[i]; " +
                "img.onclick=function(){ " +
                "window.location.href='jpfimagepreview:'+this.src" +
                "} " +
                "} " +
                "}" +
                "</script>";
        final String htmlHead = "<html>" +
                "<head>";
        final String pageHtml = htmlHead +
                imageClickJs +
                styleCss +
                "</head>" +
                "<body>" +
                body +
                "</body>" +
                "</html>";
        // With a null base URL the WebView uses about:blank as the page's base.
        view_web.loadDataWithBaseURL(null, pageHtml, "text/html", "UTF-8", null);
        // A new client replaces the previous one on every setHtml call.
        view_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only after the page has loaded, so getElementsByTagName finds every img
                // element of the body.
                view_web.evaluateJavascript("registerImageClickAction()", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Strips the scheme prefix to get the image address; for example,
                // jpfimagepreview:/img/a.png opens the popup with /img/a.png.
                if (url.contains("jpfimagepreview")) {
                    new ImageFdPop(getContext(),url.replace("jpfimagepreview:","")).show();
                }

                // Returning true for every URL keeps the WebView on this page; links other than
                // image previews are simply ignored.
                return true;
            }
        });
    }
}
