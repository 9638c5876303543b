/*
 * Shows the tracking number and tracking events for one order. initView reads the order number
 * from the intent and sets up a list whose rows show each event's date, time and text. initData
 * asks for the order's logistics; on a success code it puts the tracking number in the header and
 * replaces the list with the returned events. A non-success response shows its message in the
 * header instead, and a failed request shows a toast.
 */
package com.dradera.pgy.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.ExpBean;
import com.dradera.pgy.bean.common.ExpListBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

/**
 * 物流信息
 */
public class ExpressActivity extends BaseXActivity {
    /**
     * Taken from the "orderNumber" extra and used only as the logistics query key.
     */
    private String orderNumber;
    private TextView tv_exp_no;
    /**
     * Starts with an empty list; rows appear only after setNewData in the success callback.
     */
    private BaseQuickAdapter<ExpListBean, BaseViewHolder> adapter;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("物流信息");
        orderNumber = getIntent().getStringExtra("orderNumber");
        tv_exp_no = findViewById(R.id.tv_exp_no);
        RecyclerView exp_re = findViewById(R.id.exp_re);
        adapter = new BaseQuickAdapter<ExpListBean, BaseViewHolder>(R.layout.item_express, new ArrayList<ExpListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExpListBean item) {
                // Date and time are joined with a single space into one line of text.
                helper.setText(R.id.tv_exp_time, item.date + " " + item.time);
                helper.setText(R.id.tv_exp_explain, item.explain);
            }
        };
        exp_re.setAdapter(adapter);
        exp_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildgetOrderLogistics(orderNumber).submit(new RequestBack<ResponseData<ExpBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<ExpBean> data) {
                // The loading view is hidden on both success and failure before anything else is
                // shown.
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    tv_exp_no.setText("物流单号：" + data.getContent().ErpOrder);
                    adapter.setNewData(data.getContent().LogisticsInfo);
                } else {
                    // The server message goes into the tracking-number line, so no toast appears
                    // and the list keeps whatever it already held.
                    tv_exp_no.setText(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ExpressActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
