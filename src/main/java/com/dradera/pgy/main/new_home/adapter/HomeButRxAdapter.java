/*
 * Fills item_view_home_bt_rx rows from HomeItem entries: the image goes through ImgDown.load, the
 * name and specification are set as text, and the price depends on priceEnable. Each bind also
 * sets the state of the home_but_view divider from the holder's adapter position, so the first two
 * rows differ from the rest.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;

import java.util.List;

public class HomeButRxAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeButRxAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_view_home_bt_rx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load((ImageView) helper.getView(R.id.home_but_img), item.img);
        helper.setText(R.id.home_but_name, item.name);
        helper.setText(R.id.home_but_gg, item.specification);
        // Adapter positions 0 and 1 pass true to setGone and every later position passes false.
        // Both branches always set the state, so a recycled holder moved to a new position never
        // keeps the old row's state.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.home_but_view, true);
        } else {
            helper.setGone(R.id.home_but_view, false);
        }
        // When prices are disabled, the fixed text 审核中 (under review) replaces the formatted
        // sellingPrice.
        if (item.priceEnable) {
            helper.setText(R.id.home_but_price, BankTools.showRmbMoney(item.sellingPrice));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
    }
}
