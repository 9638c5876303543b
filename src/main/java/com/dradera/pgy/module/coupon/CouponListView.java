/*
 * Paged coupon list with pull-to-refresh and pull-up loading, built on BaseLitsViewGroup. The base
 * class calls httpRequestData with a page number, and results return through simpleRequestData.
 * The total page count is inferred from the size of each returned page. Row binding registers the
 * get button for child clicks and greys it out once the coupon is received.
 */
package com.dradera.pgy.module.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * 领券中心列表，下拉刷新、上拉加载
 */
public class CouponListView extends BaseLitsViewGroup {

    public CouponListView(Context context) {
        super(context);
    }

    public CouponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_center, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CouponItem item) {
                // Registering tv_btn_get here is what lets CouponActivity's child-click listener
                // receive taps on it.
                helper.addOnClickListener(R.id.tv_btn_get);
                // The denomination is printed after a yuan sign exactly as the bean holds it.
                helper.setText(R.id.tv_price, "¥" + item.denomination);
                helper.setText(R.id.tv_condition, item.useCondition);
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_time, item.useStartDate + " 至 " + item.useEndDate);
                helper.setText(R.id.tv_btn_get, item.receive == 1 ? "已领取" : "立即领取");
                // Both text and colour are set on every bind, because recycled rows would
                // otherwise keep the previous coupon's state.
                helper.setBackgroundColor(R.id.tv_btn_get, mContext.getColor(item.receive == 1 ? R.color.home_gray : R.color.home_red));
            }
        };
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        // The request page is one below the base class's page, so page 1 is sent as 0.
        CommonApi.buildCouponsApi(page - 1).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                if (data.getCode().equals("000000")) {
                    // A page with fewer than 40 items is treated as the last one. For example, if
                    // page 3 returns 12 items the total is reported as 3 and loading stops. If it
                    // returns 40, the total is reported as 4 and the base class may request page
                    // 4.
                    simpleRequestData(data.getContent().getData(), page, data.getContent().getData().size() < 40 ? page : page + 1);
                } else {
                    // A non-success code only stops the loading indicator.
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
