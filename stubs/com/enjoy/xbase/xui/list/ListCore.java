// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
// The list part shared by XXBaseListFragment, XXBaseListView and XXSuperListView.
package com.enjoy.xbase.xui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.xui.adapter.BaseRvAdapter;
import com.enjoy.xbase.xui.adapter.BaseRvViewHolder;
import com.enjoy.xbase.xui.load.DefaultLoad;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载布局 > SmartRefreshLayout > RecyclerView。页码从 0 开始：刷新请求第 0 页，加载更多请求下一页。
 */
abstract class ListCore {
    private static final int TYPE_FOOTER = -1;

    final DefaultLoad.LoadView root;
    final SmartRefreshLayout refreshLayout;
    final BaseRvAdapter adapter;
    final List<Object> data = new ArrayList<>();
    boolean hasFooter;
    private final RecyclerView recyclerView;
    private int page;
    private boolean noMore;

    abstract void requestData(int page);

    abstract boolean canRefresh();

    abstract boolean canLoadMore();

    abstract int getItemLayoutId(int viewType);

    abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    abstract int getItemFooterLayoutId();

    ListCore(Context context) {
        root = new DefaultLoad.LoadView(context);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRvAdapter() {
            @Override
            protected int getItemLayoutId(int viewType) {
                return viewType == TYPE_FOOTER ? getItemFooterLayoutId() : ListCore.this.getItemLayoutId(viewType);
            }

            @NonNull
            @Override
            public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType == TYPE_FOOTER) {
                    return new BaseRvViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(getItemFooterLayoutId(), parent, false), this);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
                if (position < data.size()) {
                    ListCore.this.onBindViewHolder(holder, position);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position < data.size() ? 0 : TYPE_FOOTER;
            }

            @Override
            public int getItemCount() {
                return data.size() + (showFooter() ? 1 : 0);
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setOnRefreshListener(l -> requestData(0));
        refreshLayout.setOnLoadMoreListener(l -> requestData(page + 1));
        root.addView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setLoadRefresh(this::refreshAndLoading);
    }

    /** 按 canRefresh/canLoadMore 开关刷新和加载更多 */
    void init() {
        refreshLayout.setEnableRefresh(canRefresh());
        refreshLayout.setEnableLoadMore(canLoadMore());
    }

    void setDataBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    void setLoad(DefaultLoad load) {
        root.setLoad(load);
    }

    /** 整页加载并请求第 0 页 */
    void refreshAndLoading() {
        root.showLoad();
        requestData(0);
    }

    /** 一页的结果：null 为失败（首页显示失败页），首页空为空页，后面的页追加，空页后不再加载更多 */
    void setRequestData(int page, List<?> list) {
        if (page == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (list == null) {
            if (page == 0) {
                root.showFaill();
            }
            return;
        }
        if (page == 0) {
            data.clear();
        }
        data.addAll(list);
        this.page = page;
        noMore = list.isEmpty();
        refreshLayout.setEnableLoadMore(canLoadMore() && !noMore);
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            root.showEmpty();
        } else {
            root.showData();
        }
    }

    private boolean showFooter() {
        return hasFooter && noMore && !data.isEmpty() && getItemFooterLayoutId() != 0;
    }
}
