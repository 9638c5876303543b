/*
 * Shows gift rows for either PlaceGoods.GiftGoods or OrderGoods.GiveView items in a single
 * adapter, with the row layout chosen by the caller. Both branches fill the same four views: a tag
 * showing 赠 or 换 by category, the gift name, an "X" quantity, and a line total of quantity times
 * unit price formatted by BankTools.showRmbMoney. Items of any other type fall through both checks
 * and leave the row as it was.
 */
package com.dradera.pgy.main.cart.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.OrderGoods;
import com.dradera.pgy.bean.goods.PlaceGoods;
import com.dradera.pgy.tools.BankTools;

/**
 * 赠品
 */
public class GiveawayListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_icon_tips, tv_zp_name, tv_zp_num and tv_zp_price, since
     * convert looks up each of them.
     */
    public GiveawayListAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {

        if (item instanceof PlaceGoods.GiftGoods) {
            PlaceGoods.GiftGoods model = (PlaceGoods.GiftGoods) item;
            TextView tv_icon_tips = holder.getView(R.id.tv_icon_tips);
            // Category 0 gives 赠 on bg_tag_5, and any other value gives 换 on bg_tag_8. Both
            // branches set the text and the background, so a recycled row never keeps the previous
            // item's tag.
            if (model.getCategory() == 0) {
                tv_icon_tips.setText("赠");
                tv_icon_tips.setBackgroundResource(R.drawable.bg_tag_5);

            } else {
                tv_icon_tips.setText("换");
                tv_icon_tips.setBackgroundResource(R.drawable.bg_tag_8);
            }

            holder.setText(R.id.tv_zp_name, model.getName());
            holder.setText(R.id.tv_zp_num, "X" + model.getGiveawayQuantity());
            // The line total is computed before formatting, so a quantity of 3 at a unit price of
            // 20 passes 60 to showRmbMoney.
            holder.setText(R.id.tv_zp_price, BankTools.showRmbMoney(model.getGiveawayQuantity() * model.getGiftPrice()));
        } else if (item instanceof OrderGoods.GiveView) {
            OrderGoods.GiveView model = (OrderGoods.GiveView) item;
            TextView tv_icon_tips = holder.getView(R.id.tv_icon_tips);
            if (model.getCategory() == 0) {
                tv_icon_tips.setText("赠");
                tv_icon_tips.setBackgroundResource(R.drawable.bg_tag_5);

            } else {
                tv_icon_tips.setText("换");
                tv_icon_tips.setBackgroundResource(R.drawable.bg_tag_8);
            }
            // GiveView supplies the same data through getGiftName and getGiftNumber instead of
            // getName and getGiveawayQuantity.
            holder.setText(R.id.tv_zp_name, model.getGiftName());
            holder.setText(R.id.tv_zp_num, "X" + model.getGiftNumber());
            holder.setText(R.id.tv_zp_price, BankTools.showRmbMoney(model.getGiftNumber() * model.getGiftPrice()));
        }
    }


}
