// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.tools;

import android.os.SystemClock;

/**
 * 防重复提交：一次取锁后 1 秒内再取返回 false
 */
public class CommitLock {
    private long lockTime = -1;

    public synchronized boolean getCommitLock() {
        long now = SystemClock.elapsedRealtime();
        if (lockTime >= 0 && now - lockTime < 1000) {
            return false;
        }
        lockTime = now;
        return true;
    }
}
