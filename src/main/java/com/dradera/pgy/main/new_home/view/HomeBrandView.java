/*
 * Shows a four-column grid of brands with a "more" button, and stays hidden until setData gets a
 * non-empty list. The adapter wraps itemList, so setData refreshes the grid by replacing that
 * list's contents. The "more" button opens the brand area screen. Tapping a brand opens the goods
 * list for that brand, titled with the brand's name.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.main.new_home.adapter.HomeBrandAdapter;
import com.dradera.pgy.main.new_home.bean.Brand;
import com.dradera.pgy.module.columnbrand.BrandAreaActivity;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandView extends BaseHzViewGroup {

    private TextView tv_btn_more;

    private List<Brand> itemList;
    private HomeBrandAdapter adapter;

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private RecyclerView brand_re;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        // The adapter is built over itemList itself, so later changes to that list are what it
        // shows.
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        brand_re = findViewBy(R.id.brand_re);
        tv_btn_more = findViewBy(R.id.tv_btn_more);
        brand_re.setAdapter(adapter);
        brand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is turned off so the grid does not scroll on its own inside its parent.
        brand_re.setNestedScrollingEnabled(false);
        // Hidden until setData supplies brands.
        setVisibility(View.GONE);
    }

    @Override
    public void iniData() {
        super.iniData();
        // A NoDoubleClickListener is used here, so fast repeated taps on "more" do not start the
        // brand area screen twice.
        findViewById(R.id.tv_btn_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                GoodsWords goodsWords = new GoodsWords();
                // GoodsWords takes the brand id as a string, so the numeric id is turned into
                // text; only brandId is set as the filter.
                goodsWords.brandId = itemList.get(pos).id + "";
                GoodListActivity.start(getContext(), itemList.get(pos).name, goodsWords);
            }
        });

    }

    public void setData(List<Brand> list) {
        // A null or empty list only hides the view, leaving the old brands in itemList.
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            itemList.clear();
            itemList.addAll(list);
            // The adapter is given the same list it already wraps, which makes it redraw with the
            // new contents.
            adapter.setNewData(itemList);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }
}
