/*
 * A home-screen panel that shows goods in a single horizontal row under two tabs, where tab 0
 * shows the type 1 list (xygoods) and tab 1 shows the type 2 list (zygoods). The calls must run in
 * order: iniCreate builds the adapter around the shared goods list, iniView attaches it and builds
 * the tabs, and iniClick adds listeners to the views that iniView found. setData fills both source
 * lists from a SelectionBean and picks a type. Both setData and a tab selection then call
 * updateUI, which copies the chosen list into goods and shows or hides the panel.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.main.new_home.adapter.HomeWeekAdapter;
import com.dradera.pgy.main.new_home.bean.SelectionBean;
import com.dradera.pgy.module.columncx.PromotionActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.TabView;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeWeekView extends BaseHzViewGroup {


    private TextView tv_btn_more;
    private RecyclerView rcvGoods;
    private HomeWeekAdapter goodsApater;
    /**
     * The adapter holds this exact list, and updateUI refills it in place, so click positions
     * index into whatever list is currently shown.
     */
    private List<HomeItem> goods = new ArrayList<>();
    private List<HomeItem> xygoods = new ArrayList<>();//西药
    private List<HomeItem> zygoods = new ArrayList<>();//中药
    private TabLayout view_week_tab;
    //2 中药 1 西药
    private int type;


    public HomeWeekView(Context context) {
        super(context);
    }

    public HomeWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is created before any view exists, and iniView attaches it later.
        goodsApater = new HomeWeekAdapter(goods);

    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_more = findViewById(R.id.tv_btn_more);
        rcvGoods = findViewById(R.id.rc_goods);
        view_week_tab = findViewById(R.id.view_week_tab);
        rcvGoods.setAdapter(goodsApater);
        // A staggered grid with one span in the horizontal direction lays the goods out as a
        // single scrolling row.
        rcvGoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rcvGoods.setNestedScrollingEnabled(false);

        // The panel stays hidden until setData finds goods to show.
        setVisibility(GONE);
        setTab();

    }


    @Override
    public void iniClick() {
        super.iniClick();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                PromotionActivity.start(getContext());
            }
        });
        goodsApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps into goods, which updateUI keeps equal to the list of the
                // selected tab.
                GoodsDetailActivity.start(getContext(), goods.get(position).id);
            }
        });
        view_week_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs get bold text at size 15 and unselected tabs get size 14, the same
                // sizes setTab uses.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                if (tab.getPosition() == 0) {
                    type = 1;
                }
                if (tab.getPosition() == 1) {
                    type = 2;
                }
                updateUI();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;
    }

    public void setData(SelectionBean selection) {
        if (selection == null) {
            setVisibility(GONE);
        } else {
            // Both lists are cleared first, so repeated setData calls replace the goods instead of
            // adding to them.
            xygoods.clear();
            zygoods.clear();

            // When both lists are empty, the method returns before updateUI and the tab changes.
            if (ListUtils.isEmpty(selection.westSelection) && ListUtils.isEmpty(selection.chineseSelection)) {
                return;
            } else {
                //不为空
                if (!ListUtils.isEmpty(selection.chineseSelection)) {
                    zygoods.addAll(selection.chineseSelection);
                    // Western goods are checked last, so type 1 wins when both lists have goods;
                    // for example, with 3 Western and 2 Chinese items, type ends as 1, which
                    // matches tab 0.
                    type = 2;
                }
                if (!ListUtils.isEmpty(selection.westSelection)) {
                    xygoods.addAll(selection.westSelection);
                    type = 1;
                }
                setVisibility(VISIBLE);
                updateUI();
                // Tabs are removed after updateUI has filled the list. They are only created in
                // setTab from iniView, so a later setData call cannot bring a removed tab back.
                // A tab is removed only while both exist, and the one that stays is selected
                // first: removing the selected tab would select the other by its new position
                // (tab 0, type 1) and unselect the removed tab, which no longer has its view.
                if (ListUtils.isEmpty(xygoods)) {
                    if (view_week_tab.getTabCount() == 2) {
                        view_week_tab.getTabAt(1).select();
                        view_week_tab.removeTabAt(0);
                    }
                }
                if (ListUtils.isEmpty(zygoods)) {
                    if (view_week_tab.getTabAt(1) != null) {
                        view_week_tab.getTabAt(0).select();
                        view_week_tab.removeTabAt(1);
                    }
                }
            }
        }
    }

    private void setTab() {
        List<String> tabs = new ArrayList<>();
        // Existing tabs are cleared, so calling setTab again does not duplicate them.
        view_week_tab.removeAllTabs();
        tabs.add("西药精选");
        tabs.add("中药精选");
        // TabLayout selects the first tab added to an empty layout. Because the listener is only
        // attached in iniClick, onTabSelected does not run for that tab, and its selected style is
        // applied by hand below.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = view_week_tab.newTab();
            tab.setTag(i);
            tab.setText(tabs.get(i));
            view_week_tab.addTab(tab);
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = view_week_tab.getTabAt(i);
            TabView tabView;
            // Each tab gets a custom view from tab_item_text. The tab listeners wrap this view in
            // a TabView, so it must exist before any selection change.
            tab.setCustomView(R.layout.tab_item_text);
            View customView = tab.getCustomView();
            Objects.requireNonNull(customView);
            tabView = new TabView(customView);
            tabView.setText(tabs.get(i));
            tabView.setTextSize(14);
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
            }
        }

    }

    /**
     * Type 1 copies xygoods. Any other value copies zygoods, including 2 and the initial 0.
     */
    private void updateUI() {
        goods.clear();
        if (type == 1) {
            goods.addAll(xygoods);
        } else {
            goods.addAll(zygoods);
        }
        if (goodsApater != null) {
            // The panel is hidden only when both source lists are empty. Otherwise the adapter is
            // handed the refilled goods list.
            if (xygoods.size() == 0 && zygoods.size() == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                goodsApater.setNewData(goods);
            }
        }
    }
}
