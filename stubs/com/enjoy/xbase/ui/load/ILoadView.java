// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.load;

public interface ILoadView {
    /** 显示数据，隐藏各状态页 */
    void showData();

    /** 在数据上面显示加载中 */
    void showLoading();
}
