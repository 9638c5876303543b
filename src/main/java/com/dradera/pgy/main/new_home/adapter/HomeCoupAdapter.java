/*
 * Binds HomeItem coupons to item_home_view_coupon rows, showing only the denomination and the
 * title.
 */
package com.dradera.pgy.main.new_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;

import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeCoupAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Concatenating with an empty string gives a CharSequence whatever the field's type, and a
        // null denomination shows as the text null.
        helper.setText(R.id.tv_num, "" + item.denomination);
        helper.setText(R.id.tv_conditions, item.title);

    }
}
