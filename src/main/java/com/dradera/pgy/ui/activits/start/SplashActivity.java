/*
 * Launch screen that starts MainActivity on its first page in a fresh task, forwards the type and
 * url extras, and closes at once.
 */
package com.dradera.pgy.ui.activits.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.main.MainActivity;

/**
 * 启动页: 置为正常状态, 打开首页 (带上推送的 type/url), 关闭自己。
 * 不继承 BaseRootActivity, 否则状态 -1 时会再回到这里。
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().setAppStatus(2);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("current", 0);
        // The launch intent may carry no extras; type then defaults to 0 and url to null.
        Intent from = getIntent();
        if (from != null) {
            intent.putExtra("type", from.getIntExtra("type", 0));
            intent.putExtra("url", from.getStringExtra("url"));
        }
        // 重启时清掉旧的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishes immediately; this screen never sets a layout of its own.
        finish();
    }
}
