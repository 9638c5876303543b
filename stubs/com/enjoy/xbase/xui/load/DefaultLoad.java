// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.xui.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.enjoy.xbase.ui.load.DefaultLoadView;

/**
 * 列表的状态页来源：各状态的布局和显示/隐藏时的回调。由列表的 setLoad 装上。
 */
public abstract class DefaultLoad {
    /** 装着本状态页的加载布局 */
    protected DefaultLoadView loadView;

    protected abstract void onLoadShow(View view, boolean isRefresh, Object data);

    protected abstract void onLoadHide(View view);

    protected abstract void onFailShow(View view, boolean isRefresh, Object data);

    protected abstract void onFailHide(View view);

    protected abstract void onEmptyShow(View view, boolean isRefresh, Object data);

    protected abstract void onEmptyHide(View view);

    protected abstract void onLoadingShow(View view, boolean isRefresh, Object data);

    protected abstract void onLoadingHide(View view);

    protected abstract int getEmptyLayoutId();

    protected abstract int getFailLayoutId();

    protected abstract int getLoadLayoutId();

    protected abstract int getLoadingLayoutId();

    /**
     * 列表用的加载布局：装了 DefaultLoad 时状态页由它提供（列表状态都来自首页刷新，isRefresh 为 true）
     */
    public static class LoadView extends DefaultLoadView {
        private DefaultLoad load;

        public LoadView(Context context) {
            super(context);
        }

        public void setLoad(DefaultLoad load) {
            clearStates();
            this.load = load;
            if (load != null) {
                load.loadView = this;
            }
        }

        @Override
        protected View createStateView(int state) {
            if (load == null) {
                return super.createStateView(state);
            }
            int id = state == STATE_LOAD ? load.getLoadLayoutId() : state == STATE_FAIL ? load.getFailLayoutId()
                    : state == STATE_EMPTY ? load.getEmptyLayoutId() : load.getLoadingLayoutId();
            return LayoutInflater.from(getContext()).inflate(id, this, false);
        }

        @Override
        protected void onStateShow(int state, View view) {
            if (load == null) {
                return;
            }
            if (state == STATE_LOAD) {
                load.onLoadShow(view, true, null);
            } else if (state == STATE_FAIL) {
                load.onFailShow(view, true, null);
            } else if (state == STATE_EMPTY) {
                load.onEmptyShow(view, true, null);
            } else {
                load.onLoadingShow(view, true, null);
            }
        }

        @Override
        protected void onStateHide(int state, View view) {
            if (load == null) {
                return;
            }
            if (state == STATE_LOAD) {
                load.onLoadHide(view);
            } else if (state == STATE_FAIL) {
                load.onFailHide(view);
            } else if (state == STATE_EMPTY) {
                load.onEmptyHide(view);
            } else {
                load.onLoadingHide(view);
            }
        }
    }
}
