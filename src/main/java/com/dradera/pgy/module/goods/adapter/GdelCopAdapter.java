/*
 * List adapter for CouponItem rows in the re_gdel_cop layout. It binds only each coupon's name and
 * ignores all other fields. CouponDialog uses it for its coupon list.
 */
package com.dradera.pgy.module.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CouponItem;

import java.util.List;

/**
 * 优惠券小标签（券名）
 */
public class GdelCopAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public GdelCopAdapter(List<CouponItem> data) {
        super(R.layout.re_gdel_cop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.gdel_cop_text, item.name);
    }
}
