/*
 * Shows one title row per PlaceGoods.GiftGoods, setting tv_title to the gift's remark. The caller
 * supplies the layout, which must contain tv_title.
 */
package com.dradera.pgy.main.cart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.PlaceGoods;

/**
 * 赠品
 */
public class GiveawayTitleAdapter extends BaseQuickAdapter<PlaceGoods.GiftGoods, BaseViewHolder> {

    public GiveawayTitleAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlaceGoods.GiftGoods model) {
        holder.setText(R.id.tv_title, model.getRemark());
    }
}
