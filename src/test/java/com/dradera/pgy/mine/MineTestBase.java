package com.dradera.pgy.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.ShopTestBase;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import shopstub.MineApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the mine area's tests: following the app's navigation, views, toasts, popups and the album. */
abstract class MineTestBase extends ShopTestBase {

    /** The album's own double-tap guard is a static on the device clock, which each test starts afresh. */
    @Before
    public void freshAlbumGuard() throws Exception {
        java.lang.reflect.Field f = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    MineApi mine() {
        return server.api(MineApi.class);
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

    /** The mine tab's page inside MainActivity (the other tabs hold views with the same ids). */
    static View mineTab(Activity main) {
        return ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps a view as a user would, after a pause (the app ignores a second tap within 500 ms). */
    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        v.performClick();
    }

    /** Taps row i of a list. */
    static void clickRow(RecyclerView rv, int i) {
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view by id in any window, popups included (the newest window first). */
    static View inWindows(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(g.getRootView(names[i]), id);
            if (v != null) return v;
        }
        return null;
    }

    // walks the tree itself: a popup's decor view does not pass findViewById down
    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    static byte[] bytes(String name) {
        return new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) name.hashCode()};
    }

    /** A picture file on the device, as the album would hand back. */
    static LocalMedia picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(bytes(name));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return LocalMedia.generateLocalMedia(f.getPath(), "image/png");
    }

    /** The album (opened with a result listener) returns these pictures. */
    static void albumReturns(LocalMedia... media) {
        ArrayList<LocalMedia> l = new ArrayList<>();
        for (LocalMedia m : media) l.add(m);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(l);
    }

    static void grantAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
