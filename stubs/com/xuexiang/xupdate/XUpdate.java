/*
 * Stand-in for XUpdate (com.xuexiang.xupdate), which no registry serves (JitPack only).
 * Written from this app's callers: newBuild(context) starts a download set-up.
 */
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
