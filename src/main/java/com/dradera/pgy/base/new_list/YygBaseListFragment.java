/*
 * Base list fragment. After the superclass base setup runs, it fits the refresh layout with a
 * classic header and footer and turns on auto load-more. It also sets the C6 background color,
 * installs a YygLoad for the load, fail and empty states, and enables item footers using the
 * custom footer layout.
 */
package com.dradera.pgy.base.new_list;

import com.enjoy.xbase.xui.list.XXBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.dradera.pgy.R;
import com.dradera.pgy.base.load.YygLoad;

public abstract class YygBaseListFragment extends XXBaseListFragment {

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);
        setDataBackgroundColor(getResources().getColor(R.color.C6));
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
