// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.plug;

import java.io.Serializable;

/**
 * 缓存的数据
 */
public class CacheData<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
