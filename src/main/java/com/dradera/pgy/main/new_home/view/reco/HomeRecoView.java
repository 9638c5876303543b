/*
 * A vertical list of recommendation sections, each bound by HomeNewRecoAdapter. iniCreate creates
 * the adapter, and iniView attaches it to the RecyclerView and hides the view. setData shows the
 * view only when a non-empty list arrives, and the adapter then switches to the caller's list.
 */
package com.dradera.pgy.main.new_home.view.reco;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.main.new_home.bean.DiyTitleBean;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoView extends BaseXViewGroup {
    private List<DiyTitleBean> beanList;
    private HomeNewRecoAdapter adapter;
    private RecyclerView view_reco_list;

    public HomeRecoView(Context context) {
        super(context);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeNewRecoAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        view_reco_list.setNestedScrollingEnabled(false);
        // The view stays hidden until setData receives sections.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }

    public void setData(List<DiyTitleBean> list) {
        // A null or empty list hides the view and leaves the adapter holding its previous
        // sections.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        beanList = list;
        // setNewData makes the adapter use the list passed in, so later changes to the caller's
        // list affect what is shown.
        adapter.setNewData(beanList);
        setVisibility(VISIBLE);
    }

    /**
     * Gives callers direct access to the inner RecyclerView.
     */
    public RecyclerView getRe() {
        return view_reco_list;
    }
}
