// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.toast;

import android.content.Context;
import android.widget.Toast;

import com.enjoy.xbase.qk.bean.ERR;

/**
 * 用应用的 Context 弹短提示；ERR 显示它的提示文字
 */
public class ToastUtils {

    public static void show(Object msg) {
        Context app = app();
        if (app == null || msg == null) {
            return;
        }
        String text = msg instanceof ERR ? ((ERR) msg).getMessage() : String.valueOf(msg);
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    /** 当前进程的 Application */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
