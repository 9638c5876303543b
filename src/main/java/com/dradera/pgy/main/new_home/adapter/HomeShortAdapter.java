/*
 * Binds ShortBean shortcuts to item_view_home_shortcut rows. The title is set as text, and the
 * icon string's four-character prefix decides whether it names a local drawable or a URL to load.
 */
package com.dradera.pgy.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.ShortBean;
import com.dradera.pgy.dao.ImgDown;

import java.util.List;

public class HomeShortAdapter extends BaseQuickAdapter<ShortBean, BaseViewHolder> {
    public HomeShortAdapter(@Nullable List<ShortBean> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Passes false to setGone for iv_label on every bind, whatever the item.
        helper.setGone(R.id.iv_label, false);
        // For "res:ic_scan", substring(4) gives "ic_scan", which getIdentifier looks up as a
        // drawable in the app package; an unknown name returns 0.
        if (item.getIcon().startsWith("res:")) {
            helper.setImageResource(R.id.iv_icon, mContext.getResources().getIdentifier(item.getIcon().substring(4), "drawable", mContext.getPackageName()));
        }

        // An icon with neither prefix leaves iv_icon untouched on this bind, so it keeps whatever
        // image the view already had.
        if (item.getIcon().startsWith("url:")) {
            ImgDown.load((ImageView) helper.getView(R.id.iv_icon), item.getIcon().substring(4));
        }

    }
}
