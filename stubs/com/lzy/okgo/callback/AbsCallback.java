/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves. Written from this app's callers
 * (xxbase.http.call.StringCallBack): convertResponse runs on the worker thread, onSuccess/onError on
 * the main looper.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Turns the raw answer into T; an exception thrown here goes to onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
