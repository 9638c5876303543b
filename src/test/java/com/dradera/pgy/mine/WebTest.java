/*
 * These Robolectric tests drive the app's web screens after a login: CommonWebActivity loading a
 * page, PointsShopWebActivity and DzfpWebActivity. Each test starts an activity with a url in its
 * intent and then reaches into the WebView's shadow to check what was loaded and with which
 * headers. The same shadow is then used to call the screen's own WebViewClient, WebChromeClient,
 * download listener and JavaScript bridge by hand. The checks cover the visible title bar, the
 * intents that are fired and the toasts that are shown.
 */
package com.dradera.pgy.mine;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.web.CommonWebActivity;
import com.dradera.pgy.web.PointsShopWebActivity;
import com.dradera.pgy.web.intjs.BackJsApp;
import com.dradera.pgy.web.three.DzfpWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends MineTestBase {
    /**
     * The start url for the orders page, also used as the key for the cookie lookup below.
     */
    private static final String ORDERS = "http://www.shop-portal.example:10001/#/PointsOrder";

    @Test
    public void webPageCarriesTheTokenCookieFiltersLinksAndClosesFromTheBridge() {
        login("13800000001");
        CommonWebActivity w = start(CommonWebActivity.class, new Intent().putExtra("title", "积分订单").putExtra("url", ORDERS));
        WebView web = w.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals(ORDERS, sw.getLastLoadedUrl());
        assertEquals("max-age=0", sw.getLastAdditionalHttpHeaders().get("Cache-Control"));
        // The cookie is read back for the same url that was loaded, so the token was set for that
        // page's host.
        assertTrue(CookieManager.getInstance().getCookie(ORDERS).contains("token=" + MyApp.getInstance().getToken()));
        assertEquals("积分订单", text(w, R.id.tv_title_center));
        assertEquals(View.VISIBLE, w.findViewById(R.id.unit_title).getVisibility());

        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        // The dial link fired an intent but did not replace the page in the WebView.
        assertEquals(ORDERS, sw.getLastLoadedUrl());
        // An http link also returns true, but here the client loads it into the same WebView
        // itself, as the next check shows.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop-portal.example:10001/#/help"));
        assertEquals("http://www.shop-portal.example:10001/#/help", sw.getLastLoadedUrl());

        ((BackJsApp) sw.getJavascriptInterface("japp")).close();
        // idle() runs before the check, which lets a close that the bridge posts to the main
        // thread take effect.
        idle();
        assertTrue(w.isFinishing());
    }

    @Test
    public void pagesWithoutTitleOrWithRefreshAndFilteredStartUrls() {
        login("13800000001");
        CommonWebActivity plain = start(CommonWebActivity.class, new Intent().putExtra("url", ORDERS));
        assertEquals(View.GONE, plain.findViewById(R.id.unit_title).getVisibility());
        DzfpWebActivity.start(plain, "电子发票", "http://www.shop.example/files/invoice.pdf", true);
        DzfpWebActivity inv = follow(DzfpWebActivity.class);
        assertEquals("刷新", text(inv, R.id.tv_title_right));
        assertFalse(inv.isFinishing());
        // A start url with the tel: scheme makes the screen finish at once instead of showing a
        // page.
        CommonWebActivity tel = start(CommonWebActivity.class, new Intent().putExtra("title", "").putExtra("url", "tel:4000000000"));
        assertTrue(tel.isFinishing());
    }

    @Test
    public void pointsShopOffersTheGiftCartAndADownloadWithNoAppSaysSo() {
        login("13800000001");
        PointsShopWebActivity p = start(PointsShopWebActivity.class, new Intent().putExtra("url", "http://www.points-shop.example:10001/#/pointsMall"));
        WebView web = p.findViewById(R.id.webview);
        // An empty page title leaves the fixed shop title in place.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("积分商城", text(p, R.id.tv_title_center));
        View cart = p.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, cart.getVisibility());
        cart.performClick();
        assertEquals("http://points.example:10001/#/pointsCar", opened(CommonWebActivity.class).getStringExtra("url"));

        // With this flag, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, which is the path that leads to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart("http://www.points-shop.example/files/list.xlsx", "", "", "application/octet-stream", 0);
        assertEquals("没有可以下载的应用", toast());
    }
}
