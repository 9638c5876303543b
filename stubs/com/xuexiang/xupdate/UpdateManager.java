/*
 * Stand-in for XUpdate (com.xuexiang.xupdate), which no registry serves (JitPack only).
 * Written from this app's callers: download(url, listener) fetches the file with the served OkHttp on a
 * worker thread into apkCacheDir (url through shopstub.ShopHost) and reports on the main looper.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import shopstub.ShopHost;

public class UpdateManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File cacheDir;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * This stub fetches the file itself on a new thread with its own OkHttpClient, unlike XUpdate,
     * which downloads through the IUpdateHttpService the app registers.
     */
    public void download(final String url, final OnFileDownloadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(file);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "xupdate-download").start();
    }

    private File fetch(String url, final OnFileDownloadListener listener) throws IOException {
        // The url passes through ShopHost.rewrite, which XUpdate does not do.
        Request request = new Request.Builder().url(ShopHost.rewrite(url)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            ResponseBody body = response.body();
            final long total = body.contentLength();
            String name = Uri.parse(url).getLastPathSegment();
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("no dir " + cacheDir);
            File file = new File(cacheDir, name == null || name.isEmpty() ? "update.apk" : name);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0 && (int) (done * 100 / total) != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        final float progress = done / (float) total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress, total);
                            }
                        });
                    }
                }
            }
            return file;
        }
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String dir) {
            this.apkCacheDir = dir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(apkCacheDir == null ? context.getCacheDir() : new File(apkCacheDir));
        }
    }
}
