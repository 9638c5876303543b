/*
 * Base list view configured after super.onInitBaseComplete. It adds a classic refresh header and
 * footer, turns on auto load-more and sets a white data background. It also installs a YygLoad for
 * the load states and enables an item footer drawn from the custom footer layout.
 */
package com.dradera.pgy.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.enjoy.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.dradera.pgy.R;
import com.dradera.pgy.base.load.YygLoad;

public abstract class YygBaseListView extends XXBaseListView {

    /**
     * The constructors only pass through; all extra setup happens in onInitBaseComplete.
     */
    public YygBaseListView(Context context) {
        super(context);
    }

    public YygBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);
        // parseColor of "#ffffff" gives an opaque ARGB int, 0xFFFFFFFF.
        setDataBackgroundColor(Color.parseColor("#ffffff"));
        setLoad(new YygLoad());
        setHasFooter(true);

    }

    /**
     * 设置item底布局
     */
    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }


}
