package com.dradera.pgy.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.util.ReflectionHelpers;

import shopstub.HomeApi;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home tab's tests: the tab as the app opens it, its lists and rows. */
abstract class HomeTestBase extends ShopTestBase {
    MainActivity main;

    /** Signs in, opens the app on its home tab and waits for the page to fill. */
    MainActivity openHome() {
        login("13800000001");
        main = start(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.home_lyout).isShown());
        idle();
        return main;
    }

    /** The stand-in's home seed (home.json), to change what the index answers. */
    Object homeSeed() {
        return ReflectionHelpers.getField(server.api(HomeApi.class), "seed");
    }

    /** Pulls the home tab to refresh and waits until the pull has ended and its requests are answered. */
    void pull() {
        SmartRefreshLayout pull = main.findViewById(R.id.smartRefreshLayout);
        int n = server.handledCount();
        pull.autoRefresh();
        waitFor(() -> server.handledCount() > n && pull.getState() == RefreshState.None);
        idle();
    }

    static RecyclerView rv(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    static int count(View root, int id) {
        return rv(root, id).getAdapter().getItemCount();
    }

    static void tapRow(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(rv.findViewHolderForAdapterPosition(i).itemView);
    }
}
