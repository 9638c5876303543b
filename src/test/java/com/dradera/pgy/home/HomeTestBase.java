package com.dradera.pgy.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home tab's tests: the tab as the app opens it, lists, taps and the screens asked for. */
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, a little after the one before (taps closer than 500 ms apart are ignored by the app). */
    static void tap(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    static void tapRow(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen asked for, checked to be cls. */
    static Intent opened(Class<?> cls) {
        Intent i = next();
        assertNotNull("no screen started for " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    <T extends Activity> T follow(Class<T> cls) {
        return start(cls, opened(cls));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A shown view by id in any window, popups included (walked by hand: a popup's root hides its views from findViewById). */
    static View inWindows(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            View v = find(g.getRootView(n), id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }
}
