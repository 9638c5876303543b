/*
 * Renders the left-hand list of top-level categories and reports taps back by index. It reads the
 * list passed in by reference, so its row count follows that list's current size, and it
 * highlights the row whose index equals selectedPosition. The listener, CateFragment, decides what
 * a tap means; this adapter changes its highlight only when setSelectedPosition is called.
 */
package com.dradera.pgy.main.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CateItem;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CateItem> cates;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. It is 0 until setSelectedPosition is called, and -1 highlights
     * nothing.
     */
    private int selectedPosition;

    public TitleAdapter(Context context, List<CateItem> cates, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.cates = cates;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_title, parent, false);
        Log.d("mylog", "onCreateViewHolder" + viewType);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).setPosition(position);
        Log.d("mylog", "onBindViewHolder" + position);
    }

    @Override
    public int getItemCount() {
        return cates.size();
    }

    /**
     * Redraws every row, so the old highlight is cleared and the new one drawn; a tapped row stays
     * unhighlighted until the listener calls this.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private int position;
        private View vLeft;
        private TextView tvName;
        private LinearLayout llLeft;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            vLeft = itemView.findViewById(R.id.v_left);
            tvName = itemView.findViewById(R.id.tv_name);
            llLeft = itemView.findViewById(R.id.ll_left);
            this.itemView.setOnClickListener(this);
        }

        /**
         * Keeps the bound index for onClick. The selected row shows the left marker and uses C1
         * text on a C6 strip; other rows hide the marker and use grey text on C7.
         */
        public void setPosition(int position) {
            this.position = position;
            CateItem item = cates.get(position);
            if (selectedPosition == position) {
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                vLeft.setVisibility(View.VISIBLE);
                tvName.setTextColor(context.getResources().getColor(R.color.C1));
                llLeft.setBackgroundColor(context.getColor(R.color.C6));
            } else {
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                vLeft.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#666666"));
                llLeft.setBackgroundColor(context.getColor(R.color.C7));
            }
            tvName.setText("" + item.getCategoryName());
        }

        @Override
        public void onClick(View view) {
            // Reports the index from the last bind, which matches the list as long as the adapter
            // was notified after each change to it.
            onItemClickListener.onItemClick(position);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
