/*
 * Renders flash-sale SaleList entries in item_skill_goods rows: the picture or a default drawable,
 * the sale price formatted by BankTools, the original price struck through, then the name and
 * specification.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.SaleList;
import com.dradera.pgy.tools.BankTools;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomeMsAdapter(@Nullable List<SaleList > data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        // A null or empty picture sets icon_default_goods directly and skips ImgDown, so a
        // recycled row never keeps another item's image.
        if (TextUtils.isEmpty(item.picture)){
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        }else {
            ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img), item.picture);
        }
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        // originalPrice is shown as given, while price goes through showRmbMoney.
        helper.setText(R.id.tv_price_0, item.originalPrice);
        TextView tv_price_0 = helper.getView(R.id.tv_price_0);
        // OR-ing the flag keeps the paint's other flags and adds strikethrough; setting it again
        // on each rebind leaves it unchanged.
        tv_price_0.getPaint().setFlags(tv_price_0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);

    }
}
