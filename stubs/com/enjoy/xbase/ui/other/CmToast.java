// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.other;

import android.content.Context;
import android.widget.Toast;

import com.enjoy.xbase.toast.ToastUtils;

/**
 * 长短提示
 */
public class CmToast {

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        // 页面已分离（context 为空）时用应用的 Context
        if (context == null) {
            ToastUtils.show(text);
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
