package com.dradera.pgy.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.product.GoodListActivity;

import java.util.ArrayList;
import java.util.List;

import shopstub.Store;

import static org.junit.Assert.assertEquals;

/** Helpers for the goods area's tests: following the app's navigation, the texts of rows. */
abstract class GoodsTestBase extends ShopTestBase {
    static final String BUYER = "13800000001", OTHER = "13800000002";

    /** The next screen the app asked for, checked to be of cls (earlier ones skipped). */
    static Intent next(Class<?> cls) {
        for (Intent i; (i = next()) != null; )
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    @Override
    protected <T extends Activity> T follow(Class<T> cls) {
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

    /** The texts of view id in each shown row of a list. */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        }
        return l;
    }

    static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.simple_titlebar_text);
    }

    Store.User user(String account) {
        return server.store.userByAccount(account);
    }

    static void assertRows(RecyclerView rv, int id, String... expected) {
        List<String> l = new ArrayList<>();
        for (String s : expected) l.add(s);
        assertEquals(l, rows(rv, id));
    }
}
