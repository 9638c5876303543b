/*
 * Shows one order's header and its goods, found by the order number passed in the start intent.
 * initView reads that number, finds the header views and installs an OrderGoodsFragment. initData
 * then sends two independent requests with the number: the order detail fills the header, and the
 * goods list is handed to the fragment. Only the detail request drives the loading view, and each
 * request reports its own failure by toast without touching the other.
 */
package com.dradera.pgy.module.order;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.OrderItem;
import com.dradera.pgy.bean.goods.OrderGoods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.order.fragment.OrderGoodsFragment;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseXActivity {
    /**
     * Read from the "orderNumber" extra in initView and used as the key for both requests; it is
     * null if the activity was started without that extra.
     */
    private String orderNumber;
    private TextView tv_order_number, tv_order_status, tv_order_time, tv_order_price;
    /**
     * Kept so the goods response can be pushed into the same instance that was placed in
     * fragment_content.
     */
    private OrderGoodsFragment goodsFragment;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单详情");
        orderNumber = getIntent().getStringExtra("orderNumber");
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_price = findViewById(R.id.tv_order_price);
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, goodsFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden in both callbacks of the detail request only; the goods request below does not
        // affect it.
        showLoadingView();
        CommonApi.buildOrderDetailApi(orderNumber).submit(new RequestBack<ResponseData<OrderItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OrderItem> data) {
                hideLoadingView();
                // A code other than "000000" leaves the header views unchanged and shows the
                // server message instead.
                if (data.getCode().equals("000000")) {
                    OrderItem item = data.getContent();
                    tv_order_number.setText("订单号：" + item.getOrderNumber());
                    tv_order_status.setText(item.getStatusName());
                    tv_order_time.setText("下单时间：" + item.getCreateTime());
                    // The amount is formatted by BankTools.showRmbMoney and placed after the fixed
                    // prefix.
                    tv_order_price.setText("应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(OrderDetailActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
        // Sent right after the detail request without waiting for it, so the two responses may
        // arrive in either order.
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> data) {
                if (data.getCode().equals("000000")) {
                    goodsFragment.setOrderGoods(data.getContent());
                } else {
                    CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(OrderDetailActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
