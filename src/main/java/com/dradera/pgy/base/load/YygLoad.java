/*
 * Supplies the layouts and show/hide callbacks for a DefaultLoad. The load and loading states
 * share one layout. The fail and empty states get refresh wiring, and the fail state can also take
 * a custom hint. Both refresh paths act through the inherited loadView: they switch back to the
 * load state with showLoad, then call loadRefresh.onRefresh, and skip both if either is null. Most
 * hooks are empty, and onLoadHide only cancels loadAnim when it is set.
 */
package com.dradera.pgy.base.load;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.enjoy.xbase.xui.load.DefaultLoad;
import com.dradera.pgy.R;

public class YygLoad extends DefaultLoad {

    private ObjectAnimator loadAnim;


    @Override
    protected void onLoadHide(View view) {
        if (loadAnim != null){
            loadAnim.cancel();
        }
    }

    @Override
    protected void onLoadShow(View loadView, boolean isRefresh, Object loadData) {

    }

    @Override
    protected void onFailShow(View v, boolean isRefresh, Object loadData) {
        // Only a refreshable failure gets a retry listener. Otherwise the button, if present,
        // keeps whatever listener it had.
        if (isRefresh) {
            View refreshBtn = v.findViewById(R.id.load_btn_refresh);
            if (refreshBtn != null) {
                refreshBtn.setOnClickListener(v1 -> {
                    if (loadView != null) {
                        if (loadView.loadRefresh != null) {
                            loadView.showLoad();
                            loadView.loadRefresh.onRefresh();
                        }
                    }
                });
            }
        }
        // A String in loadData replaces the hint text. Null or any other type leaves the hint as
        // the layout defines it.
        if (loadData != null && loadData instanceof String) {
            TextView tvHint = v.findViewById(R.id.tv_hint);
            tvHint.setText((String) loadData);
        }
    }

    @Override
    protected void onFailHide(View view) {

    }

    @Override
    protected void onEmptyShow(View v, boolean isRefresh, Object loadData) {
        if (isRefresh) {
            // The view is found by id and checked with instanceof, so an empty layout without a
            // SwipeRefreshLayout gets no pull-to-refresh.
            View srl = v.findViewById(R.id.load_srl_refresh);
            if (srl != null && srl instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) srl;
                swipeRefresh.setOnRefreshListener(() -> {
                    // The pull spinner stops at once. From then on, progress is the load state
                    // that showLoad brings up.
                    swipeRefresh.setRefreshing(false);
                    if (loadView != null) {
                        if (loadView.loadRefresh != null) {
                            loadView.showLoad();
                            loadView.loadRefresh.onRefresh();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onEmptyHide(View view) {

    }

    @Override
    protected void onLoadingShow(View loadView, boolean isRefresh, Object loadData) {

    }

    @Override
    protected void onLoadingHide(View view) {

    }

    @Override
    protected int getEmptyLayoutId() {

        return R.layout.layout_goods_list_empty ;//设置空
    }

    @Override
    protected int getFailLayoutId() {
        return R.layout.xbase_lv_default_faill;//设置为失败
    }

    @Override
    protected int getLoadLayoutId() {
        return R.layout.activity_loading_view;//设置为加载界面
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.activity_loading_view;
    }
}
