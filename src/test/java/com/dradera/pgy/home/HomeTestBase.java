package com.dradera.pgy.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.main.MainActivity;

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
