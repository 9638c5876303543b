/*
 * Renders the popup's gift rows: each shows its name and a checked or unchecked box from its
 * select flag, which SureGiftPop sets when a row is tapped.
 */
package com.dradera.pgy.module.place.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GiftList;

import java.util.List;

public class SurePopAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {
    public SurePopAdapter(List<GiftList> data) {
        super(R.layout.re_gift_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftList data) {
        holder.setText(R.id.pop_gift_txt, data.name);

        // Only select == 1 counts as checked; any other value shows the unchecked box.
        if (data.select == 1) {
            holder.setBackgroundRes(R.id.pop_gift_check, R.drawable.icon_checkbox_regist_h);
        } else {
            holder.setBackgroundRes(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
