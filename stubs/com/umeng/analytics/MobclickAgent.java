// Stand-in for Umeng analytics' MobclickAgent: the served com.umeng.sdk jars fail Java's bytecode verifier
// (VerifyError in UMConfigure), and page statistics go to a service that can't be had here. It records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
