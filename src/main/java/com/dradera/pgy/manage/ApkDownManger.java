/*
 * Downloads a file from downPath into savePath through XUpdate and reports progress and outcome to
 * one IDownBack callback. startDown sets state to 1 and reports it at once, on the calling thread.
 * Later XUpdate listener events update the shared state and apkPath fields and post the callback
 * through a Handler, so those reports run on the looper thread that created this object. The state
 * codes are 1 while downloading, 2 on success and 3 on error.
 */
package com.dradera.pgy.manage;

import android.content.Context;
import android.os.Handler;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class ApkDownManger {

    private String apkPath;
    /**
     * Holds 0 until startDown runs; after that it holds only 1, 2 or 3.
     */
    private int state = 0;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs
     * this object; that thread must have one.
     */
    private Handler handler = new Handler();
    private Context context;
    private String downPath;
    private String savePath;

    public ApkDownManger(Context context, String downPath, String savePath) {
        this.context = context;
        this.downPath = downPath;
        this.savePath = savePath;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the downloaded file's path; stays null until state reaches 2.
     */
    public String getApkPath() {
        return apkPath;
    }

    public void startDown(IDownBack downBack) {
        state = 1;
        downBack.onBack(state, 0);
        XUpdate.newBuild(context)
                .apkCacheDir(savePath)
                .build()
                .download(downPath, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final float progress, long total) {
                        // The runnable reads state when it runs, not when it is posted, so a late
                        // progress post can report state 2 or 3.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // progress is a fraction (0 to 1); reported as a whole percent.
                                downBack.onBack(state, (int) (progress * 100));
                            }
                        });
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        // State and apkPath are set before posting, so the posted callback and
                        // getApkPath both already see the finished download.
                        state = 2;

                        apkPath = file.getPath();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downBack.onBack(state, 0);
                            }
                        });
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        state = 3;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downBack.onBack(state, 0);
                            }
                        });
                    }
                });
    }

    public interface IDownBack {

        public void onBack(int state, int progress);

    }


}
