/*
 * Callback shapes that pass an int type or code plus a varargs payload, for view/popup events and
 * request results.
 */
package com.dradera.pgy.tools.xx_tool;

/**
 * 通用回调
 */
public interface OnAppListener {

    /**
     * 自定义 View / Popup 回调
     */
    interface OnViewChangeListener {
        void onCallback(int type, Object... obj);
    }

    /**
     * 请求回调
     */
    interface OnHttpListener {
        void onCallback(int code, Object... obj);
    }
}
