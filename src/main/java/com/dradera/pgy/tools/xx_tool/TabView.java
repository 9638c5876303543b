/*
 * Wraps the tab_item_tv TextView inside a custom tab view. Callers set its text, its size in sp,
 * its selected state and its bold typeface without looking up the view themselves.
 */
package com.dradera.pgy.tools.xx_tool;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dradera.pgy.R;

/**
 * TabLayout 自定义 tab (R.layout.tab_item_text) 的文字控制
 */
public class TabView {

    private final TextView textView;

    public TabView(View tabCustomView) {
        textView = tabCustomView.findViewById(R.id.tab_item_tv);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setSelectedOrBold(boolean selected, boolean bold) {
        textView.setSelected(selected);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
