/*
 * Extends the xbase list fragment with a background color, a load view taken from its root, hooks
 * for view and listener setup, and two helpers that reach into the inflated layout. Both helpers
 * search the root depth-first for the first view of a given class, so they work without knowing
 * the parent's view ids.
 */
package com.dradera.pgy.module.product.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.ui.load.ILoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表基类：在 xbase 旧版列表页上加背景色、加载中视图、已加载数据和自动加载更多
 */
public abstract class BaseListFragment extends com.enjoy.xbase.ui.old.BaseListFragment {
    protected ILoadView loadView;
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is kept for the find-based helpers. It must implement ILoadView, or the cast below
        // throws.
        root = super.onCreateView(inflater, container, savedInstanceState);
        // 根布局即加载视图，第一次请求前就要可用
        loadView = (ILoadView) root;
        root.setBackgroundColor(getBackgroundColor());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Subclass setup runs before the parent's onViewCreated, so views and listeners are ready
        // when the parent continues.
        initView();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Opaque white by default; subclasses override this to change the root's background.
     */
    protected int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    /** 已加载的全部数据 */
    public List getAllData() {
        // Before onCreateView, root is null, so find returns null and the result is an empty list.
        List<Object> all = new ArrayList<>();
        RecyclerView rv = find(root, RecyclerView.class);
        // The item count comes from the first RecyclerView's adapter; with no list or no adapter,
        // the count is 0.
        int n = rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            all.add(getData(i));
        }
        return all;
    }

    /** 滑到底部时自动加载下一页 */
    public void setEnableAutoLoadMore(boolean enable) {
        SmartRefreshLayout refresh = find(root, SmartRefreshLayout.class);
        // Without a SmartRefreshLayout in the tree, including before the view exists, the call
        // does nothing.
        if (refresh != null) {
            refresh.setEnableAutoLoadMore(enable);
        }
    }

    /**
     * Pre-order depth-first search that checks v itself before its children and returns the first
     * match. It returns null for a null view or when nothing matches.
     */
    private static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
