/*
 * Drives the order flow against the stub server: checking out from the cart tab, placing orders,
 * picking exchange gifts, starting payment, listing and paging orders by state, order details,
 * invoices, logistics, transfer vouchers and the region picker. Each test works the screens
 * through the helpers of CartTestBase and ShopTestBase, then reads the stub's store through
 * cartApi() and order(number). The assertions therefore compare what the screens sent with what
 * the server kept. Order numbers and goods ids that no test creates come from the stub's seed
 * data.
 */
package com.dradera.pgy.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.dialog.AddressChoiceDiaLog;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.module.order.OrderDetailActivity;
import com.dradera.pgy.module.order.OrderMangerActivity;
import com.dradera.pgy.module.order.express.ExpressActivity;
import com.dradera.pgy.module.order.up_von.UpVoncherActivity;
import com.dradera.pgy.module.pay.PayActivity;
import com.dradera.pgy.module.place.OrderSureActivity;
import com.dradera.pgy.ui.activits.CartActivity;
import com.dradera.pgy.ui.activits.TransferActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import shopstub.CartApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out, confirming and placing the order, paying (never paid here), orders, regions. */
public class OrderTest extends CartTestBase {

    /** From the cart tab, check out (past the coupon reminder) to the confirmation screen. */
    private OrderSureActivity checkOut() {
        // cartTab signs in as USER and opens tab 2 of the main screen. The submit tap then raises
        // the coupon reminder, and its negative button goes on without a coupon.
        MainActivity main = cartTab();
        click(main, R.id.tv_btn_submit);
        confirm(DialogInterface.BUTTON_NEGATIVE); // 直接结算
        // Idling lets the settlement request answer before follow looks for the confirmation
        // screen the app asked for.
        idle();
        return follow(OrderSureActivity.class);
    }

    /**
     * Reads the order back from the stub store by its number, for the signed-in USER.
     */
    private CartApi.Order order(String number) {
        return cartApi().order(user(), number);
    }

    /** My orders on the tab of the state (0 all, 1 to pay, 2 to ship, 3 to receive). */
    private OrderMangerActivity orders(int type) {
        // Signs in before the start so that the screen's first request is made as USER.
        login(USER);
        OrderMangerActivity a = start(OrderMangerActivity.class, new Intent().putExtra("type", type));
        idle();
        return a;
    }

    /**
     * Each state tab's fragment is found by the tag "order" plus its type, e.g. "order1" for to
     * pay. The tab must already exist (opened or selected), or the lookup gives null.
     */
    private static RecyclerView list(OrderMangerActivity a, int type) {
        return a.getSupportFragmentManager().findFragmentByTag("order" + type).getView().findViewById(R.id.group_re);
    }

    @Test
    public void checkingOutConfirmsThenPlacesTheOrderFromTheChosenLines() {
        OrderSureActivity sure = checkOut();
        // 237.20 - coupon 5.00 + freight 10.00 (under 300)
        assertEquals("¥242.20", text(sure, R.id.tv_pay_sum));
        assertEquals("-¥5.00", text(sure, R.id.tv_price_yh));
        assertEquals("张药师  13800000001", text(sure, R.id.tv_name));
        type(sure, R.id.et_remark, "工作日送货");
        click(sure, R.id.tv_sure_submit);
        idle();
        // The assertions read USER's first order in the stub, which is expected to be the one just
        // placed.
        CartApi.Order o = cartApi().orders(user()).get(0);
        assertEquals("工作日送货", o.remark);
        assertEquals(1, o.status);
        assertEquals(new BigDecimal("242.20"), o.payable);
        assertEquals(6, o.lines.size()); // 4 lines and the 2 goods of the pack
        assertEquals(1, cartApi().cart(user()).lines.size()); // the invalid goods stays
        assertTrue(cartApi().cart(user()).packs.isEmpty());
        // Placing the order opens the payment choice popup, seen here by its alipay button being
        // visible.
        assertEquals(View.VISIBLE, popup(R.id.ll_btn_cmb_alipay).getVisibility());
    }

    @Test
    public void choosingAnExchangeGiftRetotalsTheOrder() {
        OrderSureActivity sure = checkOut();
        RecyclerView gifts = sure.findViewById(R.id.view_gift_re);
        // Row 1 of the gift list opens the gift popup. Row 1 there is picked, and pop_gift_ok
        // confirms it.
        row(gifts, 1).findViewById(R.id.re_gift_ok).performClick();
        row((RecyclerView) popup(R.id.pop_gift_re), 1).performClick();
        popup(R.id.pop_gift_ok).performClick();
        idle();
        // The exchange price is added on top: 242.20 from the plain checkout plus 9.90 gives
        // 252.10.
        assertEquals("¥252.10", text(sure, R.id.tv_pay_sum));
        click(sure, R.id.tv_sure_submit);
        idle();
        assertTrue(cartApi().orders(user()).get(0).gifts.contains("维生素C咀嚼片 换购价¥9.9"));
    }

    @Test
    public void aGiftTappedButNotConfirmedIsNotOrdered() {
        OrderSureActivity sure = checkOut();
        RecyclerView gifts = sure.findViewById(R.id.view_gift_re);
        row(gifts, 1).findViewById(R.id.re_gift_ok).performClick();
        row((RecyclerView) popup(R.id.pop_gift_re), 1).performClick();
        popup(R.id.pop_gift_clear).performClick(); // closed without confirming
        idle();
        click(sure, R.id.tv_sure_submit);
        idle();
        // Only a confirmed choice reaches the order, so the merely tapped gift is absent.
        assertFalse(cartApi().orders(user()).get(0).gifts.contains("维生素C咀嚼片 换购价¥9.9"));
    }

    @Test
    public void payingLeavesTheOrderUnpaidAndTransferShowsHowToPay() {
        // Tab 1 lists the orders still to pay, and tv_btn_1 on its first row opens the payment
        // popup.
        OrderMangerActivity a = orders(1);
        row(list(a, 1), 0).findViewById(R.id.tv_btn_1).performClick();
        popup(R.id.ll_btn_cmb_alipay).performClick();
        // The requested pay screen is built here by hand from its intent, so that its lifecycle
        // can be paused and resumed below.
        Intent payIntent = next();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        idle();
        // The pay screen hands a QR link to another app through an intent whose data ends with the
        // order number.
        assertTrue(next().getDataString().endsWith("qrcode=http://www.shop.example/pay/qr/PGY202612150004"));
        pay.pause().resume(); // back from the payment app: the status is asked until the screen gives up
        waitFor(() -> pay.get().isFinishing());
        // Status 1 is still to pay, since the stub never marks the order paid.
        assertEquals(1, order("PGY202612150004").status);
        assertEquals(null, next()); // no payment result screen
        // The same row reopens the popup, and ll_btn_pay_3 leads to the transfer screen with its
        // instructions.
        row(list(a, 1), 0).findViewById(R.id.tv_btn_1).performClick();
        popup(R.id.ll_btn_pay_3).performClick();
        TransferActivity t = follow(TransferActivity.class);
        assertTrue(shows(t.getWindow().getDecorView(), "转账时请在附言中填写订单号"));
    }

    @Test
    public void ordersAreListedByStateAndPaged() {
        // Adds 44 to-pay orders for USER. Their ids, numbers and minutes are made unique by i,
        // e.g. i = 0 gives 10:10 and i = 43 gives 10:53.
        for (int i = 0; i < 44; i++) {
            CartApi.Order o = new CartApi.Order();
            o.id = "7" + i;
            o.orderNumber = "PGY20261101" + (1000 + i);
            o.createTime = "2026-11-01 10:" + (10 + i) + ":00";
            o.userId = user().id;
            o.status = 1;
            o.category = 1;
            o.payable = new BigDecimal("10.00");
            cartApi().orders.add(o);
        }
        login(USER);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 3));
        idle();
        click(main, R.id.tv_order_1);
        OrderMangerActivity a = follow(OrderMangerActivity.class);
        idle();
        // The first page holds 40 rows. Loading more brings the total to 46, so two seeded to-pay
        // orders are listed next to the 44 added.
        assertEquals(40, list(a, 1).getAdapter().getItemCount());
        ((SmartRefreshLayout) list(a, 1).getParent()).autoLoadMore();
        waitFor(() -> list(a, 1).getAdapter().getItemCount() == 46);
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.order_tab)).getTabAt(3).select();
        idle();
        assertEquals(1, list(a, 3).getAdapter().getItemCount());
        assertEquals("订单号：PGY202612050002", text(row(list(a, 3), 0), R.id.tv_order_number));
    }

    @Test
    public void orderDetailShowsTheGoodsAndPutsALineBackInTheCart() {
        OrderMangerActivity a = orders(0);
        // Row 3 of the all tab is a finished order, and v_btn_scan opens its detail.
        row(list(a, 0), 3).findViewById(R.id.v_btn_scan).performClick();
        OrderDetailActivity d = follow(OrderDetailActivity.class);
        idle();
        assertEquals("已完成", text(d, R.id.tv_order_status));
        RecyclerView goods = d.findViewById(R.id.goods_list_re);
        assertEquals(2, goods.getAdapter().getItemCount());
        row(goods, 0).findViewById(R.id.iv_btn_add).performClick();
        idle();
        assertEquals("添加成功", toast());
        // Adding from the detail leaves goods 2 at 10 in USER's cart.
        assertEquals(10, line(2).number);
    }

    @Test
    public void buyingAgainFillsTheCartAndCancellingChangesTheState() {
        OrderMangerActivity a = orders(0);
        // tv_btn_0 on row 3 puts that order's lines back in the cart. This is checked through the
        // quantities of goods 2 and 6.
        row(list(a, 0), 3).findViewById(R.id.tv_btn_0).performClick();
        idle();
        assertEquals("已添加到购物车", toast());
        assertEquals(10, line(2).number);
        assertEquals(4, line(6).number);
        // Row 0 is PGY202612150004, and tv_btn_2 cancels it. The stub then holds status 5, the row
        // relabels itself, and its cancel button is gone.
        row(list(a, 0), 0).findViewById(R.id.tv_btn_2).performClick();
        idle();
        assertEquals("取消成功", toast());
        assertEquals(5, order("PGY202612150004").status);
        assertEquals("已取消", text(row(list(a, 0), 0), R.id.tv_order_status));
        assertEquals(View.GONE, row(list(a, 0), 0).findViewById(R.id.tv_btn_2).getVisibility());
    }

    @Test
    public void aTransferVoucherIsUploadedForTheOrder() {
        // grantAlbum lets the album open. Row 1 of the to-pay tab is PGY202612120003, whose
        // tv_btn_4 opens the voucher upload.
        grantAlbum();
        OrderMangerActivity a = orders(1);
        row(list(a, 1), 1).findViewById(R.id.tv_btn_4).performClick();
        UpVoncherActivity up = follow(UpVoncherActivity.class);
        tap(row(up.findViewById(R.id.vou_re), 0).findViewById(R.id.re_prop_add)); // the album ignores taps in its first 600 ms
        albumReturns(picture("voucher.png"));
        // the ✕ is on the picture only: the add cell stays for another one
        assertTrue(row(up.findViewById(R.id.vou_re), 0).findViewById(R.id.re_prop_clear).isShown());
        assertFalse(row(up.findViewById(R.id.vou_re), 1).findViewById(R.id.re_prop_clear).isShown());
        click(up, R.id.vou_ok);
        waitFor(up::isFinishing);
        CartApi.Order o = order("PGY202612120003");
        // The upload leaves hempStatus 2 and exactly one hempBack URL under the stub's files path
        // on the order.
        assertEquals(2, o.hempStatus);
        assertEquals(1, o.hempBack.size());
        assertTrue(o.hempBack.get(0).startsWith(server.url() + "/files/"));
    }

    @Test
    public void invoicesOpenAndLogisticsShow() {
        OrderMangerActivity a = orders(0);
        // tv_btn_5 opens the invoice popup. Its row 1 is opened through an ACTION_VIEW intent
        // carrying the PDF's URL.
        row(list(a, 0), 3).findViewById(R.id.tv_btn_5).performClick();
        row((RecyclerView) popup(R.id.hc_re), 1).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/files/invoice-PGY202611200001-2.pdf", view.getDataString());
        // tv_btn_6 on row 2 opens the logistics screen, which loads the tracking number and two
        // steps.
        row(list(a, 0), 2).findViewById(R.id.tv_btn_6).performClick();
        ExpressActivity e = follow(ExpressActivity.class);
        idle();
        assertEquals("物流单号：SF1000000002", text(e, R.id.tv_exp_no));
        assertEquals(2, ((RecyclerView) e.findViewById(R.id.exp_re)).getAdapter().getItemCount());
    }

    @Test
    public void theRegionPickerLoadsProvinceCityAndArea() {
        login(USER);
        // CartActivity only hosts the dialog. The callback records the province, city and area
        // names followed by their ids.
        FragmentActivity host = start(CartActivity.class, null);
        List<String> got = new ArrayList<>();
        new AddressChoiceDiaLog.Builder(new ArrayList<>()).show(host.getSupportFragmentManager(),
                (p, c, ar, pid, cid, aid) -> got.add(p + c + ar + pid + "/" + cid + "/" + aid));
        idle();
        // The dialog is found by the tag it is shown under.
        View d = ((AddressChoiceDiaLog) host.getSupportFragmentManager().findFragmentByTag("地址选择对话框")).getView();
        pick(d, R.id.lv_province, 0);
        pick(d, R.id.lv_ctiy, 0);
        pick(d, R.id.lv_area, 1);
        // Picking province 0, city 0 and area 1 calls the callback exactly once, with those names
        // and ids.
        assertEquals("[广东省广州市越秀区11/1101/110102]", got.toString());
    }

    @Test
    public void theAreasOfACityLeftBehindAreNotOffered() {
        login(USER);
        FragmentActivity host = start(CartActivity.class, null);
        new AddressChoiceDiaLog.Builder(new ArrayList<>()).show(host.getSupportFragmentManager(), (p, c, ar, pid, cid, aid) -> { });
        idle();
        View d = ((AddressChoiceDiaLog) host.getSupportFragmentManager().findFragmentByTag("地址选择对话框")).getView();
        pick(d, R.id.lv_province, 0);
        // tapItem does not idle, so the city's areas are still pending when province 1 is tapped.
        // After idling the area list is empty, so that late answer is not shown.
        tapItem(d, R.id.lv_ctiy, 0); // 广州市, and before its areas come another province
        tapItem(d, R.id.lv_province, 1);
        idle();
        assertEquals(0, ((ListView) d.findViewById(R.id.lv_area)).getAdapter().getCount());
    }

    /**
     * Taps the item and then lets the request it started answer.
     */
    private void pick(View dialog, int list, int i) {
        tapItem(dialog, list, i);
        idle();
    }

    /**
     * populateItems builds the list's item views, which Robolectric does not lay out by itself.
     * The click then uses the adapter's view for i, with position and id both i.
     */
    private static void tapItem(View dialog, int list, int i) {
        ListView l = dialog.findViewById(list);
        shadowOf(l).populateItems();
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    @Test
    public void aRefusedSettlementReloadsTheCartWithTheReason() {
        // Goods 14 now has less stock than its cart quantity, so the server refuses settlement.
        // Its reason comes as a toast, and no confirmation screen is asked for.
        server.store.goods(14).quantity = 1; // fewer than the 2 in the cart
        MainActivity main = cartTab();
        click(main, R.id.tv_btn_submit);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertEquals("川贝枇杷膏库存不足", toast());
        assertEquals(null, next());
    }
}
