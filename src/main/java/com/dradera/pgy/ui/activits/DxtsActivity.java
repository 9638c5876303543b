/*
 * Shows whether this app may post notifications and offers a button into the system notification
 * settings for this app.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 消息提示：显示本应用通知是否开启，点按钮进系统的通知设置
 */
public class DxtsActivity extends BaseXActivity {

    private TextView tv_state;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DxtsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxts;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("消息提示");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_state = findViewById(R.id.tv_state);
        findViewById(R.id.tv_btn_set).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // This package-name extra makes the system open the settings page for this one app.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        });
    }

    @Override
    protected void onResumeNormal() {
        super.onResumeNormal();
        // The status is read on every resume rather than once, because the user may toggle
        // notifications in settings and come back.
        tv_state.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "已关闭");
    }
}
