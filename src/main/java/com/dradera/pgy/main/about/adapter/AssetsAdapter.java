/*
 * Shows a list of AssetsItem entries as RecyclerView rows, inflating item_about_assets for each
 * row and filling in its name and value text. Each row's holder keeps the item it was last bound
 * to. Clicking a row with an item id from 1 to 9 starts MeansActivity with that id minus one, and
 * any other id does nothing. The Context passed to the constructor is used both to inflate rows
 * and to start the activity.
 */
package com.dradera.pgy.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.main.about.other.AssetsItem;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.MenuViewHolder> {

    private Context context;
    private List<AssetsItem> assetsItems;

    public AssetsAdapter(Context context, List<AssetsItem> assetsItems) {
        this.context = context;
        this.assetsItems = assetsItems;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_assets, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null. Changes to it show up only after the
        // adapter is notified.
        return assetsItems.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder viewHolder, int i) {
        viewHolder.bindData(assetsItems.get(i));
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set in bindData and read in onClick. Because holders are recycled, a click always acts
         * on the item currently bound, not the one the holder was first created for.
         */
        AssetsItem assetsItem;
        TextView tvValue;
        TextView tvName;


        public MenuViewHolder(View view) {
            super(view);
            tvValue = view.findViewById(R.id.tv_val);
            tvName = view.findViewById(R.id.tv_name);
            // The listener is registered once, when the holder is created, and stays in place as
            // the holder is rebound to different items.
            view.setOnClickListener(this);
        }

        public void bindData(AssetsItem assetsItem) {
            this.assetsItem = assetsItem;
            tvName.setText(assetsItem.menuName);
            tvValue.setText(assetsItem.value);
        }

        @Override
        public void onClick(View view) {
            // The index passed is the id minus one, so id 3 starts MeansActivity with index 2. Ids
            // 0 and above 9 match no case. For the items MenuDatas.getAssetsItem builds, id 0
            // starts nothing, id 2 starts index 1 and id 8 starts index 7.
            switch (assetsItem.id) {
                case 1:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 0);
                    break;
                case 2:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 1);
                    break;
                case 3:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 2);
                    break;
                case 4:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 3);
                    break;
                case 5:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 4);
                    break;
                case 6:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 5);
                    break;
                case 7:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 6);
                    break;
                case 8:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 7);
                    break;
                case 9:
                    com.dradera.pgy.module.means.MeansActivity.start(context, 8);
                    break;
            }
        }
    }


}
