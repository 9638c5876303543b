/*
 * Binds each Brand to an item_view_home_brand row by handing its img value to ImgDown.load_null
 * for the iv_brand image; the brand's name and id are never shown.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.Brand;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {
    public HomeBrandAdapter(@Nullable List<Brand> data) {
        super(R.layout.item_view_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImgDown.load_null((ImageView) helper.getView(R.id.iv_brand), item.img);
    }
}
