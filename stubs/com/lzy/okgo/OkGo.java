/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves. Written from this app's callers (the app's
 * xxbase.http.OKHttp): OkGo.<T>post(url) starts a POST request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
