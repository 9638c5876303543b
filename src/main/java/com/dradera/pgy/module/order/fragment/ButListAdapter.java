/*
 * Renders each string as one row of a bottom popup's list and colours the row whose label equals
 * the selected text. The first row's divider is hidden. setText must have been called before rows
 * bind, because convert compares against that text directly.
 */
package com.dradera.pgy.module.order.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ButListAdapter(List<String> strings) {
        super(R.layout.re_pop_blist,strings);
    }

    private String text;

    public void setText(String text){
        this.text=text;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        // The divider is hidden only on the first row, so lines appear only between rows.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_blist_line, false);
        } else {
            helper.setGone(R.id.re_blist_line, true);
        }
        // The selected label gets colour C1 and every other row gets C3. After setText, a full
        // refresh such as notifyDataSetChanged is needed before the colours change.
        if (text.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }
}
