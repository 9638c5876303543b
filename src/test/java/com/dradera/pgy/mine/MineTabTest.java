/*
 * Checks the mine tab inside MainActivity, opened on that tab with current=3. It covers the
 * profile, asset cells and unread badge drawn from the server's user info, and the screen opened
 * by each menu row, each row of the second list and the header controls. target clicks a view and
 * reduces the launched intent to its short class name plus one extra, giving a comparable string.
 * seen counts pixels of one colour inside a view's bounds in a drawing of its whole window.
 */
package com.dradera.pgy.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.about.QualActivity;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.qualification.QualificationActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import shopstub.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends MineTestBase {

    private static String cell(RecyclerView rv, int i, int id) {
        return text(rv.findViewHolderForAdapterPosition(i).itemView, id);
    }

    /** The target screen (and one extra) of a tap. */
    private static String target(View v, String extra) {
        // Example: a launched component ending in CommonListActivity with type=2 gives
        // "CommonListActivity:2". With a null extra only the name is returned.
        v.performClick();
        Intent i = next();
        String name = i.getComponent().getShortClassName();
        // Taking the part after the last dot gives the bare class name whether the short class
        // name is relative or full.
        return name.substring(name.lastIndexOf('.') + 1) + (extra == null ? "" : ":" + i.getExtras().get(extra));
    }

    /** Pixels of the colour that a user sees within v (its window drawn as a picture). */
    private static int seen(View v, int color) {
        // The whole window is drawn, and only v's rectangle is scanned. getLocationInWindow gives
        // its offset in that drawing.
        Bitmap shot = drawn(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int n = 0;
        for (int x = at[0]; x < at[0] + v.getWidth(); x++)
            for (int y = at[1]; y < at[1] + v.getHeight(); y++) if (shot.getPixel(x, y) == color) n++;
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabShowsProfileAndAssetsAndOpensEveryEntry() {
        login("13800000001");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 3));
        waitFor(() -> "张药师".equals(text(mineTab(main), R.id.tv_name)));
        // The badge is checked only after the message count reaches 6.
        waitFor(() -> MsgManger.getInstance().getMsgCount() == 6);
        // More than 20 pixels of the badge colour over the message icon count as an unread badge.
        assertTrue("no unread badge drawn by 消息", seen(mineTab(main).findViewById(R.id.iv_msg), Color.parseColor("#FF3B30")) > 20);
        assertEquals("康宁大药房", text(mineTab(main), R.id.tv_company));
        assertEquals("药店", text(mineTab(main), R.id.tv_type));
        assertEquals(View.VISIBLE, mineTab(main).findViewById(R.id.iv_cl_vip).getVisibility());
        RecyclerView assets = mineTab(main).findViewById(R.id.rv_assets);
        // The expected coupon figure is taken from the same user info the server answers with, not
        // from a fixed number.
        Map<?, ?> held = (Map<?, ?>) server.api(CoreApi.class).userInfo(server.store.userByAccount("13800000001")).get("myAssets");
        assertEquals("1000.00|500|" + held.get("userCoupon"),
                cell(assets, 0, R.id.tv_val) + "|" + cell(assets, 1, R.id.tv_val) + "|" + cell(assets, 2, R.id.tv_val));
        assertEquals("余额", cell(assets, 0, R.id.tv_name));

        // Rows 0 to 5 of rv_menu and rows 1 to 4 of rv_qt are checked below.
        RecyclerView menu = mineTab(main).findViewById(R.id.rv_menu), other = mineTab(main).findViewById(R.id.rv_qt);
        assertEquals("CommonListActivity:2", target(menu.findViewHolderForAdapterPosition(0).itemView, "type"));
        assertEquals("CommonListActivity:1", target(menu.findViewHolderForAdapterPosition(1).itemView, "type"));
        assertEquals("MeansActivity", target(menu.findViewHolderForAdapterPosition(2).itemView, null));
        assertEquals("CommonWebActivity:http://www.shop-portal.example:10001/#/PointsOrder", target(menu.findViewHolderForAdapterPosition(3).itemView, "url"));
        assertEquals("DemandListActivity", target(menu.findViewHolderForAdapterPosition(4).itemView, null));
        assertEquals("QualActivity", target(menu.findViewHolderForAdapterPosition(5).itemView, null));
        assertEquals("ChangeAccountActivity", target(other.findViewHolderForAdapterPosition(1).itemView, null));
        assertEquals("CommonWebActivity:帮助中心", target(other.findViewHolderForAdapterPosition(2).itemView, "title"));
        assertEquals("NewFeedbackActivity", target(other.findViewHolderForAdapterPosition(3).itemView, null));
        assertEquals("SettingActivity", target(other.findViewHolderForAdapterPosition(4).itemView, null));
        // Asset cell 1 leads to the same screen as menu row 2.
        assertEquals("MeansActivity", target(assets.findViewHolderForAdapterPosition(1).itemView, null));
        assertEquals("OrderMangerActivity", target(mineTab(main).findViewById(R.id.tv_order_2), null));
        assertEquals("MsgActivity", target(mineTab(main).findViewById(R.id.ll_btn_msg), null));
    }

    @Test
    public void qualificationsShowTheLicencesAndLeadToTheUpload() {
        login("13800000001");
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 3));
        waitFor(() -> "张药师".equals(text(mineTab(main), R.id.tv_name)));
        ((RecyclerView) mineTab(main).findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(5).itemView.performClick();
        QualActivity qual = follow(QualActivity.class);
        LinearLayout rows = qual.findViewById(R.id.qual_layout);
        assertEquals(2, rows.getChildCount());
        // The summary holds 2 rows, and child 1 shows the licence name and number.
        assertEquals("营业执照", text(rows.getChildAt(1), R.id.qual_item_name));
        assertEquals("91440000MA00000001", text(rows.getChildAt(1), R.id.qual_item_msg));
        click(qual, R.id.qual_next);
        assertEquals(QualificationActivity.class.getName(), next().getComponent().getClassName());
    }
}
