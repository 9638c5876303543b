package com.dradera.pgy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dradera.pgy.app.MyApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;
import shopstub.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a shop stand-in server per test (shop.server points at it), a quick sign-in,
 * and waiting on the main looper while requests go and come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    private static final int STEP = 20;
    protected ShopServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startShop() throws Exception {
        // EventBus is static: screens of earlier tests (never destroyed) must not take this test's events
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet()))
            EventBus.getDefault().unregister(o);
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // 如同经过启动页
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

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
