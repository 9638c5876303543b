// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.xui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    private final BaseRvAdapter adapter;

    public BaseRvViewHolder(View itemView, BaseRvAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public BaseRvViewHolder setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    /** 点这个子控件时回调适配器的 OnItemChildClickListener */
    public BaseRvViewHolder setOnClick(int id) {
        findViewById(id).setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (adapter.itemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                adapter.itemChildClickListener.onItemChildClick(adapter, v, position);
            }
        });
        return this;
    }
}
