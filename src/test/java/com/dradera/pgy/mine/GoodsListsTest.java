/*
 * Checks CommonListActivity in the two modes chosen by its type extra. Type 2 lists the member's
 * collected goods and type 1 the goods the member orders often, each row named in regmn_name.
 * Favourites are added straight into server.store before the screen opens. A member with none sees
 * the empty hint.
 */
package com.dradera.pgy.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.ui.activits.CommonListActivity;

import org.junit.Test;

import java.util.Arrays;

import shopstub.Store;

import static org.junit.Assert.assertEquals;

public class GoodsListsTest extends MineTestBase {

    private String name(RecyclerView rv, int i) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // otherwise. That is why the waits below also check for a holder.
        return text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.regmn_name);
    }

    @Test
    public void collectListShowsTheCollectedGoodsAndRegularListTheOrderedOnes() {
        login("13800000001");
        Store.User u = server.store.userByAccount("13800000001");
        // Goods 5 and 9 are added in that order.
        server.store.favorites(u).addAll(Arrays.asList(5, 9));
        CommonListActivity fav = start(CommonListActivity.class, new Intent().putExtra("type", 2).putExtra("isPage", true));
        assertEquals("我的收藏", text(fav, R.id.simple_titlebar_text));
        RecyclerView rv = list(fav.findViewById(R.id.fragment_content));
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        // The list shows them in the reverse of the order they were added: 9 first, then 5.
        assertEquals(server.store.goods(9).name, name(rv, 0));
        assertEquals(server.store.goods(5).name, name(rv, 1));
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.regmn_lyout));
        Intent detail = next();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        CommonListActivity often = start(CommonListActivity.class, new Intent().putExtra("type", 1).putExtra("isPage", true));
        RecyclerView rows = list(often.findViewById(R.id.fragment_content));
        // This member's often-ordered list holds 6 goods, with goods 3 first.
        waitFor(() -> rows.getAdapter().getItemCount() == 6 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(server.store.goods(3).name, name(rows, 0));
    }

    @Test
    public void emptyCollectListSaysSo() {
        // No favourites are seeded for this member.
        login("13800000002");
        CommonListActivity fav = start(CommonListActivity.class, new Intent().putExtra("type", 2).putExtra("isPage", true));
        assertEquals("暂无收藏商品~", text(popup(R.id.tv_hint), R.id.tv_hint));
        assertEquals(View.VISIBLE, inWindows(R.id.tv_hint).getVisibility());
    }
}
