/*
 * Checks the quick-add dialog that "+" opens on a list row. The dialog helper searches for one
 * goods and taps its "+", submit types a quantity and confirms, and inCart reads the server
 * store's cart. This lets the dialog's rounding, limits and stock caps be compared with what was
 * actually stored. Later calls within a test add to the same cart line.
 */
package com.dradera.pgy.goods;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** "+" on a list row: the quantity rules (minimum, middle package, limit, stock), then the stand-in's cart holds the line. */
public class QuickAddTest extends GoodsTestBase {

    /** Opens the quick-add dialog of the only goods the key finds. */
    private View dialog(String key) {
        RecyclerView rv = list(goodsList("搜索", search(key)).findViewById(R.id.fragment_content));
        row(rv, 0).findViewById(R.id.iv_btn_add).performClick();
        return popup(R.id.buy_dialog_layout);
    }

    private static String num(View d) {
        return text(d, R.id.et_in);
    }

    /**
     * Setting the text directly bypasses the +/− buttons, so the dialog's own handling of typed
     * amounts is what gets tested.
     */
    private void submit(View d, String typed) {
        ((EditText) d.findViewById(R.id.et_in)).setText(typed);
        d.findViewById(R.id.tv_btn).performClick();
        idle();
    }

    @Test
    public void middlePackageStepsAndTheCartHoldsTheLine() {
        login(OTHER);
        View d = dialog("奥美拉唑"); // middle package 10
        assertEquals("10", num(d));
        d.findViewById(R.id.iv_btn_cut).performClick();
        // Cut cannot go below one middle package, so 10 stays 10; add steps by a whole package to
        // 20.
        assertEquals("10", num(d));
        d.findViewById(R.id.iv_btn_add).performClick();
        assertEquals("20", num(d));
        // 25 is not a multiple of 10, and the cart ends with 30, so the typed amount is raised to
        // the next whole package.
        submit(d, "25");
        assertEquals("添加成功", toast());
        assertEquals(30, inCart(OTHER, 7));
        assertNull(inWindows(R.id.buy_dialog_layout));
    }

    @Test
    public void minimumLimitStockAndRefusal() {
        login(OTHER);
        View d = dialog("黄芪精"); // minimum 2
        assertEquals("2", num(d));
        d.findViewById(R.id.iv_btn_cut).performClick();
        assertEquals("2", num(d));

        d = dialog("复方甘草片"); // limited to 10
        assertEquals("1瓶起购 限购10瓶", text(d, R.id.tv_info));
        // 12 exceeds the limit, so the field is reset to 10 and 10 are added.
        submit(d, "12");
        assertEquals("10", num(d));
        assertEquals(10, inCart(OTHER, 15));
        d = dialog("复方甘草片");
        // With 10 already in the cart any further amount is refused, and the cart keeps 10.
        submit(d, "5");
        assertEquals("复方甘草片限购10瓶", toast());
        assertEquals(10, inCart(OTHER, 15));

        d = dialog("电子血压计"); // 60 in stock
        // Asking for 100 against 60 in stock adds only 60.
        submit(d, "100");
        assertEquals(60, inCart(OTHER, 18));
    }
}
