/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves. Written from this app's callers: a POST
 * with the served OkHttp (multipart when there are files, else a form), url through shopstub.ShopHost,
 * run off the main thread; the callback's results come back on the main looper.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopstub.ShopHost;

/**
 * The POST goes through ShopHost.rewrite on its own OkHttpClient, with no common headers or common
 * params, unlike OkGo, which applies what was set on OkGo.getInstance().
 */
public class PostRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * This stub replaces the whole parameter set, unlike OkGo, whose params(HttpParams) adds the
     * given values to those already on the request.
     */
    public PostRequest<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(ShopHost.rewrite(url)).post(body()).build();
        } catch (RuntimeException e) {
            deliver(callback, new Response<T>(null, -1, e), false);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
                    deliver(callback, new Response<T>(callback.convertResponse(raw), raw.code(), null), true);
                } catch (Throwable t) {
                    deliver(callback, new Response<T>(null, raw.code(), t), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
        }
        MediaType octet = MediaType.parse("application/octet-stream");
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            // This stub sends every file as application/octet-stream, unlike OkGo, which guesses
            // each file's MIME type from its name.
            for (File f : e.getValue()) multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(octet, f));
        }
        return multi.build();
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean ok) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
