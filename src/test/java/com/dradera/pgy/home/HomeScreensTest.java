/*
 * Covers the screens reachable from the home tab. Most are reached by tapping a home control and
 * following the started intent; others are started directly after login. Each test drives the UI,
 * then checks both what the screen shows and what the server store recorded: cart quantities, user
 * coupons and unread counts. Loads finish asynchronously, so checks on lists and toasts wait with
 * waitFor until the adapter count or the text matches. Screens a tap opens are checked through the
 * intent opened(...) returns.
 */
package com.dradera.pgy.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.activits.ExplosiveGoldActivity;
import com.dradera.pgy.module.activits.SeckillActivity;
import com.dradera.pgy.module.columnbrand.BrandAreaActivity;
import com.dradera.pgy.module.columnclinic.ClinicAreaActivity;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.hunt.HuntActivity;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.module.qr.CaptureActivity;
import com.dradera.pgy.tools.WordsTools;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the home tab opens: flash sale, coupon centre, search, messages, scanning, brand/clinic/vogue-coin areas. */
public class HomeScreensTest extends HomeTestBase {

    /**
     * Cart quantity of goodsId for account 13800000001, the account these tests use.
     */
    private int inCart(int goodsId) {
        return inCart("13800000001", goodsId);
    }

    private static RecyclerView simpleList(View root) {
        return (RecyclerView) root.findViewById(R.id.simple_list_re);
    }

    /**
     * Taps the whole row first, then the child view id inside the holder at that adapter position.
     * findViewHolderForAdapterPosition gives null for a row not laid out, so the row must be on
     * screen.
     */
    private static void tapIn(RecyclerView rv, int row, int id) {
        tapRow(rv, row);
        tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    @Test
    public void flashSaleBuysIntoTheCartWithinItsRules() {
        openHome();
        tap(main.findViewById(R.id.ll_btn_scan));
        SeckillActivity a = follow(SeckillActivity.class);
        RecyclerView goods = a.findViewById(R.id.rv_seckill);
        // The running session lists 3 goods under 2 session tabs; the first tab is running, hence
        // 距结束.
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals(2, ((TabLayout) a.findViewById(R.id.seckill_tab)).getTabCount());
        assertEquals("距结束", text(a.getWindow().getDecorView(), R.id.tv_state));
        // Later checks compare against this starting quantity, not zero.
        int before = inCart(5);
        tapIn(goods, 0, R.id.tv_btn_buy);
        waitFor(() -> "抢购成功，已加入购物车".equals(toast()));
        assertEquals(before + 1, inCart(5));
        tapIn(goods, 2, R.id.tv_btn_buy); // the last one of goods 22
        waitFor(() -> inCart(22) == 1);
        // A second buy of goods 22 is refused as sold out.
        tapIn(goods, 2, R.id.tv_btn_buy);
        waitFor(() -> "已抢光".equals(toast()));
        // Goods 5 allows 2 per person: this buy brings it to before + 2, and the next one is
        // refused.
        tapIn(goods, 0, R.id.tv_btn_buy);
        waitFor(() -> inCart(5) == before + 2);
        tapIn(goods, 0, R.id.tv_btn_buy);
        waitFor(() -> "每人限购2件".equals(toast()));
        ((TabLayout) a.findViewById(R.id.seckill_tab)).getTabAt(1).select();
        assertEquals("距开始", text(a.getWindow().getDecorView(), R.id.tv_state));
        tapIn(goods, 0, R.id.tv_btn_buy);
        waitFor(() -> "活动未开始".equals(toast()));
        assertEquals(0, inCart(19));
    }

    @Test
    public void flashSaleForOneGoodsShowsOnlyIt() {
        openHome();
        SeckillActivity.start(main, "医用外科口罩", 19); // as a goods list opens it for a flash-sale goods
        SeckillActivity a = follow(SeckillActivity.class);
        RecyclerView goods = a.findViewById(R.id.rv_seckill);
        // Started with a goods id, the screen lists only that goods under a single tab.
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(1, ((TabLayout) a.findViewById(R.id.seckill_tab)).getTabCount());
        assertEquals("医用外科口罩", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
    }

    @Test
    public void couponCentreClaimsOne() {
        login("13800000001");
        CouponActivity a = start(CouponActivity.class, null);
        RecyclerView rv = simpleList(a.getWindow().getDecorView());
        // 4 coupons are offered; the one at index 2 is already held, so its button reads 已领取
        // before any tap.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("已领取", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tv_btn_get)); // held already
        tapIn(rv, 0, R.id.tv_btn_get);
        waitFor(() -> "已领取".equals(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_btn_get)));
        assertEquals("领取成功", toast());
        // The store's last user coupon is checked to be coupon 1, the row just claimed.
        Store.UserCoupon last = server.store.userCoupons.get(server.store.userCoupons.size() - 1);
        assertEquals(1, last.couponId);
    }

    @Test
    public void searchShowsHotWordsAndHintsAndOpensTheList() {
        openHome();
        tap(main.findViewById(R.id.ll_btn_search));
        HuntActivity a = follow(HuntActivity.class);
        RecyclerView hot = a.findViewById(R.id.rv_hot), hint = a.findViewById(R.id.rv_hint);
        waitFor(() -> hot.getAdapter().getItemCount() == 8);
        assertEquals("医用外科口罩", text(hot.findViewHolderForAdapterPosition(0).itemView, R.id.tv_word)); // best seller
        ((EditText) a.findViewById(R.id.et_hunt)).setText("板蓝");
        waitFor(hint::isShown);
        tapRow(hint, 0);
        Intent list = opened(GoodListActivity.class);
        assertEquals("板蓝根颗粒", list.getStringExtra("title"));
        assertEquals("板蓝根颗粒", ((GoodsWords) list.getSerializableExtra("words")).keyWords);
        // from the promotion area the search keeps the area's filter
        HuntActivity.start(a, WordsTools.getPromotionArea());
        HuntActivity p = follow(HuntActivity.class);
        ((EditText) p.findViewById(R.id.et_hunt)).setText("口罩");
        tap(p.findViewById(R.id.tv_btn_hunt));
        GoodsWords w = (GoodsWords) opened(GoodListActivity.class).getSerializableExtra("words");
        // columnType 9 comes from the promotion area's words and is kept in the typed search.
        assertEquals(9, w.columnType);
        assertEquals("口罩", w.keyWords);
    }

    @Test
    public void readingAMessageLowersTheUnreadCounts() {
        openHome();
        Store.User u = server.store.userByAccount("13800000001");
        assertEquals(6, MsgManger.getInstance().getMsgCount()); // 3 system, 2 proposal, 1 feedback
        tap(main.findViewById(R.id.btn_msg));
        MsgActivity a = follow(MsgActivity.class);
        RecyclerView rv = simpleList(a.getWindow().getDecorView());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        TabLayout tabs = a.findViewById(R.id.msg_tab);
        assertEquals("系统消息(3)", tabs.getTabAt(0).getText().toString());
        // Opening the first system message marks it read. The app's total drops from 6 to 5, the
        // store's three unread counts sum to 5, the tab title becomes 系统消息(2) and the row's dot
        // hides.
        tapRow(rv, 0);
        waitFor(() -> MsgManger.getInstance().getMsgCount() == 5);
        assertEquals(5, server.store.unread(u, "system") + server.store.unread(u, "proposal") + server.store.unread(u, "feedback"));
        assertEquals("系统消息(2)", tabs.getTabAt(0).getText().toString());
        assertTrue(!rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_dot).isShown());
        // Tab 2 is the third type, feedback, with its single message.
        tabs.getTabAt(2).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void scanningAfterThePermissionsLooksUpTheBarcode() {
        // Permissions are granted first so the scan button starts the capture screen directly;
        // waitFor then polls until that start is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        openHome();
        tap(main.findViewById(R.id.btn_qr));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CaptureActivity a = follow(CaptureActivity.class);
        // handleDecode is called directly. A code the store has no goods for only shows a toast,
        // while a known code closes the screen and opens detail for goods 10.
        a.handleDecode("0000000000000");
        waitFor(() -> "未查询到商品信息".equals(toast()));
        a.handleDecode("6921234500104");
        waitFor(a::isFinishing);
        assertEquals(10, opened(GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void areaScreensListAndOpenTheirGoods() {
        login("13800000001");
        BrandAreaActivity b = start(BrandAreaActivity.class, null);
        RecyclerView brands = simpleList(b.getWindow().getDecorView());
        // The brand list matches the store's brands one for one; row 1 opens the list filtered to
        // brand id "2".
        waitFor(() -> brands.getAdapter().getItemCount() == server.store.brands.size());
        tapRow(brands, 1);
        assertEquals("2", ((GoodsWords) opened(GoodListActivity.class).getSerializableExtra("words")).brandId);
        ClinicAreaActivity c = start(ClinicAreaActivity.class, null);
        RecyclerView cates = c.findViewById(R.id.clinic_cate);
        // 6 clinic categories load; the first, 抗感染, passes clinicCategoryId 101 together with its
        // title.
        waitFor(() -> cates.getAdapter().getItemCount() == 6);
        waitFor(() -> c.findViewById(R.id.clinic_banner).isShown());
        tapRow(cates, 0);
        Intent i = opened(GoodListActivity.class);
        assertEquals("抗感染", i.getStringExtra("title"));
        assertEquals(101, ((GoodsWords) i.getSerializableExtra("words")).clinicCategoryId);
        ExplosiveGoldActivity e = start(ExplosiveGoldActivity.class, null);
        RecyclerView coins = simpleList(e.getWindow().getDecorView());
        // Waits for both the 3 log rows and a non-empty balance, so neither assertion reads a
        // screen that is still loading.
        waitFor(() -> coins.getAdapter().getItemCount() == 3 && !text(e.getWindow().getDecorView(), R.id.tv_balance).isEmpty());
        assertEquals("¥15.80", text(e.getWindow().getDecorView(), R.id.tv_balance));
        assertEquals("-5", text(coins.findViewHolderForAdapterPosition(0).itemView, R.id.tv_amount));
    }
}
