/*
 * Shows HomePackCom packages in view_home_com_item rows of a height fixed by the caller. Each row
 * shows the package's first goods image, its name and its price formatted by
 * BankTools.showRmbMoney.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.HomePackCom;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import java.util.List;

public class HomeComAdapter extends BaseQuickAdapter<HomePackCom, BaseViewHolder> {

    /**
     * Pixel height given to the constructor and applied to every row's com_lyout on each bind, so
     * all rows share one height.
     */
    int rowHeight = 0;


    public HomeComAdapter(@Nullable List<HomePackCom> data, int rowHeight) {
        super(R.layout.view_home_com_item, data);
        this.rowHeight = rowHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePackCom item) {

        LinearLayout row = helper.getView(R.id.com_lyout);
        // The row container's height is overwritten with rowHeight on each bind, so the layout's
        // own height for com_lyout never takes effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getLayoutParams();
        layoutParams.height = rowHeight;
        row.setLayoutParams(layoutParams);

        // A null or empty items list passes an empty string to ImgDown.load_null instead of
        // indexing, so get(0) is reached only when at least one goods entry exists.
        ImgDown.load_null((ImageView) helper.getView(R.id.com_img), ListUtils.isEmpty(item.items) ? "":item.items.get(0).getImg());
        helper.setText(R.id.com_name, item.name);
        // price is a String on HomePackCom and goes to showRmbMoney unchanged.
        helper.setText(R.id.com_price, BankTools.showRmbMoney(item.price));
    }
}
