/*
 * Provides the shared skeleton for web screens: onCreateUI fixes the order of layout, views,
 * WebView setup and then the subclass's loadUrl, so subclasses supply the layout id, the first
 * load and an optional script bridge. The activity acts as its own WebViewHander: an inner
 * WebViewClient asks it whether to intercept each navigation and forwards page start and finish to
 * it. An inner WebChromeClient routes titles, script dialogs and file choosers back to it.
 * startUrl and endUrl together drive isMain, which decides whether back leaves the screen or walks
 * the WebView history, and a file pick is completed in onActivityResult through whichever pending
 * callback field is set.
 */
package com.dradera.pgy.web.base;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.ui.load.ILoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.web.tools.CookieUtil;
import com.dradera.pgy.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebActvity extends BaseActivity implements WebViewHander {
    private WebView webView;
    private ILoadView loadView;
    /**
     * The first url, set by setMainUrl; subclasses that never call it leave it null.
     */
    public String startUrl;
    /**
     * The latest url, updated when a navigation is taken over and when a page finishes loading.
     */
    public String endUrl;
    //文件上传
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * One request code serves both chooser paths; onActivityResult tells them apart by which
     * callback field is non-null.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 20;

    @Override
    protected final void onCreateUI(Bundle savedInstanceState) {
        setContentView(provideContentViewId());
        initView();
        initWebView();
        loadUrl(webView);
    }

    /**
     * Subclasses override this and call super first, since the WebView and load view fields are
     * bound here.
     */
    protected void initView() {
        webView = findViewById(R.id.webview);
        loadView = findViewById(R.id.v_load);
        loadView.showData();
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> {
            onBack();
        });

        View tv_btn_home = findViewById(R.id.tv_btn_home);
        if (tv_btn_home != null) {
            tv_btn_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.start(BaseWebActvity.this, 0);
                }
            });
        }
    }

    /**
     * Hook that lets a subclass keep the screen open; returning false stops onBack from finishing,
     * while steps back in history still happen.
     */
    protected boolean canBack() {
        return true;
    }

    /**
     * On the main page, back closes the screen; elsewhere it steps back in WebView history and
     * closes only when no history is left.
     */
    public void onBack() {
        if (isMain()) {
            if (canBack()) {
                finish();
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (canBack()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    protected abstract int provideContentViewId();

    private final void initWebView() {
        WebTools.initBaseWeb(webView);

        // The activity passes itself as the handler, so its shouldUrlLoading and page callbacks
        // run for every navigation.
        webView.setWebViewClient(new BaseWebViewClient(this));

        webView.setWebChromeClient(new BaseWebChromeClient());
        // Downloads are handed to an outside browser rather than done inside the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
        initJavascriptInterface(webView);
    }

    protected void initJavascriptInterface(WebView webView) {
    }

    public abstract void loadUrl(WebView webView);

    public WebView getWebView() {
        return webView;
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }


    public synchronized void showLoadAnim() {
        if (loadView != null) {
            loadView.showData();
            loadView.showLoading();
        }
    }

    public synchronized void stopLoadAnim() {
        if (loadView != null) {
            loadView.showData();
        }
    }


    /**
     * Writes the app's token as cookies for the given host; subclasses call it before their first
     * load.
     */
    protected void initCookie(String host) {
        CookieUtil.synchronousWebCookienew(this, host, MyApp.getInstance().getToken());
    }

    public void setMainUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    /**
     * Any positive filter result stops the WebView from loading the url, and the value 2 also
     * closes the screen. Zero lets BaseWebViewClient load it.
     */
    @Override
    public boolean shouldUrlLoading(WebView webview, String url) {
        int filterType = WebTools.filterUrl(this, url);
        if (filterType > 0) {
            if (filterType == 2) {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Example: startUrl is a/home and endUrl becomes a/home after the load, so this returns true;
     * after tapping through to a/list it returns false. With no start url it is true only while
     * endUrl is still null.
     */
    public boolean isMain() {
        if (startUrl == null)
            return startUrl == endUrl;
        else
            return startUrl.equals(endUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    public void onReceivedHtmlTitle(String title) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown.
        if (webView != null)
            webView.destroy();
    }

    class BaseWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public BaseWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the handler intercepts, return true so the WebView does nothing further.
            if (webViewHander.shouldUrlLoading(view, url)) {
                return true;
            }
            // Otherwise the url is recorded and loaded here with a max-age=0 header, so every
            // followed link asks for a fresh copy.
            endUrl = url;
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            view.loadUrl(url, extraHeaders);
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page whose certificate fails is not shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity", "加载网页" + url);
            // Hides the error view left by an earlier failed load before the new page starts.
            findViewById(R.id.cl_unit_err).setVisibility(View.GONE);
            webViewHander.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页" + url);
            // Updating endUrl here also catches history moves from goBack, which do not pass
            // through shouldOverrideUrlLoading.
            endUrl = url;
            webViewHander.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
            // Only a main-frame failure shows the error view; failed images or scripts leave the
            // page visible.
            if (request.isForMainFrame()) findViewById(R.id.cl_unit_err).setVisibility(View.VISIBLE);
        }
    }

    class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            onReceivedHtmlTitle(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return showAlert(message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return showConfirm(message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            openFile4(uploadFile);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            openFile4(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            openFile4(uploadFile);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return openFile5(filePathCallback);
        }
    }

    public boolean showAlert(String message, final JsResult result) {
        DialogUI.createHint(this, message, "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                result.cancel();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    public boolean showConfirm(String message, final JsResult result) {
        DialogUI.createHint(this, "温馨提示", message, "取消", "确定", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                result.cancel();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                result.confirm();
            }
        });
        return true;
    }

    /**
     * Returns true at once, telling the WebView a chooser is handled while the storage permission
     * request is still pending. On grant the callback is kept for onActivityResult and an image
     * picker opens; on denial the callback gets null right away and a toast asks for the
     * permission.
     */
    public boolean openFile5(final ValueCallback<Uri[]> filePathCallback) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                uploadMessageAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);       intent.addCategory(Intent.CATEGORY_OPENABLE);  intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                filePathCallback.onReceiveValue(null);
                CmToast.showShort(BaseWebActvity.this, "请开启SD查看权限");

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
        return true;
    }

    /**
     * Same flow as openFile5 for the single-uri callback, which is kept in uploadMessage.
     */
    public boolean openFile4(final ValueCallback<Uri> valueCallback) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                uploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);       intent.addCategory(Intent.CATEGORY_OPENABLE);  intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                valueCallback.onReceiveValue(null);
                CmToast.showShort(BaseWebActvity.this, "请开启SD查看权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
        return true;
    }


    /**
     * 使用系统默认浏览器下载
     *
     * @param url url
     */
    private void downloadByBrowser(String url) {
        // Needs an app that handles VIEW for this URL. With none installed, a toast says so.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CmToast.showShort(this, "没有可以下载的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, a late or repeated result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the field ends this request, so a later result cannot answer it again.
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the uri array for onShowFileChooser. It gives null on cancel or when there is no
     * data; otherwise it gives the clip items, replaced by a single parsed uri whenever the intent
     * also has a data string. Example: a pick of two clip items with no data string delivers both,
     * while a pick that also carries a data string delivers only that one.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered even with null and then cleared, so the next chooser request
        // starts clean.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
