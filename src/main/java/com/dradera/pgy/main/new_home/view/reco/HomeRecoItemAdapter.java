package com.dradera.pgy.main.new_home.view.reco;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.DiyGoodsBean;
import com.dradera.pgy.tools.item.GoodsStatePriceClass;

import java.util.List;

/**
 * Cells of the three-column recommendation grid. rowHeight is the height of the hosting
 * RecyclerView, measured after layout by HomeNewRecoAdapter.
 */
public class HomeRecoItemAdapter extends BaseQuickAdapter<DiyGoodsBean, BaseViewHolder> {
    private int rowHeight;

    public HomeRecoItemAdapter(List<DiyGoodsBean> data, int rowHeight) {
        super(R.layout.re_reco_items, data);
        this.rowHeight = rowHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiyGoodsBean item) {
        LinearLayout re_rco_lyout = helper.getView(R.id.re_rco_lyout);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) re_rco_lyout.getLayoutParams();
        // Every cell takes the full grid height, so the row fills the grid. If rowHeight is 0, the
        // cells get no height.
        lp.height = rowHeight;
        re_rco_lyout.setLayoutParams(lp);
        ImageView imageView = helper.getView(R.id.re_rco_img);
        ImgDown.load(imageView, item.thumbnail);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);
        TextView prcie = helper.getView(R.id.xhome_prcie);
        TextView prcie_y = helper.getView(R.id.xhome_yprcie);
        // Price and original price display depend on the goods state.
        GoodsStatePriceClass.state_show_price(item, prcie, prcie_y);
    }
}
