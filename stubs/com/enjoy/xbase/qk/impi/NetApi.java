// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.qk.impi;

/**
 * 可提交的网络请求
 */
public interface NetApi {
    <T> void submit(RequestBack<T> back);
}
