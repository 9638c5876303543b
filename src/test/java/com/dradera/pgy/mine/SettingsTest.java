/*
 * Tests SettingActivity. It covers the profile fields and copying the referral code, contact edits
 * saved when the screen is left, the version check against server.store.version with a normal and
 * a forced update through DiaLogActivtiy, and logging out. The version outcome depends on the
 * app's versionCode, 1, compared with the seed's newVersion and minVersion.
 */
package com.dradera.pgy.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.manage.VersionManager;
import com.dradera.pgy.module.login.LoginActivity;
import com.dradera.pgy.ui.activits.DiaLogActivtiy;
import com.dradera.pgy.ui.activits.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import shopstub.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends MineTestBase {

    @Test
    public void settingsShowTheProfileAndSaveContactEditsOnLeaving() {
        login("13800000001");
        // The screen is built with an ActivityController so the test can pause and stop it itself.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        waitFor(() -> "张药师".equals(text(a, R.id.tv_name)));
        assertEquals("VIP会员", text(a, R.id.tv_status));
        // The middle four digits of the phone are masked.
        assertEquals("1380****0001", text(a, R.id.tv_phone));
        assertEquals("kangning@shop.example", text(a, R.id.et_email));
        assertEquals("未绑定", text(a, R.id.tv_weixin));
        assertEquals("PGY1001", text(a, R.id.tv_tjm));
        click(a, R.id.tv_tjm_btn);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the referral code on the clipboard.
        assertEquals("PGY1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        type(a, R.id.et_qq, "77777");
        type(a, R.id.et_contact, "020-12345678");
        // The edits reach the server only after pause and stop, and the save is asynchronous, so
        // the test waits for the server record.
        c.pause().stop();
        Store.User u = server.store.userByAccount("13800000001");
        waitFor(() -> "77777".equals(u.qq));
        assertEquals("020-12345678", u.contactNumber);
        // The unedited email keeps its seeded value.
        assertEquals("kangning@shop.example", u.email);
    }

    @Test
    public void versionCheckOffersTheUpdateAndTheUpdateScreenDownloadsIt() throws Exception {
        login("13800000001");
        SettingActivity a = start(SettingActivity.class, null); // the seed's version 2 against the app's 1
        waitFor(() -> "发现新版本".equals(text(a, R.id.tv_version_info)));
        click(a, R.id.ll_version);
        DiaLogActivtiy d = follow(DiaLogActivtiy.class);
        assertEquals(server.store.version.description, text(d, R.id.tv_hint));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_btn_cancel).getVisibility());
        click(d, R.id.tv_btn_ok);
        // OK starts the download, and the test waits until the progress text reports it as
        // finished.
        waitFor(() -> "下载完成".equals(text(d, R.id.tv_progress)));
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String name = server.store.version.url.substring(server.store.version.url.lastIndexOf('/') + 1);
        // The APK is saved under cacheDir/apk with the URL's last segment as its name, and it must
        // match the server's file byte for byte.
        assertArrayEquals(server.file(name), Files.readAllBytes(new File(d.getCacheDir(), "apk/" + name).toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndNoNewerVersionIsSaid() {
        login("13800000001");
        int mine = 1; // the manifest's versionCode
        // A newVersion equal to the app's versionCode means no update.
        server.store.version.newVersion = mine;
        SettingActivity a = start(SettingActivity.class, null);
        waitFor(() -> "已是最新版本".equals(text(a, R.id.tv_version_info)));
        assertEquals("1.0", text(a, R.id.tv_version));
        click(a, R.id.ll_version);
        assertEquals("已经是最新版本，无需更新", toast());
        // Nothing is launched when the app is up to date.
        assertNull(next());

        // A minVersion above the app's version makes the update forced.
        server.store.version.minVersion = server.store.version.newVersion = mine + 1;
        // reset runs before the click so that the check below reflects the changed seed.
        VersionManager.getInstance().reset();
        click(a, R.id.ll_version);
        waitFor(() -> VersionManager.getInstance().getAppVersion().forced);
        DiaLogActivtiy d = follow(DiaLogActivtiy.class);
        assertEquals(View.GONE, d.findViewById(R.id.tv_btn_cancel).getVisibility());
        d.onBackPressed();
        // A forced update has no cancel button, and Back does not close it.
        assertFalse(d.isFinishing());
    }

    @Test
    public void logOutEndsTheTokenAndReturnsToLogin() {
        login("13800000001");
        String token = MyApp.getInstance().getToken();
        SettingActivity a = start(SettingActivity.class, null);
        idle();
        click(a, R.id.tv_btn_logout);
        waitFor(a::isFinishing);
        // Logging out makes the server forget the token, clears the app's token and returns to the
        // login screen.
        assertNull(server.store.userOfToken(token));
        assertTrue(TextUtils.isEmpty(MyApp.getInstance().getToken()));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
