/*
 * Fills item_activit_centent_1 rows from HomeItem goods. Each row gets the image with
 * icon_default_goods as fallback, the name and specification, the retail price struck through and
 * the selling price. priceEnable then decides whether the selling price or 审核中 (under review)
 * appears, and the state of the struck-through field.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;

import java.util.List;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeWeekAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // icon_default_goods is passed for both extra drawable arguments of ImgDown.load.
        ImgDown.load((ImageView) helper.getView(R.id.iv_img), item.img, R.drawable.icon_default_goods, R.drawable.icon_default_goods);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.retailPrice));
        TextView tv_price_0 = helper.getView(R.id.tv_price_0);
        // Adds strikethrough to the existing paint flags without clearing any others.
        tv_price_0.setPaintFlags(tv_price_0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));
        // true sets sellingPrice and passes true to setGone for tv_price_0; false sets the text
        // 审核中 and passes false. Both branches set both views, so recycled rows carry nothing over.
        if (item.priceEnable) {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.sellingPrice));
            helper.setGone(R.id.tv_price_0,true);
        } else {
            helper.setText(R.id.tv_price, "审核中");
            helper.setGone(R.id.tv_price_0,false);
        }

    }
}
