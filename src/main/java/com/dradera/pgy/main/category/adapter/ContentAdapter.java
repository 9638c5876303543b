/*
 * Fills the right-hand pane for one selected category: each row is a sub-category with its name, a
 * count and a two-column grid of its own children. setCateItems swaps the whole category and
 * redraws. The row count follows the sub-list, with one placeholder row when there is no category
 * or sub-list. Tapping a row's count or layout opens the goods list filtered by that sub-category
 * and titled with the parent category's name.
 */
package com.dradera.pgy.main.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CateItem;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.module.product.GoodListActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter {
    private Context context;
    private CateItem cateItem;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is allowed and leads to the single placeholder row.
     */
    public void setCateItems(CateItem cateItem) {
        this.cateItem = cateItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 2 for every position, so rows come from the item layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopViewHolder(view);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= 0) {
            // Each row binds the sub-category at its index together with the parent's name; with
            // no category or sub-list it gets an empty name and null, which setData draws as a
            // placeholder.
            if (cateItem != null && cateItem.getSubList() != null && cateItem.getSubList().size() >= position) {
                ((ItemViewHolder) holder).setData(cateItem.getCategoryName(), cateItem.getSubList().get(position));
            } else {
                ((ItemViewHolder) holder).setData("", null);
            }
        } else {
            ((TopViewHolder) holder).setData(cateItem);
        }
    }

    @Override
    public int getItemCount() {
        // Example: a category with 4 sub-categories gives 4 rows; a null category or sub-list
        // gives 1, so the placeholder still shows.
        if (cateItem != null && cateItem.getSubList() != null)
            return cateItem.getSubList().size();
        else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView tvNum;
        private CateItem cateItem;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvNum.setOnClickListener(this);
        }

        public void setData(CateItem cateItem) {
            this.cateItem = cateItem;
            if (cateItem != null) {
                ImgDown.load(ivImg, cateItem.getIcon());
                tvNum.setText("全部：" + cateItem.getCount() + "种");
            } else
                ivImg.setImageResource(R.drawable.icon_default_goods);
        }

        @Override
        public void onClick(View view) {
            if (cateItem != null) {
                GoodsWords words = new GoodsWords();
                words.pharmaCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context, cateItem.getCategoryName(), words);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvNum;
        private CateItem cateItem;
        private RecyclerView rvContent;
        private List<CateItem> cateItems = new ArrayList<>();
        private GridAdapter adapter;
        private String cateName;
        private LinearLayout llLyout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            rvContent = itemView.findViewById(R.id.rv_content);
            llLyout = itemView.findViewById(R.id.ll_lyout);
            // Each row owns a two-column vertical grid whose adapter reads this holder's cateItems
            // by reference, so setData only refills that list and notifies.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setReverseLayout(false);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridLayoutManager);
            adapter = new GridAdapter(context, cateItems);
            rvContent.setAdapter(adapter);
            // Both the count label and the row layout open the goods list.
            tvNum.setOnClickListener(this);
            llLyout.setOnClickListener(this);
        }

        public void setData(String cateName, CateItem cateItem) {
            this.cateName = cateName;
            this.cateItem = cateItem;
            // The list is cleared before the null checks, so a placeholder row, or a sub-category
            // with no child list, also shows an empty grid.
            cateItems.clear();
            if (cateItem == null) {
                tvName.setText("______");
                tvNum.setText("( 共0种 )");
            } else {
                tvName.setText(cateItem.getCategoryName());
                tvNum.setText("( 共" + cateItem.getCount() + "种 )");
                if (cateItem.getSubList() != null)
                    cateItems.addAll(cateItem.getSubList());
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            // A placeholder row opens nothing. The screen title is the parent name passed to
            // setData, while the filter carries this sub-category's id and its own name.
            if (cateItem != null) {
                GoodsWords words = new GoodsWords();
                words.pharmaCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context, cateName, words);
            }
        }
    }
}
