/*
 * Shows the pending app update held by VersionManager and drives its download and install. Unless
 * a version with update set is present, the screen closes itself. A forced version hides the
 * cancel button and blocks outside touches and Back. The OK button steps through ApkDownManger
 * states: it starts a download, ignores taps while one runs, installs once the download is done,
 * and retries after a failure.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.manage.ApkDownManger;
import com.dradera.pgy.manage.VersionManager;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.io.File;

/**
 * 版本更新弹窗：显示 VersionManager 缓存的新版本说明，下载安装包（ApkDownManger）后打开安装；
 * 强制更新时不能关闭
 */
public class DiaLogActivtiy extends BaseXActivity {

    private TextView tv_hint, tv_progress, tv_btn_cancel, tv_btn_ok;
    /**
     * Read once in initCreate; a null version, or one with update unset, closes the screen.
     */
    private VersionManager.AppVersion appVersion;
    private ApkDownManger downManger;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiaLogActivtiy.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_update;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        isTopVisible(false);
        appVersion = VersionManager.getInstance().getAppVersion();
        if (appVersion == null || !appVersion.update) {
            finish();
            return;
        }
        // A forced update cannot be dismissed by touching outside the dialog window.
        setFinishOnTouchOutside(!appVersion.forced);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_hint = findViewById(R.id.tv_hint);
        tv_progress = findViewById(R.id.tv_progress);
        tv_btn_cancel = findViewById(R.id.tv_btn_cancel);
        tv_btn_ok = findViewById(R.id.tv_btn_ok);
        // finish() in initCreate only asks the activity to close, so this method can still run.
        // The repeated check keeps a null or non-update version from being read.
        if (appVersion == null || !appVersion.update)
            return;
        tv_hint.setText(appVersion.hint);
        tv_btn_cancel.setVisibility(appVersion.forced ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // State 2 means the file is downloaded, so a tap installs it. With no manager yet,
                // or after state 3, a tap starts a fresh download. Any other state, such as 1
                // while downloading, ignores the tap, so no second download starts.
                if (downManger != null && downManger.getState() == 2) {
                    install(downManger.getApkPath());
                } else if (downManger == null || downManger.getState() == 3) {
                    down();
                }
            }
        });
    }

    private void down() {
        // The APK goes into an apk folder under the app cache; mkdirs simply returns false when
        // the folder already exists.
        File dir = new File(getCacheDir(), "apk");
        dir.mkdirs();
        // Each download gets a new manager, which replaces the failed one on a retry.
        downManger = new ApkDownManger(this, appVersion.downurl, dir.getPath());
        downManger.startDown(new ApkDownManger.IDownBack() {
            @Override
            public void onBack(int state, int progress) {
                if (state == 1) {
                    tv_progress.setVisibility(View.VISIBLE);
                    tv_progress.setText("正在下载 " + progress + "%");
                    tv_btn_ok.setText("下载中…");
                } else if (state == 2) {
                    tv_progress.setText("下载完成");
                    tv_btn_ok.setText("立即安装");
                    // The install starts on its own once the download completes; the button text
                    // lets the user start it again later.
                    install(downManger.getApkPath());
                } else if (state == 3) {
                    tv_progress.setText("下载失败");
                    tv_btn_ok.setText("重新下载");
                    CmToast.showLong(DiaLogActivtiy.this, "下载失败,请检查网络是否通畅");
                }
            }
        });
    }

    private void install(String path) {
        // The file is shared through a content URI whose authority is the package name plus
        // .fileprovider. FileProvider throws if no provider with that authority covers the cache
        // path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the package installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 强制更新不能返回
        if (appVersion != null && appVersion.forced)
            return;
        super.onBackPressed();
    }
}
