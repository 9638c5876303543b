/*
 * A super list view configured after super.onInitBaseComplete. It adds a classic header and
 * footer, enables auto load-more, installs a YygLoad and turns on item footers, but sets no data
 * background color. Rows come from an EachInter. setEachInter accepts only the YygEachInter
 * subclass, which fixes the footer layout to the custom one.
 */
package com.dradera.pgy.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.dradera.pgy.R;
import com.dradera.pgy.base.load.YygLoad;

public class YygSuperListView extends XXSuperListView {

    public YygSuperListView(Context context) {
        super(context);
    }

    public YygSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);
        setLoad(new YygLoad());
        setHasFooter(true);
    }

    /**
     * 设置实际的接口
     *
     * @param eachInter 列表接口
     */
    public void setEachInter(YygEachInter eachInter) {
        // The narrower parameter type makes sure the interface passed in carries the custom footer
        // layout, even though the superclass method takes the wider type.
        super.setEachInter(eachInter);

    }

    public static abstract class YygEachInter extends XXSuperListView.EachInter {

        /**
         * 设置item底布局
         */
        @Override
        protected int getItemFooterLayoutId() {
            return R.layout.layout_custom_item_foot;
        }
    }
}
