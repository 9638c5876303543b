/*
 * Exercises the category tab of the main screen with the stub's categories. It checks the message
 * badge and button, the left title list that switches the right pane, and opening the goods list
 * from a sub-category cell or from a whole category. The second test feeds the content adapter a
 * category by hand, to cover a child that has no subList of its own.
 */
package com.dradera.pgy.goods;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CateItem;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.category.adapter.ContentAdapter;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The category tab: the message icon and badge, categories from the stand-in, the left list switches the right pane, a row or cell opens its goods. */
public class CategoryTest extends GoodsTestBase {

    @Test
    public void categoriesSwitchAndOpenTheGoodsList() {
        login(BUYER);
        MainActivity m = start(MainActivity.class, null);
        idle();
        m.findViewById(R.id.view_bottombar_cate).performClick();
        idle();
        // The category tab is the fragment tagged "2", made by tapping its bottom bar entry.
        Fragment tab = m.getSupportFragmentManager().findFragmentByTag("2");
        View cate = tab.getView();
        // the unread messages of the seed show on the message icon, which opens the messages
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(tab, "badgeMsg")).getVisibility());
        tap(cate.findViewById(R.id.btn_msg));
        next(MsgActivity.class);
        RecyclerView titles = cate.findViewById(R.id.rv_title), content = cate.findViewById(R.id.rv_content);
        assertRows(titles, R.id.tv_name, "西药", "中成药", "器械保健");
        assertRows(content, R.id.tv_name, "抗感染", "心脑血管", "消化系统");
        // Each content row nests its own grid of sub-categories under the same rv_content id, so
        // the grid is looked up inside the row.
        View first = row(content, 0);
        assertEquals("( 共4种 )", text(first, R.id.tv_num));
        RecyclerView grid = first.findViewById(R.id.rv_content);
        assertRows(grid, R.id.tv_name, "青霉素类", "头孢类");

        row(grid, 0).performClick();
        // A grid cell opens the goods list with the cell's name as title and its id as
        // pharmaCategoryId.
        Intent i = next(GoodListActivity.class);
        assertEquals("青霉素类", i.getStringExtra("title"));
        assertEquals(1011, ((GoodsWords) i.getSerializableExtra("words")).pharmaCategoryId);

        // Tapping the second title swaps the pane to its children. ll_lyout on a row then opens
        // the goods list under the title of the whole category.
        row(titles, 1).performClick();
        assertRows(content, R.id.tv_name, "清热解毒", "止咳化痰", "补益类");
        row(content, 1).findViewById(R.id.ll_lyout).performClick();
        GoodListActivity list = follow(GoodListActivity.class);
        assertEquals("中成药", title(list));
        assertRows(list(list.findViewById(R.id.fragment_content)), R.id.tv_name, "急支糖浆", "川贝枇杷膏", "复方甘草片");
    }

    @Test
    public void subCategoryWithoutChildListShowsAnEmptyGrid() {
        login(BUYER);
        MainActivity m = start(MainActivity.class, null);
        idle();
        m.findViewById(R.id.view_bottombar_cate).performClick();
        idle();
        RecyclerView content = m.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.rv_content);
        // a sub-category whose own subList is absent from the answer, as the pane allows for its parent
        ((ContentAdapter) content.getAdapter()).setCateItems(new Gson().fromJson(
                "{\"id\":1,\"categoryName\":\"西药\",\"subList\":[{\"id\":109,\"categoryName\":\"其他\",\"count\":0}]}", CateItem.class));
        View first = row(content, 0);
        assertEquals("其他", text(first, R.id.tv_name));
        // The missing subList gives an empty grid, with no rows and no error.
        assertEquals(0, ((RecyclerView) first.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }
}
