/*
 * OkGo callback base that parses the response body with Gson into the type argument declared by
 * the subclass. On failure it shows a network-error toast.
 */
package com.dradera.pgy.tools.xx_tool.xxbase.http.call;

import android.content.Context;

import com.enjoy.xbase.ui.other.CmToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把返回的 JSON 解析成子类声明的 T
 */
public abstract class StringCallBack<T> extends AbsCallback<T> {

    private final Context context;

    public StringCallBack(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads T from the direct generic superclass. It works only for a subclass that names a
        // concrete type, such as an anonymous new StringCallBack<Foo>(ctx){...}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        CmToast.showShort(context, "网络错误,请检查网络是否通畅");
    }
}
