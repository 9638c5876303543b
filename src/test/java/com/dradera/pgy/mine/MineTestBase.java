package com.dradera.pgy.mine;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.ShopTestBase;

import shopstub.MineApi;

/** Helpers for the mine area's tests: the stand-in's mine area, the mine tab, rows. */
abstract class MineTestBase extends ShopTestBase {

    MineApi mine() {
        return server.api(MineApi.class);
    }

    /** The mine tab's page inside MainActivity (the other tabs hold views with the same ids). */
    static View mineTab(Activity main) {
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    /** Taps row i of a list. */
    static void clickRow(RecyclerView rv, int i) {
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
