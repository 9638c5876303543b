/*
 * Checks MainActivity's home tab against the server store's seed. openHome loads the index, and
 * each section's view is counted against store data or fixed seed numbers. Some tests change the
 * store, or the home seed through reflection on homeSeed(), and then call pull() so the change has
 * to show. The bottom goods tabs fill but_re separately and page with load-more. One test stops
 * the server to reach the failure view, then restarts it and retries with a tap. The last test
 * taps every target and asserts that nothing else was started.
 */
package com.dradera.pgy.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.module.activits.SeckillActivity;
import com.dradera.pgy.module.columnbrand.BrandAreaActivity;
import com.dradera.pgy.module.columnclinic.ClinicAreaActivity;
import com.dradera.pgy.module.columncx.PromotionActivity;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.hunt.HuntActivity;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.web.CommonWebActivity;
import com.dradera.pgy.web.PointsShopWebActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import shopstub.ShopServer;
import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: every section from the index, the bottom goods tabs, a failed load and its retry, the popup ad. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void tabFillsEverySection() {
        // The banner count follows the store, while the 8 shortcuts and 3 flash-sale goods are
        // fixed by the seed.
        View h = openHome().findViewById(R.id.home_lyout);
        assertEquals(server.store.banners.size(), ((Banner) h.findViewById(R.id.v_banner)).getRealCount());
        assertEquals(8, count(h, R.id.view_rv_menu));
        View ms = h.findViewById(R.id.home_ms_view);
        assertTrue(ms.isShown());
        assertEquals(3, count(ms, R.id.rv_goods));
        assertEquals("本场剩余", text(ms, R.id.tv_title));
        assertFalse(text(ms, R.id.tv_next).isEmpty());
        ViewGroup clock = ms.findViewById(R.id.sv_time); // hh:mm:ss to the session's end
        String left = "";
        // The clock's digits sit in separate TextViews, so they are joined before matching;
        // 00:00:00 is rejected so an ended session fails the test.
        for (int i = 0; i < clock.getChildCount(); i++) left += ((TextView) clock.getChildAt(i)).getText();
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        // coupons 1, 2 and 4 are still to claim (the user holds 3 already)
        assertEquals(3, count(h, R.id.coup_re));
        assertEquals(2, ((TabLayout) h.findViewById(R.id.view_week_tab)).getTabCount());
        assertEquals(6, count(h, R.id.rc_goods));
        assertTrue(h.findViewById(R.id.home_com_view).isShown());
        assertEquals(server.store.brands.size(), count(h, R.id.brand_re));
        assertEquals(2, count(h, R.id.view_reco_list));
        TabLayout tabs = main.findViewById(R.id.view_but_tab);
        assertEquals(2, tabs.getTabCount());
        // the first bottom tab is the hotSale position: its ad names 6 goods
        waitFor(() -> main.findViewById(R.id.but_re) != null && count(main.getWindow().getDecorView(), R.id.but_re) == 6);
        assertFalse(main.findViewById(R.id.home_nodata).isShown());
        // The alert shows after the load, so the test waits for a dialog before reading its
        // message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // home.json's alert, in a hint dialog
        assertEquals("春节期间物流时效会有延长，请提前备货。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // each pull refreshes the home (the server's brands change in between)
        for (int i = 0; i < 2; i++) {
            // Removing a brand before each pull makes the count drop by one each round, which only
            // happens if the section is rebuilt from a new fetch.
            server.store.brands.remove(0);
            pull();
            assertEquals(server.store.brands.size(), count(h, R.id.brand_re));
        }
    }

    @Test
    public void bottomGoodsTabLoadsPageAfterPage() {
        // hot is the hotSale ad's own list, extended in place before the home loads so the copies
        // are served with it.
        List<Integer> hot = null;
        for (Store.Ad a : server.store.ads) if (a.position.equals("hotSale")) hot = a.goodsIds;
        for (int i = 0; i < 80; i++) hot.add(addCopy(8, 2000 + i).id); // the hot-sale ad names 86 goods: pages of 40, 40 and 6
        openHome();
        waitFor(() -> main.findViewById(R.id.but_re) != null && count(main.getWindow().getDecorView(), R.id.but_re) == 40);
        SmartRefreshLayout more = main.findViewById(R.id.but_refresh);
        // Each load-more adds one page (40 → 80 → 86). Waiting for RefreshState.None as well keeps
        // the next autoLoadMore from being issued while the previous load is still running.
        for (int shown : new int[]{80, 86}) {
            more.autoLoadMore();
            waitFor(() -> count(main.getWindow().getDecorView(), R.id.but_re) == shown && more.getState() == RefreshState.None);
        }
    }

    @Test
    public void pullWithOtherBottomTabsShowsTheirPages() {
        openHome();
        waitFor(() -> count(main.getWindow().getDecorView(), R.id.but_re) == 6);
        ((List<?>) ReflectionHelpers.getField(homeSeed(), "otherPosition")).remove(0); // 为你推荐 is the first tab now
        pull();
        TabLayout tabs = main.findViewById(R.id.view_but_tab);
        assertEquals(1, tabs.getTabCount());
        // The pager's inner RecyclerView holds one page per tab; row 0 of the first page's but_re
        // list is tapped.
        RecyclerView pages = (RecyclerView) ((ViewPager2) main.findViewById(R.id.view_but_pager)).getChildAt(0);
        tapRow(rv(pages.findViewHolderForAdapterPosition(0).itemView, R.id.but_re), 0);
        assertEquals(1, opened(GoodsDetailActivity.class).getIntExtra("goodsId", 0)); // the first goods of its ad
    }

    @Test
    public void weeklyPicksOfOnlyChineseGoodsStayOnEveryPull() {
        // With westPicks at 0 only Chinese picks remain, so a single 中药精选 tab with 6 goods must
        // survive each of 3 pulls.
        ReflectionHelpers.setField(homeSeed(), "westPicks", 0);
        View h = openHome().findViewById(R.id.home_lyout);
        TabLayout tabs = h.findViewById(R.id.view_week_tab);
        for (int i = 0; i < 3; i++) {
            assertEquals(1, tabs.getTabCount());
            assertEquals("中药精选", tabs.getTabAt(0).getText().toString());
            assertEquals(6, count(h, R.id.rc_goods));
            pull();
        }
    }

    @Test
    public void failedLoadShowsNoDataAndATapRetries() {
        login("13800000001");
        // Stopping the server before MainActivity starts makes the first home load fail.
        server.stop();
        main = start(MainActivity.class, null);
        View nodata = main.findViewById(R.id.home_nodata);
        waitFor(nodata::isShown);
        assertEquals("查询失败,请检查网络是否通畅", toast());
        // The server field is replaced before the tap on the no-data view, so the retry reaches
        // the new server and shows the 8 shortcuts again.
        server = ShopServer.start();
        tap(nodata);
        waitFor(() -> main.findViewById(R.id.home_lyout).isShown());
        assertFalse(nodata.isShown());
        assertEquals(8, count(main.findViewById(R.id.home_lyout), R.id.view_rv_menu));
    }

    @Test
    public void popupAdShowsOnceItsPictureIsReadyAndCloses() {
        openHome(); // the seed's picture, served by the stand-in
        // The ad view is looked up in a popup window; after the close tap the test waits until no
        // window holds the picture.
        popup(R.id.iv_adv_img);
        tap(inWindows(R.id.iv_adv_close));
        waitFor(() -> inWindows(R.id.iv_adv_img) == null);
    }

    @Test
    public void claimAllCouponsRecordsThemAndHidesTheRow() {
        View h = openHome().findViewById(R.id.home_lyout);
        // Claim-all records coupons 1, 2 and 4 beside the held 3, and the coupon row hides once
        // nothing is left to claim.
        tap(h.findViewById(R.id.tv_btn_receive));
        waitFor(() -> !h.findViewById(R.id.home_coup_view).isShown());
        assertEquals("领取成功", toast());
        List<Integer> held = new ArrayList<>();
        for (Store.UserCoupon c : server.store.userCoupons(server.store.userByAccount("13800000001"))) held.add(c.couponId);
        assertTrue(held.containsAll(java.util.Arrays.asList(1, 2, 3, 4)));
        tap(h.findViewById(R.id.tv_btn_more));
        opened(CouponActivity.class);
    }

    @Test
    public void everyTapTargetOpensItsScreen() {
        View h = openHome().findViewById(R.id.home_lyout);
        RecyclerView menu = rv(h, R.id.view_rv_menu);
        // The order follows the 8 default shortcuts, and each tap's started screen is checked in
        // turn.
        Class<?>[] shortcuts = {GoodListActivity.class, PromotionActivity.class, GoodListActivity.class, GoodListActivity.class,
                ClinicAreaActivity.class, GoodListActivity.class, PointsShopWebActivity.class, GoodListActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            tapRow(menu, i);
            opened(shortcuts[i]);
        }
        Banner banner = h.findViewById(R.id.v_banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tapRow(pages, 1); // the first banner (the first page is the loop's copy of the last), an H5 page of the shop
        assertEquals("http://shop.example:10001/#/grouping?searchName=呼吸道", opened(CommonWebActivity.class).getStringExtra("url"));
        tapRow(pages, 2);
        assertEquals("http://www.shop-portal.example:10001/#/coupon", opened(CommonWebActivity.class).getStringExtra("url"));
        View ms = h.findViewById(R.id.home_ms_view);
        tap(ms.findViewById(R.id.ll_btn_scan));
        opened(SeckillActivity.class);
        // Both the flash-sale header and a goods inside it open the flash-sale screen.
        tapRow(rv(ms, R.id.rv_goods), 1);
        opened(SeckillActivity.class);
        tapRow(rv(h, R.id.rc_goods), 0);
        assertEquals(8, opened(GoodsDetailActivity.class).getIntExtra("goodsId", 0)); // best-selling western goods
        tap(h.findViewById(R.id.home_week_view).findViewById(R.id.tv_btn_more));
        opened(PromotionActivity.class);
        tap(h.findViewById(R.id.view_com_right));
        assertTrue(opened(CommonWebActivity.class).getStringExtra("url").endsWith("/commPack"));
        tapRow(rv(h, R.id.brand_re), 0);
        assertEquals("1", ((GoodsWords) opened(GoodListActivity.class).getSerializableExtra("words")).brandId);
        tap(h.findViewById(R.id.home_brand_view).findViewById(R.id.tv_btn_more));
        opened(BrandAreaActivity.class);
        RecyclerView cards = rv(h, R.id.view_reco_list);
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reco_more));
        assertEquals("感冒咳嗽专区", opened(CommonWebActivity.class).getStringExtra("title"));
        tapRow(rv(cards.findViewHolderForAdapterPosition(0).itemView, R.id.reco_re), 0);
        assertEquals(10, opened(GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        tapRow((RecyclerView) main.findViewById(R.id.but_re), 0);
        assertEquals(8, opened(GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        tap(main.findViewById(R.id.ll_btn_search));
        opened(HuntActivity.class);
        tap(main.findViewById(R.id.btn_msg));
        opened(MsgActivity.class);
        // A null here shows that no screen was started beyond those already checked above.
        assertNull(next());
    }
}
