/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves. Written from this
 * app's callers (manage/VideoCache): only the builder; no caller asks it for a proxy url, so it caches nothing.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
