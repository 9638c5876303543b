/*
 * Converts dp to pixels and reads the screen height from the display metrics.
 */
package com.dradera.pgy.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸工具
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // Uses the system's display metrics, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowsHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
