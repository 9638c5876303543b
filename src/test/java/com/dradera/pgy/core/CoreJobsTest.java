/*
 * Checks the app's core flows on the stub server: log in and the kept token, recreation after a
 * killed process, a refused password, the token on requests and the forced logout once it expires,
 * the four main tabs, and leaving with two back presses. launch() replays a cold start through
 * SplashActivity. started() drains the queue of requested screens, so a test can call it once to
 * forget earlier intents before the step it checks.
 */
package com.dradera.pgy.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dradera.pgy.R;
import com.dradera.pgy.ShopTestBase;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.login.LoginActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;
import com.dradera.pgy.ui.activits.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the token on requests and the forced logout, the four tabs, back twice to leave. */
public class CoreJobsTest extends ShopTestBase {

    /** The launcher as the system starts it: Splash, then the MainActivity it asks for. */
    private ActivityController<MainActivity> launch() {
        // The splash finishes itself and asks for MainActivity. That intent then builds the main
        // screen, as the system would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return c;
    }

    /** Whether the app has asked for a screen of cls (draining the queue). */
    private static boolean started(Class<?> cls) {
        // Stops at the first match and leaves later intents queued. Activity.class matches no
        // requested screen, so passing it empties the queue.
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent().getClassName().equals(cls.getName())) return true;
        }
        return false;
    }

    private LoginActivity typeLogin(String account, String password) {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_account, account);
        type(a, R.id.et_password, password);
        a.findViewById(R.id.tv_btn_login).performClick();
        return a;
    }

    @Test
    public void logInKeepsTheTokenAndOpensHome() {
        LoginActivity a = typeLogin("13800000001", "123456");
        waitFor(a::isFinishing);
        // The token the app kept resolves in the stub to the account typed, and the saved user id
        // matches it.
        Store.User u = server.store.userOfToken(MyApp.getInstance().getToken());
        assertEquals("13800000001", u.account);
        assertEquals(u.id, UserTool.getUser().userData.getUserId());
        Intent next = next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is asked for with current 0, the home tab.
        assertEquals(0, next.getIntExtra("current", -1));
        // The login request's url field is read by reflection to check that it uses https.
        String url = ReflectionHelpers.getField(CommonApi.buildLoginApi("13800000001", "123456"), "url");
        assertTrue(url, url.startsWith("https://"));
    }

    @Test
    public void aScreenRecreatedAfterTheProcessWasKilledGoesBackToTheSplash() {
        // Status -1 marks a killed process, so a screen recreated then finishes at once and asks
        // for the splash.
        MyApp.getInstance().setAppStatus(-1);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity a = typeLogin("13800000001", "000000");
        waitFor(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertFalse(a.isFinishing());
        assertFalse(MyApp.getInstance().isLogin());
    }

    @Test
    public void requestsCarryTheTokenAndAnExpiredOneSendsToLogin() {
        login("13800000001");
        Store.User u = server.store.userByAccount("13800000001");
        // resetUser is called before launching, so the count compared below is the one this launch
        // loaded.
        MsgManger.getInstance().resetUser();
        ActivityController<MainActivity> c = launch();
        // both answers need the token: the user's page and the unread count
        waitFor(() -> "康宁大药房".equals(UserTool.getUser().PersonalBasicInfo.getMerchantName()));
        // The expected count is the sum of the user's three unread kinds in the stub.
        int unread = server.store.unread(u, "system") + server.store.unread(u, "proposal") + server.store.unread(u, "feedback");
        assertEquals(unread, MsgManger.getInstance().getMsgCount());

        server.store.expireToken(MyApp.getInstance().getToken());
        // Empties the earlier requested screens, so the check at the end sees only the move to
        // login.
        started(Activity.class);
        c.pause().resume(); // back to the app: counts refresh, the server answers 200003
        waitFor(() -> !MyApp.getInstance().isLogin());
        assertTrue(c.get().isFinishing());
        assertTrue(started(LoginActivity.class));
    }

    @Test
    public void bottomBarAndStartSwitchTabs() {
        login("13800000001");
        ActivityController<MainActivity> c = launch();
        MainActivity m = c.get();
        assertShown(m, "1", R.id.view_bottombar_home_icon);
        int[] tabs = {R.id.view_bottombar_cate, R.id.view_bottombar_cart, R.id.view_bottombar_mine, R.id.view_bottombar_home};
        int[] icons = {R.id.view_bottombar_cate_icon, R.id.view_bottombar_cart_icon, R.id.view_bottombar_mine_icon, R.id.view_bottombar_home_icon};
        String[] tags = {"2", "3", "4", "1"};
        for (int i = 0; i < tabs.length; i++) {
            m.findViewById(tabs[i]).performClick();
            // Idling after each click lets the fragment switch finish before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(m, tags[i], icons[i]);
        }
        started(Activity.class);
        // start asks for MainActivity with tab 2. Delivering that intent through newIntent shows
        // the cart fragment, tag "3".
        MainActivity.start(m, 2); // e.g. the cart's "go shopping" elsewhere; singleTask brings it back
        c.newIntent(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(m, "3", R.id.view_bottombar_cart_icon);
    }

    /**
     * Tabs are fragments tagged "1" to "4". The expected one must be added and visible, every
     * other one absent or hidden, and the given icon selected.
     */
    private static void assertShown(MainActivity m, String tag, int icon) {
        for (String t : new String[]{"1", "2", "3", "4"}) {
            Fragment f = m.getSupportFragmentManager().findFragmentByTag(t);
            if (t.equals(tag)) assertTrue(f.isAdded() && !f.isHidden());
            else assertTrue("tab " + t, f == null || f.isHidden());
        }
        assertTrue(m.findViewById(icon).isSelected());
    }

    @Test
    public void backTwiceClosesTheApp() {
        MainActivity m = launch().get();
        // A second screen is opened to show that the second back press finishes it as well.
        LoginActivity other = start(LoginActivity.class, null);
        m.onBackPressed();
        assertEquals("再点击一次，退出应用", toast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertTrue(other.isFinishing());
    }
}
