// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.xui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.enjoy.xbase.xui.adapter.BaseRvAdapter;
import com.enjoy.xbase.xui.adapter.BaseRvViewHolder;
import com.enjoy.xbase.xui.load.DefaultLoad;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 下拉刷新、分页加载的列表页。建好后调 onInitBaseComplete，再整页加载第 0 页。
 */
public abstract class XXBaseListFragment extends Fragment {
    protected SmartRefreshLayout refreshLayout;
    private ListCore core;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        core = new ListCore(getContext()) {
            @Override
            void requestData(int page) {
                XXBaseListFragment.this.requestData(page);
            }

            @Override
            boolean canRefresh() {
                return XXBaseListFragment.this.canRefresh();
            }

            @Override
            boolean canLoadMore() {
                return XXBaseListFragment.this.canLoadMore();
            }

            @Override
            int getItemLayoutId(int viewType) {
                return XXBaseListFragment.this.getItemLayoutId(viewType);
            }

            @Override
            void onBindViewHolder(BaseRvViewHolder holder, int position) {
                XXBaseListFragment.this.onBindViewHolder(holder, position);
            }

            @Override
            int getItemFooterLayoutId() {
                return XXBaseListFragment.this.getItemFooterLayoutId();
            }
        };
        refreshLayout = core.refreshLayout;
        return core.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        core.init();
        onInitBaseComplete();
        refreshAndLoading();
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

    /** 整页加载并刷新；页面还没建好时由建好后的首次加载代替 */
    public void refreshAndLoading() {
        if (core != null && getView() != null) {
            core.refreshAndLoading();
        }
    }

    public void setRequestData(int page, List<?> list) {
        if (core != null) {
            core.setRequestData(page, list);
        }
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
