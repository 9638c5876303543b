/*
 * Drives the goods list screen. Each test logs in, opens GoodListActivity with a GoodsWords filter
 * through GoodsTestBase's goodsList, then reads the RecyclerView rows to check names, price tips
 * and what a row tap starts. The words helper fills only the category, brand and keyword fields.
 * Paging is checked by adding copies of a goods to the server store before the screen opens.
 */
package com.dradera.pgy.goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.WordsTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The goods list: ids then goods from the stand-in, paging, the filters GoodsWords carry, the empty view, opening a row. */
public class GoodsListTest extends GoodsTestBase {

    private GoodListActivity open(String title, GoodsWords words) {
        return goodsList(title, words);
    }

    /**
     * The tests pass -1 for the category and empty strings for the brand or keyword a case does
     * not set; all other GoodsWords fields keep their defaults.
     */
    private static GoodsWords words(int category, String brand, String key) {
        GoodsWords w = new GoodsWords();
        w.pharmaCategoryId = category;
        w.brandId = brand;
        w.keyWords = key;
        return w;
    }

    @Test
    public void pagesAndOpensDetailOrQuickAdd() {
        login(BUYER);
        for (int i = 0; i < 45; i++) addCopy(22, 1000 + i).name = "消毒片" + i; // 46 disinfectants on sale: a page of 40, then 6
        // Row 0 is goods 22, so its copies share this category. The first page shows 40 rows,
        // which means the remaining rows only appear after a load-more.
        GoodListActivity a = open("消毒用品", words(303, "", ""));
        RecyclerView rv = list(a.findViewById(R.id.fragment_content));
        assertEquals(40, rv.getAdapter().getItemCount());
        assertEquals("75%酒精消毒液", text(row(rv, 0), R.id.tv_name));
        ((SmartRefreshLayout) rv.getParent()).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 46);
        assertEquals("消毒片44", text(row(rv, 45), R.id.tv_name));

        // The row body opens the detail screen with the row's goods id, while "+" opens the
        // quick-add popup on the list itself.
        row(rv, 0).findViewById(R.id.v_btn_item).performClick();
        assertEquals(22, next(GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        row(rv, 0).findViewById(R.id.iv_btn_add).performClick();
        assertEquals("75%酒精消毒液", text(popup(R.id.buy_dialog_layout), R.id.tv_name));
    }

    @Test
    public void filtersEmptyViewAndClosedColumn() {
        login(OTHER);
        // Each open(...) builds a new list screen, so rv is reassigned for every filter rather
        // than reused.
        RecyclerView rv = list(open("品牌", words(-1, "5", "")).findViewById(R.id.fragment_content));
        assertRows(rv, R.id.tv_name, "维生素C咀嚼片", "钙铁锌口服液");
        rv = list(open("搜索", words(-1, "", "板蓝根")).findViewById(R.id.fragment_content));
        assertRows(rv, R.id.tv_name, "板蓝根颗粒");
        rv = list(open("抗感染", words(101, "", "")).findViewById(R.id.fragment_content));
        assertRows(rv, R.id.tv_name, "阿莫西林胶囊", "头孢克肟分散片", "左氧氟沙星片", "布洛芬缓释胶囊");
        // 折后约: the lowest coupon price (8.50 less the 5 off coupon), else the selling price
        assertEquals("折后约¥3.50|折后约¥9.90", text(row(rv, 0), R.id.tv_zyy_tip) + "|" + text(row(rv, 2), R.id.tv_zyy_tip));
        // Row 3 shows the stock tag and its "+" opens no buy dialog; idle lets pending work run
        // before that absence is checked.
        View soldOut = row(rv, 3);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_stock_tag).getVisibility());
        soldOut.findViewById(R.id.iv_btn_add).performClick();
        idle();
        assertNull(inWindows(R.id.buy_dialog_layout));

        // A keyword that matches nothing shows the hint view instead of rows.
        GoodListActivity empty = open("搜索", words(-1, "", "没有这种药"));
        assertEquals("暂无相关商品~", text(empty.getWindow().getDecorView(), R.id.tv_hint));
        GoodListActivity vip = open("VIP专区", WordsTools.getVip()); // the second user is no VIP
        // For a non-VIP user the VIP column finishes itself and shows a toast, so it is already
        // finishing when follow returns.
        assertTrue(vip.isFinishing());
        assertEquals("VIP专区仅对VIP会员开放", toast());
    }
}
