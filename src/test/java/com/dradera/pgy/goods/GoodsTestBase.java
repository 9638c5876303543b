package com.dradera.pgy.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.product.GoodListActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopstub.CartApi;
import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the goods area's tests: following the app's navigation, rows, popups, toasts, the user's cart. */
abstract class GoodsTestBase extends ShopTestBase {
    static final String BUYER = "13800000001", OTHER = "13800000002";

    /** The next screen the app asked for, checked to be of cls (earlier ones skipped). */
    static Intent next(Class<?> cls) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    <T extends Activity> T follow(Class<T> cls) {
        T a = start(cls, next(cls));
        idle();
        return a;
    }

    /** A context the app's start(...) methods can start screens from. */
    static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).get();
    }

    /** Opens the goods list the app opens for these words. */
    GoodListActivity goodsList(String title, GoodsWords words) {
        GoodListActivity.start(host(), title, words);
        return follow(GoodListActivity.class);
    }

    static GoodsWords search(String key) {
        GoodsWords w = new GoodsWords();
        w.keyWords = key;
        return w;
    }

    /** A click, then the looper run (ButterKnife takes no click until its re-enable has run). */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of view id in each shown row of a list. */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        }
        return l;
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        rows(rv, View.NO_ID);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h.itemView;
    }

    /** The first list under a view. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.simple_titlebar_text);
    }

    /** A shown view by id in any window, popups included (the newest window first). */
    static View inWindows(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = byId(g.getRootView(names[i]), id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    // walks the children itself: a popup's decor does not pass findViewById on
    private static View byId(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** Waits for a popup's view to show. */
    View shown(int id) {
        waitFor(() -> inWindows(id) != null);
        return inWindows(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Store.User user(String account) {
        return server.store.userByAccount(account);
    }

    /** The number of goodsId in the user's cart at the stand-in (0 if none). */
    int inCart(String account, int goodsId) {
        for (CartApi.Line l : server.api(CartApi.class).cart(user(account)).lines)
            if (l.goodsId == goodsId) return l.number;
        return 0;
    }

    static void assertRows(RecyclerView rv, int id, String... expected) {
        List<String> l = new ArrayList<>();
        for (String s : expected) l.add(s);
        assertEquals(l, rows(rv, id));
    }
}
