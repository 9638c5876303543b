/*
 * Hosts a BrandListView under a titled top bar. initView looks the list up, initListener attaches
 * the item click to its adapter, and initData triggers the first page load, so the three steps
 * depend on that order. A tapped brand becomes a GoodsWords filter carrying only brandId, and
 * GoodListActivity opens titled with the brand name.
 */
package com.dradera.pgy.module.columnbrand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.main.new_home.bean.Brand;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 品牌专区：分页品牌网格，点品牌进该品牌的商品列表（同首页品牌区）
 */
public class BrandAreaActivity extends BaseXActivity {

    private BrandListView brand_list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrandAreaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_area;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("品牌专区");
    }

    @Override
    protected void initView() {
        super.initView();
        brand_list = findViewById(R.id.brand_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter comes from BrandListView.setAdapter and holds Brand items, so the cast on
        // each element holds.
        brand_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Brand brand = (Brand) adapter.getData().get(position);
                GoodsWords goodsWords = new GoodsWords();
                // Appending "" turns the numeric id into the string that GoodsWords.brandId holds.
                // Other filter fields keep their defaults.
                goodsWords.brandId = brand.id + "";
                GoodListActivity.start(BrandAreaActivity.this, brand.name, goodsWords);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts paging through BrandListView.httpRequestData. Later pages are requested by the
        // base class on pull-up.
        brand_list.refreshLoading();
    }
}
