/*
 * Renders MenuItem rows into item_about_menu through BaseQuickAdapter, giving each row an icon and
 * a label taken from its item.
 */
package com.dradera.pgy.main.about.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.main.about.other.MenuItem;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MyMenuAdapter(List<MenuItem> datas) {
        super(R.layout.item_about_menu, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuItem item) {
        // item.icon is passed straight to setImageResource, so it must be a drawable resource id,
        // such as the R.drawable values MenuDatas supplies.
        holder.setImageResource(R.id.iv_icon, item.icon);
        holder.setText(R.id.tv_name, item.menuName);
    }


}
