// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.qk.impi;

import com.enjoy.xbase.qk.bean.ERR;

/**
 * 请求回调，都在主线程调用。T 取自匿名子类的泛型参数，响应按它用 Gson 解析。
 */
public abstract class RequestBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T data);

    public abstract void onFailed(ERR err);
}
