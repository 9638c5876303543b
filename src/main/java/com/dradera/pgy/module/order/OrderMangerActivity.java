/*
 * Shows the order list split into four status tabs, each backed by an OrderGroupFragment that is
 * created lazily. initView builds the tabs, and the listener added in initListener routes every
 * tab change to showTab. initData selects the tab requested by the "type" extra, and showTab then
 * adds or reveals the matching fragment while hiding the others.
 */
package com.dradera.pgy.module.order;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradera.pgy.R;
import com.dradera.pgy.module.order.fragment.OrderGroupFragment;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的订单: 0 全部 1 待付款 2 待发货 3 待收货
 */
public class OrderMangerActivity extends BaseXActivity {
    /**
     * The tab position doubles as the fragment index and as the value passed to
     * OrderGroupFragment.newInstance.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货"};
    private TabLayout order_tab;
    /**
     * Same length as TITLES; a slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[TITLES.length];

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manger;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的订单");
        order_tab = findViewById(R.id.order_tab);
        for (String title : TITLES) {
            // Tabs are added unselected, so the first selection comes from initData and passes
            // through the listener. For that to work, the listener must already be registered.
            order_tab.addTab(order_tab.newTab().setText(title), false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        order_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        int type = getIntent().getIntExtra("type", 0);
        // Out-of-range types fall back to the first tab, so getTabAt never gets an invalid index.
        // For example, type 7 or -1 selects tab 0, while type 2 selects tab 2.
        order_tab.getTabAt(type < 0 || type >= TITLES.length ? 0 : type).select();
    }

    private void showTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            // Every fragment created so far is hidden first, so only the chosen one stays visible
            // after the commit.
            if (f != null) ft.hide(f);
        }
        if (fragments[position] == null) {
            fragments[position] = OrderGroupFragment.newInstance(position);
            // Created once per position and then kept in the array, so returning to a tab shows
            // the same instance again.
            ft.add(R.id.order_content, fragments[position], "order" + position);
        } else {
            ft.show(fragments[position]);
        }
        ft.commit();
    }
}
