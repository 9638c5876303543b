/*
 * Paged list of 爆款金 detail rows built on BaseLitsViewGroup. setAdapter supplies an adapter that
 * binds remark, time and amount; httpRequestData fetches one page and hands the rows plus page
 * number and total page count to simpleRequestData, which is where paging state is kept. Any
 * failure or non-success code only hides the loading indicator.
 */
package com.dradera.pgy.module.activits;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.bean.PageList;
import com.dradera.pgy.module.activits.bean.ExplosiveItem;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * 爆款金明细列表，上拉加载下一页
 */
public class ExplosiveListView extends BaseLitsViewGroup {

    /**
     * All four constructors only pass through, so the view works from code or from a layout.
     */
    public ExplosiveListView(Context context) {
        super(context);
    }

    public ExplosiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExplosiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExplosiveListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list; rows arrive through simpleRequestData.
        return new BaseQuickAdapter<ExplosiveItem, BaseViewHolder>(R.layout.item_explosive, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExplosiveItem item) {
                helper.setText(R.id.tv_remark, item.remark);
                helper.setText(R.id.tv_time, item.createTime);
                // amount is shown as delivered, with no formatting.
                helper.setText(R.id.tv_amount, item.amount);
            }
        };
    }

    @Override
    protected boolean isLoadMore() {
        // Always true, so the base keeps offering the next page.
        return true;
    }

    /**
     * page 从 1 开始，接口自己加 1
     */
    @Override
    protected void httpRequestData(int page) {
        // The base counts pages from 1 and the request takes page - 1; for example the first load,
        // page 1, asks for index 0.
        CommonApi.buildExplosiveApiBut(page - 1).submit(new RequestBack<ResponseData<PageList<ExplosiveItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<ExplosiveItem>> data) {
                if (data.getCode().equals("000000")) {
                    // pageNumber and totalPage from the response let the base decide whether
                    // another page exists.
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    // Non-success code ends the loading state without touching the list.
                    hideLoading();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }
}
