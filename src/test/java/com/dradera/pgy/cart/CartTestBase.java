package com.dradera.pgy.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.bean.common.BaseCartBean;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.cart.new_cart.CartListTool;

import org.robolectric.annotation.Config;

import shopstub.CartApi;
import shopstub.Store;

/** Helpers for the cart area's tests: the cart tab, its rows and bottom bar. */
@Config(qualifiers = "w400dp-h3000dp") // a screen tall enough to show every row
abstract class CartTestBase extends ShopTestBase {
    static final String USER = "13800000001";

    CartApi cartApi() {
        return server.api(CartApi.class);
    }

    Store.User user() {
        return server.store.userByAccount(USER);
    }

    CartApi.Line line(int goodsId) {
        for (CartApi.Line l : cartApi().cart(user()).lines) if (l.goodsId == goodsId) return l;
        return null;
    }

    MainActivity cartTab() {
        return cartTab(USER);
    }

    /** Signs in and opens the cart tab of the main screen, waiting for its first answer. */
    MainActivity cartTab(String account) {
        login(account);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 2));
        idle();
        return main;
    }

    static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.simple_list_re);
    }

    /** Row position of the goods in the cart list. */
    static int rowOf(int goodsId) {
        for (int i = 0; i < CartListTool.getList().size(); i++) {
            BaseCartBean b = CartListTool.getList().get(i);
            if (b.baseBean instanceof CartGoods && ((CartGoods) b.baseBean).getId() == goodsId) return i;
        }
        throw new AssertionError("no row for goods " + goodsId);
    }

    /** Row position of the first row of the item type (CartListTool.ZEBAO, .BIAOTI...) whose group tag is tag (null: any). */
    static int rowOfType(int type, String tag) {
        for (int i = 0; i < CartListTool.getList().size(); i++) {
            BaseCartBean b = CartListTool.getList().get(i);
            if (b.itemType == type && (tag == null || tag.equals(((CartItem) b.baseBean).getTag()))) return i;
        }
        throw new AssertionError("no row of type " + type);
    }

    /** A view of a cart row. */
    static View inRow(Activity a, int position, int id) {
        return row(rows(a), position).findViewById(id);
    }

    /** A text of the cart's bottom bar (rows hold views with the same ids). */
    static String bar(Activity a, int id) {
        return ((TextView) ((View) a.findViewById(R.id.tv_btn_submit).getParent()).findViewById(id)).getText().toString();
    }

    /** Whether a text view under v shows a text containing s. */
    static boolean shows(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }
}
