/*
 * Lays out the children of one sub-category as tappable name cells. It reads the list it was given
 * by reference, so the owning row can refill that list and notify. Tapping a cell opens the goods
 * list filtered by that child category's id and titled with its name.
 */
package com.dradera.pgy.main.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CateItem;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.module.product.GoodListActivity;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ContentViewHolder> {
    private Context context;
    private List<CateItem> cateItems;

    /**
     * The list is not copied; changes the caller makes show up after the caller notifies this
     * adapter.
     */
    public GridAdapter(Context context, List<CateItem> cateItems) {
        this.context = context;
        this.cateItems = cateItems;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, parent, false);
        return new ContentViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        if (position % 2 == 0) {
            holder.setData(cateItems.get(position));
        } else {
            holder.setData(cateItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return cateItems.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private TextView tvNum;
        private CateItem cateItem;
        private Context context;
        private View itemView;

        public ContentViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.itemView = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        /**
         * cateItem must be non-null because its name is read at once; only the name is set, and
         * tvNum keeps its laid-out text.
         */
        public void setData(CateItem cateItem) {
            this.cateItem = cateItem;
            tvName.setText(cateItem.getCategoryName());
        }


        @Override
        public void onClick(View view) {
            // The filter uses this cell's category, and its name serves as both the screen title
            // and the filter's name.
            if (cateItem != null) {
                GoodsWords words = new GoodsWords();
                words.pharmaCategoryId = cateItem.getId();
                words.cateName = cateItem.getCategoryName();
                GoodListActivity.start(context, cateItem.getCategoryName(), words);
            }
        }
    }
}
