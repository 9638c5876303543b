/*
 * Adapter for the recommended goods on the detail page. setGoods copies the given list into the
 * adapter's own list and refreshes. Each row shows the image, the name, and either the formatted
 * price or 审核中 when priceEnable is false. Each holder keeps the item last bound to it, and its
 * click listener opens GoodsDetailActivity for that item's id.
 */
package com.dradera.pgy.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的推荐商品（横向卡片），点击打开该商品详情
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ItemHolder> {
    private Context context;
    /**
     * The adapter's own list, never the caller's. setGoods replaces its contents in place.
     */
    private List<HomeItem> goods = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Later changes to the caller's list do not show up here. Passing null throws in addAll.
     */
    public void setGoods(List<HomeItem> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        HomeItem item = goods.get(position);
        // Each bind stores the item, so the click listener, set once per holder, opens the goods
        // currently shown after the holder is recycled.
        holder.item = item;
        ImgDown.loadGoods(holder.ivImg, item.img);
        holder.tvName.setText(item.name);
        // When priceEnable is false the price is hidden and 审核中 is shown instead.
        holder.tvPrice.setText(item.priceEnable ? BankTools.showRmbMoney(item.sellingPrice) : "审核中");
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        TextView tvName;
        TextView tvPrice;
        HomeItem item;

        ItemHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            // The listener is registered once per holder in its constructor rather than on every
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(context, item.id);
        }
    }
}
