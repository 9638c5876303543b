// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.LoadMutual;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版列表页：加载布局 > SmartRefreshLayout > RecyclerView，行由子类建和绑定。
 * 页码从 0 开始；建好后整页加载第 0 页，下拉请求第 0 页，加载更多请求下一页。
 */
public abstract class BaseListFragment extends Fragment {
    private final List<Object> data = new ArrayList<>();
    private DefaultLoadView root;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int page;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new DefaultLoadView(getContext());
        root.setLoadMutual(new LoadMutual() {
            @Override
            public View createEmptyView(ViewGroup parent) {
                return createRefreshEmptyView(parent);
            }
        });
        root.setLoadRefresh(() -> {
            root.showLoad();
            requestData(0);
        });
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return onCreateRvViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                onBindRvViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        rv.setAdapter(adapter);
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshContent(rv);
        refreshLayout.setEnableRefresh(canRefresh());
        refreshLayout.setEnableLoadMore(canLoadmore());
        refreshLayout.setOnRefreshListener(l -> requestData(0));
        refreshLayout.setOnLoadMoreListener(l -> requestData(page + 1));
        root.addView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    /** 重新请求第 0 页；没有数据时整页加载 */
    public void refreshData() {
        if (root == null) {
            return;
        }
        if (data.isEmpty()) {
            root.showLoad();
        }
        requestData(0);
    }

    /** 一页的结果：null 为失败（首页显示失败页），首页空为空页，后面的页追加，空页后不再加载更多 */
    public void setRequestData(int page, List<?> list) {
        if (root == null) {
            return;
        }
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
        refreshLayout.setEnableLoadMore(canLoadmore() && !list.isEmpty());
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            root.showEmpty();
        } else {
            root.showData();
        }
    }

    public Object getData(int position) {
        return data.get(position);
    }

    protected abstract void requestData(int page);

    protected boolean canRefresh() {
        return true;
    }

    protected boolean canLoadmore() {
        return true;
    }

    /** 空数据页，默认用 DefaultLoadView 的 */
    protected View createRefreshEmptyView(ViewGroup parent) {
        return null;
    }

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position);
}
