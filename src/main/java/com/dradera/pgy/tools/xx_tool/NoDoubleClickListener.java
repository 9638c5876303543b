/*
 * Forwards a click to onNoDoubleClick only when at least 500 ms of elapsed realtime have passed
 * since the last forwarded click.
 */
package com.dradera.pgy.tools.xx_tool;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: 500ms 内的再次点击忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at -500 so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
