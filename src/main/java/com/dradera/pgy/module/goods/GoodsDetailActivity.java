/*
 * Goods detail screen with two tabs backed by two fragments built from the same goodsId. Both
 * fragments are added to one container at start with the second hidden. Each tab selection shows
 * the chosen fragment and hides the other, so neither is recreated when switching. Video playback
 * is released on pause, and the back key first lets a full-screen player handle it.
 */
package com.dradera.pgy.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.module.goods.fragment.DetailFragment;
import com.dradera.pgy.module.goods.fragment.GoodFragment;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import cn.jzvd.Jzvd;

/**
 * 商品详情：“商品”与“详情”两个页签
 */
public class GoodsDetailActivity extends BaseXActivity {
    private TabLayout gdel_tab;
    private Fragment[] fragments;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("商品详情");
    }

    @Override
    protected void initView() {
        super.initView();
        // goodsId falls back to 0 when the extra is missing, and both fragments receive the same
        // value.
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        gdel_tab = findViewById(R.id.gdel_tab);
        gdel_tab.addTab(gdel_tab.newTab().setText("商品"));
        gdel_tab.addTab(gdel_tab.newTab().setText("详情"));
        // Array order matches tab order, 商品 at index 0 and 详情 at index 1, and the tab listener
        // indexes this array by tab position.
        fragments = new Fragment[]{GoodFragment.newInstance(goodsId), DetailFragment.newInstance(goodsId)};
        // Adding both fragments up front and toggling visibility keeps each one's state across tab
        // switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.gdel_content, fragments[0])
                .add(R.id.gdel_content, fragments[1])
                .hide(fragments[1])
                .commit();
    }

    @Override
    protected void initListener() {
        super.initListener();
        gdel_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                getSupportFragmentManager().beginTransaction()
                        .show(fragments[pos]).hide(fragments[1 - pos]).commit();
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
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, so a video playing in this screen stops when it leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // 全屏视频先退出全屏
        if (Jzvd.backPress()) {
            // Jzvd.backPress returning true means the player used the key itself, for example by
            // leaving full screen, so the activity stays open.
            return;
        }
        super.onBackPressed();
    }
}
