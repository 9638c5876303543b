package com.dradera.pgy.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.bean.common.BaseCartBean;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.cart.new_cart.CartListTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopstub.CartApi;
import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the cart area's tests: the cart tab, rows, dialogs, popups and the app's navigation. */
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
        RecyclerView rv = rows(a);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", h);
        return h.itemView.findViewById(id);
    }

    /** A text of the cart's bottom bar (rows hold views with the same ids). */
    static String bar(Activity a, int id) {
        return ((TextView) ((View) a.findViewById(R.id.tv_btn_submit).getParent()).findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the newest alert dialog. */
    static void confirm(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(which).performClick();
    }

    static void confirm() {
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /** A shown view by id in any window, dialogs and popups included (the newest window first). */
    static View inWindows(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(g.getRootView(names[i]), id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    // a popup's content sits in its own id namespace, which findViewById does not enter
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** Whether a text view under v shows a text containing s. */
    static boolean shows(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /** A view of a popup, once it shows. */
    View popup(int id) {
        waitFor(() -> inWindows(id) != null);
        return inWindows(id);
    }

    /** Row i of a list (laid out on the tall screen). */
    static View row(RecyclerView rv, int i) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not shown", h);
        return h.itemView;
    }

    /** The next screen the app asked for (null if none). */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, checking it is of cls. */
    <T extends Activity> T follow(Class<T> cls) {
        Intent i = next();
        assertNotNull("no screen started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }
}
