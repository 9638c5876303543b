/*
 * Redeems member points for coupons and then views the resulting coupons and points log.
 * Long-pressing the version label in settings opens DuihuanCouponActivity, and the redeem helper
 * drives each exchange. Results are checked both on screen and in the server store's user record.
 * The store's points are edited partway through to force a refusal, so the steps depend on their
 * order.
 */
package com.dradera.pgy.goods;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.module.duihuan_coupon.DuihuanCouponActivity;
import com.dradera.pgy.module.means.MeansActivity;
import com.dradera.pgy.ui.activits.SettingActivity;

import org.junit.Test;

import shopstub.Store;

import static org.junit.Assert.assertEquals;

/** Points for coupons (long-press on the version in settings): redeem, not-enough refused, my coupons and points. */
public class PointsTest extends GoodsTestBase {

    /**
     * Taps the row's redeem button and confirms the dialog. It then idles so the request finishes
     * and the list refreshes before the caller asserts.
     */
    private void redeem(DuihuanCouponActivity a, RecyclerView rv, int i) {
        row(rv, i).findViewById(R.id.duih_ok).performClick();
        popup(R.id.simple_dlg_ok).performClick();
        idle();
    }

    @Test
    public void redeemRefuseAndMyAssets() {
        login(BUYER);
        SettingActivity s = start(SettingActivity.class, null);
        s.findViewById(R.id.tv_version).performLongClick();
        DuihuanCouponActivity a = follow(DuihuanCouponActivity.class);
        RecyclerView rv = list(a.findViewById(R.id.duihuan_list_view));
        assertEquals("500", text(a.getWindow().getDecorView(), R.id.duihuan_jifen));
        assertRows(rv, R.id.duih_title, "满200减20", "满50减5");
        assertRows(rv, R.id.duih_ok, "立即兑换", "立即兑换");

        redeem(a, rv, 1); // 30 points
        assertEquals("兑换成功", toast());
        Store.User u = user(BUYER);
        // 500 − 30 = 470; the store and the header must agree.
        assertEquals(470, u.memberPoints);
        assertEquals("470", text(a.getWindow().getDecorView(), R.id.duihuan_jifen));
        assertRows(rv, R.id.duih_ok, "立即兑换", "已兑换");

        u.memberPoints = 60; // spent elsewhere meanwhile: the stand-in refuses the 100 points one
        redeem(a, rv, 0);
        assertEquals("积分不足，兑换需要100积分", toast());
        assertEquals(60, u.memberPoints);
        // With 60 points, row 0 (100 needed) now reads 积分不足, while row 1 keeps 已兑换.
        assertRows(rv, R.id.duih_ok, "积分不足", "已兑换");

        a.findViewById(R.id.duihuan_ok).performClick();
        MeansActivity coupons = follow(MeansActivity.class);
        // The coupon just redeemed is listed alongside the one the buyer already held.
        assertRows(list(coupons.findViewById(R.id.means_content)), R.id.means_item_title, "满50减5", "无门槛5元");
        MeansActivity.start(a, 2);
        MeansActivity points = follow(MeansActivity.class);
        assertEquals("60", text(points.getWindow().getDecorView(), R.id.means_value));
        // The log shows −30 for this exchange ahead of +180 and +320; 180 + 320 = 500, the
        // starting balance.
        assertRows(list(points.findViewById(R.id.means_content)), R.id.means_item_amount, "-30", "+180", "+320");
    }
}
