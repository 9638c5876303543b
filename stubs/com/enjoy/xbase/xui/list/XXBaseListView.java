// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.enjoy.xbase.xui.adapter.BaseRvAdapter;
import com.enjoy.xbase.xui.adapter.BaseRvViewHolder;
import com.enjoy.xbase.xui.load.DefaultLoad;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * XXBaseListFragment 的 View 版：建好后调 onInitBaseComplete，首次挂到窗口时整页加载第 0 页。
 */
public abstract class XXBaseListView extends FrameLayout {
    protected SmartRefreshLayout refreshLayout;
    private ListCore core;
    private boolean loaded;

    public XXBaseListView(Context context) {
        super(context);
        init();
    }

    public XXBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XXBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        core = new ListCore(getContext()) {
            @Override
            void requestData(int page) {
                XXBaseListView.this.requestData(page);
            }

            @Override
            boolean canRefresh() {
                return XXBaseListView.this.canRefresh();
            }

            @Override
            boolean canLoadMore() {
                return XXBaseListView.this.canLoadMore();
            }

            @Override
            int getItemLayoutId(int viewType) {
                return XXBaseListView.this.getItemLayoutId(viewType);
            }

            @Override
            void onBindViewHolder(BaseRvViewHolder holder, int position) {
                XXBaseListView.this.onBindViewHolder(holder, position);
            }

            @Override
            int getItemFooterLayoutId() {
                return XXBaseListView.this.getItemFooterLayoutId();
            }
        };
        refreshLayout = core.refreshLayout;
        addView(core.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        core.init();
        onInitBaseComplete();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            loaded = true;
            refreshAndLoading();
        }
    }

    /** 列表建好后的设置点 */
    public void onInitBaseComplete() {
    }

    public void setDataBackgroundColor(int color) {
        core.setDataBackgroundColor(color);
    }

    public void setLoad(DefaultLoad load) {
        core.setLoad(load);
    }

    public void setHasFooter(boolean hasFooter) {
        core.hasFooter = hasFooter;
    }

    protected int getItemFooterLayoutId() {
        return 0;
    }

    public BaseRvAdapter getAdapter() {
        return core.adapter;
    }

    public Object getData(int position) {
        return core.data.get(position);
    }

    public void refreshAndLoading() {
        core.refreshAndLoading();
    }

    public void setRequestData(int page, List<?> list) {
        core.setRequestData(page, list);
    }

    protected abstract void requestData(int page);

    protected boolean canRefresh() {
        return true;
    }

    protected boolean canLoadMore() {
        return true;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);
}
