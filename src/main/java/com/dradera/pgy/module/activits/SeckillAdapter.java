/*
 * Binds each SaleList row of the flash-sale list into the item_seckill layout: product image,
 * name, specification, sale price, struck-through original price, remaining stock and a buy
 * button. convert only registers the buy button's id for child clicks, so the hosting screen must
 * set an item-child click listener to react to it.
 */
package com.dradera.pgy.module.activits;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.SaleList;
import com.dradera.pgy.tools.BankTools;

import java.util.List;

/**
 * 秒杀商品行：图、名称、规格、秒杀价、原价、剩余数量、抢购按钮
 */
public class SeckillAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public SeckillAdapter(List<SaleList> data) {
        super(R.layout.item_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img), item.picture);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.originalPrice));
        TextView tv_price_0 = helper.getView(R.id.tv_price_0);
        // OR-ing in the strike-through flag keeps the paint's other existing flags, and
        // re-applying it on a recycled row changes nothing.
        tv_price_0.getPaint().setFlags(tv_price_0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A null quantity shows as 剩余0件 rather than the text "null".
        helper.setText(R.id.tv_stock, "剩余" + (item.quantity == null ? 0 : item.quantity) + "件");
        helper.addOnClickListener(R.id.tv_btn_buy);
    }
}
