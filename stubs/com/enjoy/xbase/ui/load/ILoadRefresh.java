// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.load;

/** 失败页点“重新加载”时回调 */
public interface ILoadRefresh {
    void onRefresh();
}
