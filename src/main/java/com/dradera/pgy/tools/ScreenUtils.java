/*
 * Reads the status bar height from the platform's dimension resource, or returns 0 when that
 * resource is not found.
 */
package com.dradera.pgy.tools;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
