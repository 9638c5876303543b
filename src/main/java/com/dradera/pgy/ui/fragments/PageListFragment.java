/*
 * Shared base for paged list fragments built on BaseListFragment. A subclass passes each page's
 * response to setPageData, which forwards either the page's items or a failure to setRequestData.
 * The subclass also supplies the hint text for the empty view.
 */
package com.dradera.pgy.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enjoy.xbase.ui.old.BaseListFragment;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;

/**
 * 分页列表页（BaseListFragment）共用：一页的回应交给 setRequestData，空页显示提示文字
 */
public abstract class PageListFragment extends BaseListFragment {

    /** 成功码取这一页的数据，否则这一页按失败（null）并提示回应的消息 */
    protected void setPageData(int page, ResponseData<? extends PageResult<?>> data) {
        // The code must match this string exactly; any other code takes the failure path, and its
        // message is shown as a long toast.
        if (data.getCode().equals("000000")) {
            setRequestData(page, data.getContent().getData());
        } else {
            setPageFailed(page, data.getMessage());
        }
    }

    /** 这一页失败（null）并提示 */
    protected void setPageFailed(int page, String msg) {
        setRequestData(page, null);
        CmToast.showLong(getContext(), msg);
    }

    /** 空页的提示文字 */
    protected abstract String getEmptyHint();

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached, and parent only supplies its
        // layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText(getEmptyHint());
        return view;
    }
}
