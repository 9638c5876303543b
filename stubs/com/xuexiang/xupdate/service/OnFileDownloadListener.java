/*
 * Stand-in for XUpdate (com.xuexiang.xupdate), which no registry serves (JitPack only).
 * Written from this app's callers: the download callbacks, all on the main looper.
 */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress from 0 to 1; total in bytes (-1 when the server gives no length). */
    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
