/*
 * Lists PlaceGift rows with a gift summary and, for rows whose discount_type is not 0, a choose
 * button that opens SureGiftPop on that row's bean. The popup writes the confirmed choice into
 * that same bean's gift list, and the confirm callback redraws the rows and reports code 100 to
 * the listener stored by setOnViewChangeListener. Each row's expanded or collapsed description
 * state lives in the bean's isOpen flag, so rebinding restores it.
 */
package com.dradera.pgy.module.place.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GiftList;
import com.dradera.pgy.bean.common.PlaceGift;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

import java.util.List;

public class SureListGiftAdapter extends BaseQuickAdapter<PlaceGift, BaseViewHolder> {

    /**
     * With no listener set, a fresh do-nothing listener comes back, so callbacks can be fired
     * without a null check.
     */
    public OnAppListener.OnViewChangeListener getListener() {
        return listener == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int position, Object... data) {
            }
        } : listener;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    private OnAppListener.OnViewChangeListener listener;


    public SureListGiftAdapter(List<PlaceGift> data) {
        super(R.layout.view_sure_gift, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PlaceGift data) {
        holder.setText(R.id.re_gift_name, data.name);
        // Type 0 rows are fixed gift sets; any other type is a single choice, and that split also
        // picks the state text and button below.
        holder.setText(R.id.re_gift_ttip, data.discount_type == 0 ? "赠品: " : "已选择: ");

        final ExpandableTextView re_gift_msg = holder.getView(R.id.re_gift_msg);
        re_gift_msg.setContent(data.describe);
        final ImageView re_gift_type = holder.getView(R.id.re_gift_type);
        // A rebound or recycled row shows the state its bean's isOpen flag holds.
        re_gift_type.setImageResource(data.isOpen ? R.drawable.icon_up_2 : R.drawable.icon_down_2);
        re_gift_msg.setCurrStatus(data.isOpen ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        re_gift_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flag, arrow icon and text state change together, so a later rebind draws the row
                // the same way.
                if (data.isOpen) {
                    data.isOpen = false;
                    re_gift_type.setImageResource(R.drawable.icon_down_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_CONTRACT);
                } else {
                    data.isOpen = true;
                    re_gift_type.setImageResource(R.drawable.icon_up_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_EXPAND);
                }
            }
        });
        re_gift_msg.setOnGetLineCountListener(new ExpandableTextView.OnGetLineCountListener() {
            @Override
            public void onGetLineCount(int l, boolean overflow) {
                // The arrow shows only when the description overflows its collapsed lines;
                // otherwise there is nothing to expand.
                re_gift_type.setVisibility(overflow ? View.VISIBLE : View.GONE);
            }
        });

        final TextView okView = holder.getView(R.id.re_gift_ok);
        if (data.discount_type == 0) {


            okView.setVisibility(View.GONE);

            // Every gift name goes into the state text, one per line.
            holder.setText(R.id.re_gift_state, getDuoString(data.gift));

        } else {
            holder.setText(R.id.re_gift_state, getDanString(data.gift));
            okView.setVisibility(View.VISIBLE);
            okView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The popup puts the confirmed choice into data.gift, so the callback only
                    // has to read it back.
                    SureGiftPop pop = new SureGiftPop(mContext, data);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int code, Object... args) {
                            holder.setText(R.id.re_gift_state, getDanString(data.gift));
                            notifyDataSetChanged();
                            // Code 100 is forwarded with no data; listeners read the new selection
                            // from the beans, as SureListGiftView.getStateList does.
                            getListener().onCallback(100);
                        }
                    });
                    pop.show();
                }
            });
        }

    }

    /**
     * Returns the name of the first gift whose select is 1, or an empty string when none is
     * selected or the list is empty.
     */
    public String getDanString(List<GiftList> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).select == 1) {
                return list.get(i).name;
            }
        }
        return "";
    }

    /**
     * Adds a newline after every name, so names A and B build "A\nB\n", and then passes that to
     * Tools.clearStringEnd.
     */
    public String getDuoString(List<GiftList> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i).name + "\n";
        }
        return Tools.clearStringEnd(str);
    }
}
