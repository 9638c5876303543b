package com.dradera.pgy.cart;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.cart.new_cart.CartListTool;
import com.dradera.pgy.ui.activits.CartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart: lines, packs and invalid goods, selection, quantities, deleting, collecting, totals, coupons. */
public class CartTest extends CartTestBase {

    @Test
    public void cartTabShowsLinesPacksInvalidGoodsAndTotals() {
        MainActivity main = cartTab();
        assertEquals("川贝枇杷膏", ((TextView) inRow(main, rowOf(14), R.id.tv_name)).getText().toString());
        assertEquals("感冒常备组合包", ((TextView) inRow(main, rowOfType(CartListTool.ZEBAO, null), R.id.cb_title)).getText().toString());
        // Goods 23 sits in a row of type SHIXIAO rather than in a normal line.
        assertEquals(CartListTool.SHIXIAO, CartListTool.getList().get(rowOf(23)).itemType);
        // 10x8.00 (ladder) + 2x19.9 + 3x7.8 + 10x6.2 + pack (2x8.5 + 1x15); coupons take all but the special price and the pack
        assertEquals("¥237.20", bar(main, R.id.tv_price));
        // 237.20 less the pack's 32.00 and the 3x7.8 line's 23.40 leaves 181.80.
        assertEquals("可用券商品金额：¥181.80", bar(main, R.id.tv_couprice));
        assertTrue(text(main, R.id.tv_yh_text).contains("¥5.00"));
        // 62.80 is what the 237.20 total lacks of 300.00.
        assertEquals("还差¥62.80免运费，运费¥10.00", text(main, R.id.tbv_cart_hint));
    }

    @Test
    public void tickingALineAPackOrEverythingSendsTheSelection() {
        MainActivity main = cartTab();
        inRow(main, rowOf(14), R.id.check_0).performClick();
        idle();
        assertEquals(0, line(14).selection);
        assertEquals("¥197.40", bar(main, R.id.tv_price));
        inRow(main, rowOfType(CartListTool.ZEBAO, null), R.id.check_0).performClick();
        idle();
        assertEquals(0, cartApi().cart(user()).packs.get(0).selection);
        // The pack's 2x8.5 + 15 = 32.00 comes off next, so 197.40 becomes 165.40.
        assertEquals("¥165.40", bar(main, R.id.tv_price));
        click(main, R.id.check_all);
        idle();
        assertEquals(1, line(14).selection);
        assertEquals(1, cartApi().cart(user()).packs.get(0).selection);
        assertEquals("¥237.20", bar(main, R.id.tv_price));
    }

    @Test
    public void plusMinusAndATypedQuantityChangeTheLine() {
        MainActivity main = cartTab();
        inRow(main, rowOf(14), R.id.iv_btn_add).performClick();
        waitFor(() -> line(14).number == 3);
        idle();
        // One more 19.90 unit: 237.20 + 19.90 = 257.10.
        assertEquals("¥257.10", bar(main, R.id.tv_price));
        inRow(main, rowOf(14), R.id.iv_btn_cut).performClick();
        waitFor(() -> line(14).number == 2);
        idle();
        // Tapping the quantity opens a number popup; popup waits until its field shows in some
        // window.
        inRow(main, rowOf(14), R.id.et_num_in).performClick();
        ((EditText) popup(R.id.in_num)).setText("7");
        popup(R.id.c_positiveButton).performClick();
        waitFor(() -> line(14).number == 7);
        idle();
        assertEquals("7", ((TextView) inRow(main, rowOf(14), R.id.et_num_in)).getText().toString());
    }

    @Test
    public void quantitiesKeepToTheGoodsRules() {
        cartApi().addToCart(user(), 19, 10); // middle package 10, ladder from 20
        cartApi().addToCart(user(), 15, 10); // limit 10
        MainActivity main = cartTab();
        inRow(main, rowOf(15), R.id.iv_btn_add).performClick();
        idle();
        assertEquals("最多购买10", toast());
        assertEquals(10, line(15).number);
        inRow(main, rowOf(19), R.id.et_num_in).performClick();
        ((EditText) popup(R.id.in_num)).setText("15");
        popup(R.id.c_positiveButton).performClick();
        // 15 is not a multiple of the middle package 10, so the line ends at 20, which also
        // reaches the ladder price.
        waitFor(() -> line(19).number == 20);
        idle();
        assertEquals("16.50", ((TextView) inRow(main, rowOf(19), R.id.tv_price)).getText().toString().replace("¥", ""));
        assertEquals("已享阶梯价¥16.50/盒", ((TextView) inRow(main, rowOf(19), R.id.tv_activit_info_jtj)).getText().toString());
    }

    @Test
    public void deletingBySwipeInEditModeAPackAndTheInvalidGoods() {
        MainActivity main = cartTab();
        // The row's delete button removes goods 8 at once, with no confirm dialog.
        inRow(main, rowOf(8), R.id.tv_delete).performClick();
        idle();
        assertNull(line(8));
        click(main, R.id.check_all); // everything off
        idle();
        inRow(main, rowOf(14), R.id.check_0).performClick();
        idle();
        // The title's right button switches to edit mode, whose bar holds the delete and collect
        // buttons used below.
        click(main, R.id.tv_title_right);
        ((View) main.findViewById(R.id.tv_btn_dell).getParent()).findViewById(R.id.tv_btn_dell).performClick();
        // The edit-mode delete asks first; confirm presses the dialog's positive button.
        confirm();
        idle();
        assertNull(line(14));
        assertEquals(3, cartApi().cart(user()).lines.size());
        // A pack's clear button removes the whole pack after a confirm.
        inRow(main, rowOfType(CartListTool.ZEBAO, null), R.id.iv_btn_clear).performClick();
        confirm();
        idle();
        assertTrue(cartApi().cart(user()).packs.isEmpty());
        // The clear button on the title row of the invalid group removes goods 23.
        inRow(main, rowOfType(CartListTool.BIAOTI, "失效"), R.id.tv_btn_clear).performClick();
        confirm();
        idle();
        assertNull(line(23));
    }

    @Test
    public void collectingTheChosenGoodsInEditMode() {
        MainActivity main = cartTab();
        click(main, R.id.check_all); // everything off
        idle();
        inRow(main, rowOfType(CartListTool.ZEBAO, null), R.id.check_0).performClick(); // a pack is no goods to collect
        idle();
        click(main, R.id.tv_title_right);
        click(main, R.id.tv_btn_addcollect);
        idle();
        // With only the pack ticked, collecting is refused with a toast.
        assertEquals("暂无选择商品", toast());
        click(main, R.id.check_all); // the goods and the pack
        idle();
        click(main, R.id.tv_btn_addcollect);
        idle();
        assertEquals("收藏成功", toast());
        // containsAll is used, so favorites held before the test do not matter.
        assertTrue(server.store.favorites(user()).containsAll(java.util.Arrays.asList(1, 14, 8, 5)));
    }

    @Test
    public void aQuantityChangedJustBeforeTheCartScreenClosesIsStillSent() {
        login(USER);
        ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class).setup();
        idle();
        inRow(c.get(), rowOf(14), R.id.iv_btn_add).performClick();
        c.pause().stop().destroy(); // within the 800 ms the cart waits for more taps
        waitFor(() -> line(14).number == 3);
    }

    @Test
    public void aLineWithAPromotionRuleCanBeHandedToAnotherScreen() throws Exception {
        cartTab();
        CartGoods g = (CartGoods) CartListTool.getList().get(rowOf(14)).baseBean;
        g.setVogueRule(new CartGoods.VogueRule());
        // writeObject throws if any reachable field is not Serializable, so the test passes only
        // when the goods can be written along with its rule.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(g); // as a serializable extra is written
    }

    @Test
    public void anEmptiedCartShowsItsEmptyView() {
        // A second seed user gets a one-line cart holding goods 2, so deleting that line empties
        // it.
        cartApi().addToCart(server.store.userByAccount("13800000002"), 2, 1);
        MainActivity main = cartTab("13800000002");
        inRow(main, rowOf(2), R.id.tv_delete).performClick();
        idle();
        assertEquals("¥0.00", bar(main, R.id.tv_price));
        // The empty state's button is looked up across all windows, so it is found even when it
        // sits in a dialog or popup rather than in the activity.
        View ok = inWindows(R.id.tv_ok);
        ok.performClick();
        Intent home = next();
        // The button opens a screen with current set to 0.
        assertEquals(0, home.getIntExtra("current", -1));
    }

    @Test
    public void couponBannerClaimsTheCouponsThenHides() {
        MainActivity main = cartTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_coupon).getVisibility());
        assertEquals("您有3张优惠券可领取", text(main, R.id.tv_coupon_info));
        click(main, R.id.tv_btn_get);
        idle();
        popup(R.id.tv_btn_all).performClick();
        idle();
        assertEquals(4, server.store.userCoupons(user()).size());
        popup(R.id.iv_btn_close).performClick();
        idle();
        assertEquals("您有1张优惠券可领取", text(main, R.id.tv_coupon_info)); // one of them may be held twice
    }

    @Test
    public void theTabStillWorksAfterTheCartScreenClosed() {
        login(USER);
        // MainActivity opened on tab 2 is stopped while a separate CartActivity is created and
        // destroyed, then resumed.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 2)).setup();
        idle();
        tab.pause().stop();
        ActivityController<CartActivity> other = Robolectric.buildActivity(CartActivity.class).setup();
        idle();
        other.pause().stop().destroy();
        tab.restart().resume();
        idle();
        // The row count is taken before the delete, so the check does not depend on how many title
        // or group rows exist.
        int shown = rows(tab.get()).getAdapter().getItemCount();
        inRow(tab.get(), rowOf(8), R.id.tv_delete).performClick();
        idle();
        assertEquals(shown - 1, rows(tab.get()).getAdapter().getItemCount());
        // Goods 8 was the 3x7.8 line: 237.20 − 23.40 = 213.80.
        assertEquals("¥213.80", bar(tab.get(), R.id.tv_price));
    }

    @Test
    public void aCartThatCannotBeReachedSaysSo() {
        login(USER);
        server.stop();
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 2));
        idle();
        assertEquals("查询失败,请检查网络是否通畅", toast());
        server = shopstub.ShopServer.start();
    }
}
