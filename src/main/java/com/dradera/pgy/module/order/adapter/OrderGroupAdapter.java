/*
 * Binds each OrderItem to an order row showing its number, status, time, item count and payable
 * amount. The row's action buttons are shown or hidden from the order's status, hemp-voucher state
 * and invoice list. Button clicks are registered for the owner of the adapter to handle.
 */
package com.dradera.pgy.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.OrderItem;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import java.util.List;

/**
 * 订单列表
 */
public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        // Registers the row's buttons as child clicks, leaving the action for each button to
        // whoever listens on this adapter.
        helper.addOnClickListener(R.id.v_btn_scan, R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_4, R.id.tv_btn_5, R.id.tv_btn_6);
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrderNumber());
        helper.setText(R.id.tv_order_status, item.getStatusName());
        helper.setText(R.id.tv_order_time, item.getCreateTime());
        helper.setText(R.id.tv_order_num, "共" + item.getGoodsNum() + "件商品");
        helper.setText(R.id.tv_order_price, BankTools.showRmbMoney(item.getPayableAmount()));
        //待付款才能支付、取消
        helper.setGone(R.id.tv_btn_1, item.getStatus() == 1);
        // Each button's visibility is set on every bind, so a recycled row never keeps the buttons
        // of the order it showed before.
        helper.setGone(R.id.tv_btn_2, item.getStatus() == 1);
        //含麻订单凭证: 1 上传 2 查看
        helper.setGone(R.id.tv_btn_4, item.getHempStatus() != 0);
        // The voucher button is hidden when hempStatus is 0. Status 2 labels it as view, and any
        // other non-zero value labels it as upload.
        helper.setText(R.id.tv_btn_4, item.getHempStatus() == 2 ? "查看凭证" : "上传凭证");
        // The invoice button appears only when the order carries a non-empty electronic invoice
        // list.
        helper.setGone(R.id.tv_btn_5, !ListUtils.isEmpty(item.getElectronicInvoice()));
        //已发货的订单看物流
        helper.setGone(R.id.tv_btn_6, item.getStatus() == 3 || item.getStatus() == 4);
    }
}
