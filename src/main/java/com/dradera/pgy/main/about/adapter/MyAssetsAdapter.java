/*
 * Renders AssetsItem rows into item_about_assets through BaseQuickAdapter, which creates and binds
 * the holders.
 */
package com.dradera.pgy.main.about.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.main.about.other.AssetsItem;

import java.util.List;

/**
 * 我的资产
 */
public class MyAssetsAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {

    public MyAssetsAdapter(List<AssetsItem> datas) {
        super(R.layout.item_about_assets, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, AssetsItem item) {
        // Uses the same view ids and layout as AssetsAdapter but attaches no click handling, so it
        // only displays values.
        holder.setText(R.id.tv_val, item.value);
        holder.setText(R.id.tv_name, item.menuName);
    }


}
