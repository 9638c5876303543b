/*
 * Coupon centre screen wrapping a CouponListView. initListener listens for the get button inside
 * each row. A tap on a coupon not yet received sends a claim request with its id, and on success
 * the list reloads so that row switches to its received look. Server refusals and network failures
 * show a toast and leave the list unchanged.
 */
package com.dradera.pgy.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 领券中心：分页列出可领的券，点“立即领取”领一张
 */
public class CouponActivity extends BaseXActivity {

    private CouponListView coupon_list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("领券中心");
    }

    @Override
    protected void initView() {
        super.initView();
        coupon_list = findViewById(R.id.coupon_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A child-click listener is used because the list registers only tv_btn_get as clickable
        // inside each row.
        coupon_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponItem item = (CouponItem) adapter.getData().get(position);
                // receive == 1 marks a coupon already claimed, matching the 已领取 text the list
                // shows, so a tap on it does nothing. Any other value, including 0, allows a
                // claim.
                if (view.getId() == R.id.tv_btn_get && item.receive != 1) {
                    receive(item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first page. Later pages are requested by the list on pull-up.
        coupon_list.refreshLoading();
    }

    private void receive(CouponItem item) {
        showLoadingView();
        // The numeric coupon id is turned into a string for the claim API.
        CommonApi.buildCouponreceiveApi(item.id + "").submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(CouponActivity.this, "领取成功");
                    // The whole list is reloaded instead of patching the item, so the new receive
                    // flag comes from the server.
                    coupon_list.refresh();
                } else {
                    CmToast.showLong(CouponActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(CouponActivity.this, "领取失败,请检查网络是否通畅");
            }
        });
    }
}
