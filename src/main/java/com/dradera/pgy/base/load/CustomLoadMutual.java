/*
 * Supplies the empty-state view for a LoadMutual. createEmptyView inflates the goods-list empty
 * layout and sets its tv_hint to a fixed no-data message.
 */
package com.dradera.pgy.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enjoy.xbase.ui.load.LoadMutual;
import com.dradera.pgy.R;

public class CustomLoadMutual extends LoadMutual {

    private Context context;

    public CustomLoadMutual(Context context) {
        this.context = context;
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        // Without a context there is nothing to inflate from, so the method returns null instead
        // of a view.
        if(context == null){
            return null;
        }

        // attachToRoot is false, so the view takes the parent's layout params but is not added to
        // it here.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_goods_list_empty, parent, false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关数据~");
        return emptyView;
    }
}
