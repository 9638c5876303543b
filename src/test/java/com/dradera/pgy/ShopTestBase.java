package com.dradera.pgy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.dialog.NumInputPop;
import com.dradera.pgy.main.cart.new_cart.CartListTool;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.manage.VersionManager;
import com.dradera.pgy.manage.VideoCache;
import com.dradera.pgy.module.qualification.QualificationActivity;
import com.enjoy.xbase.qk.model.CommonModel;
import com.google.gson.Gson;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopstub.CartApi;
import shopstub.ShopServer;
import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a shop stand-in server per test (shop.server points at it), a quick sign-in,
 * waiting on the main looper while requests go and come back, and the helpers the areas' tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    private static final int STEP = 20;
    protected ShopServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startShop() {
        freshStart();
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // 如同经过启动页
    }

    /**
     * Each test starts as a new process of the app: Robolectric keeps classes, and so statics and singletons,
     * from one test to the next (while its clock starts again), so they are set back to what a start has.
     */
    private static void freshStart() {
        // EventBus is static: screens of earlier tests (never destroyed) must not take this test's events
        Map<?, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object o : new ArrayList<>(subscribers.keySet())) EventBus.getDefault().unregister(o);
        for (Object single : new Object[]{MsgManger.getInstance(), VersionManager.getInstance()}) {
            Object fresh = ReflectionHelpers.callConstructor(single.getClass());
            for (Field f : single.getClass().getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) ReflectionHelpers.setField(single, f.getName(), ReflectionHelpers.getField(fresh, f.getName()));
        }
        ((List<?>) ReflectionHelpers.getStaticField(MyActivitys.class, "activities")).clear();
        ReflectionHelpers.setStaticField(CartListTool.class, "cartList", null);
        ReflectionHelpers.setStaticField(CartListTool.class, "cart_list_view", null);
        ReflectionHelpers.setStaticField(QualificationActivity.class, "isBackMain", false);
        ReflectionHelpers.setStaticField(NumInputPop.class, "inNum", null);
        ReflectionHelpers.setStaticField(VideoCache.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(CommonModel.class, "TAGS")).clear(); // request merging by tag
        // click guards of ButterKnife and the album: a release still queued when the last test ended is gone
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        Glide.tearDown();
    }

    @After
    public void stopShop() {
        // what the screens posted runs while they live (ButterKnife's click guard is released too)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) { // already finished by the app
            }
        }
        server.stop();
        System.clearProperty("shop.server");
    }

    /** Signs a seed user in without the login screen: a token from the server, set in the app. */
    protected void login(String account) {
        Store.User u = server.store.userByAccount(account);
        if (u == null) fail("no seed user " + account);
        MyApp.getInstance().setToken(server.store.issueToken(u, 60L * 60 * 24 * 30));
    }

    /** A copy of a seed goods under another id, added to the stand-in's goods. */
    protected Store.Goods addCopy(int goodsId, int id) {
        Store.Goods g = new Gson().fromJson(new Gson().toJson(server.store.goods(goodsId)), Store.Goods.class);
        g.id = id;
        server.store.goods.add(g);
        return g;
    }

    /** The window as a user sees it, drawn as a picture. */
    protected static Bitmap drawn(View root) {
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** Runs the main looper (its clock moving on as real time does) until cond holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 10000 / STEP; i++) {
            step();
            if (cond.getAsBoolean()) return;
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until the server has had no request for a while (at most 10 s). */
    protected void idle() {
        int quiet = 0;
        for (int i = 0; i < 10000 / STEP && quiet < 10; i++) {
            int n = server.handledCount();
            step();
            quiet = server.quietSince(n) ? quiet + 1 : 0;
        }
    }

    /** Screens of a test are closed after it (a screen left open would still get the events of later tests). */
    protected <T extends Activity> T start(Class<T> cls, Intent extras) {
        ActivityController<T> c = (extras == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, extras)).setup();
        screens.add(c);
        return c.get();
    }

    /** The next screen the app asked for (null if none). */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app asked for, checked to be of cls. */
    protected static Intent opened(Class<?> cls) {
        Intent i = next();
        assertNotNull("no screen started for " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Starts the next screen the app asked for, checking it is of cls. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return start(cls, opened(cls));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A tap as a user gives it, after a pause (the app ignores a second tap within 500 ms), then the looper run. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lays a list out with room for all its rows. */
    protected static void layOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** Row i of a list, laid out. */
    protected static View row(RecyclerView rv, int i) {
        layOut(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not shown", h);
        return h.itemView;
    }

    /** The first list under a view. */
    protected static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** A shown view by id in any window, dialogs and popups included (the newest window first). */
    protected static View inWindows(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(g.getRootView(names[i]), id);
            if (v != null) return v;
        }
        return null;
    }

    // walks the tree itself: a popup's content sits in its own id namespace, which findViewById does not enter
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

    /** A view of a popup or dialog, once it shows. */
    protected View popup(int id) {
        waitFor(() -> inWindows(id) != null);
        return inWindows(id);
    }

    /** Presses a button of the newest alert dialog. */
    protected static void confirm(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    protected static void confirm() {
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /** The number of goodsId in the user's cart at the stand-in (0 if none). */
    protected int inCart(String account, int goodsId) {
        for (CartApi.Line l : server.api(CartApi.class).cart(server.store.userByAccount(account)).lines)
            if (l.goodsId == goodsId) return l.number;
        return 0;
    }

    protected static byte[] bytes(String name) {
        return new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) name.hashCode()};
    }

    /** A picture file on the device, as the album would hand back. */
    protected static LocalMedia picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(bytes(name));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return LocalMedia.generateLocalMedia(f.getPath(), "image/png");
    }

    /** The album (opened with a result listener) returns these pictures. */
    protected static void albumReturns(LocalMedia... media) {
        ArrayList<LocalMedia> l = new ArrayList<>();
        for (LocalMedia m : media) l.add(m);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(l);
    }

    protected static void grantAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
