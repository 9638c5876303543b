// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.xui.adapter.BaseRvViewHolder;

/**
 * 列表的请求、行布局和绑定交给 EachInter 的列表 View
 */
public class XXSuperListView extends XXBaseListView {
    private EachInter eachInter;

    public XXSuperListView(Context context) {
        super(context);
    }

    public XXSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEachInter(EachInter eachInter) {
        this.eachInter = eachInter;
    }

    @Override
    protected void requestData(int page) {
        if (eachInter != null) {
            eachInter.requestData(this, page);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return eachInter.getItemLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        eachInter.onBindViewHolder(holder, position);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return eachInter == null ? 0 : eachInter.getItemFooterLayoutId();
    }

    /** 列表接口：请求一页（结果交给 view.setRequestData）、行布局、绑定、item 底布局 */
    public static abstract class EachInter {
        protected abstract void requestData(XXSuperListView view, int page);

        protected abstract int getItemLayoutId(int viewType);

        protected abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

        protected int getItemFooterLayoutId() {
            return 0;
        }
    }
}
