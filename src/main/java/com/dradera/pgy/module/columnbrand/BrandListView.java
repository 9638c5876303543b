/*
 * A paged three-column grid of brands built on BaseLitsViewGroup. The base class takes the
 * adapter, layout manager and load-more flag from the overrides here, and calls httpRequestData
 * with a page number whenever it needs data. Each successful response goes back through
 * simpleRequestData. Any other outcome calls hideLoading so the indicator stops.
 */
package com.dradera.pgy.module.columnbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.Brand;
import com.dradera.pgy.main.new_home.bean.PageList;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * 品牌网格，三列，上拉加载下一页
 */
public class BrandListView extends BaseLitsViewGroup {

    public BrandListView(Context context) {
        super(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The list starts empty; the base class fills it from the responses handed to
        // simpleRequestData.
        return new BaseQuickAdapter<Brand, BaseViewHolder>(R.layout.item_brand_area, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Brand item) {
                ImgDown.load_null((ImageView) helper.getView(R.id.iv_brand), item.img);
                helper.setText(R.id.tv_name, item.name);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected boolean isLoadMore() {
        // Pull-up paging is enabled. isRefresh is not overridden here, so the base class's
        // behaviour applies.
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        // The API page number is one below the base class's page, so page 1 is sent as 0 and page
        // 2 as 1. The first argument is passed as an empty string.
        CommonApi.buildBrandAreaApi("", page - 1).submit(new RequestBack<ResponseData<PageList<Brand>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Brand>> data) {
                if (data.getCode().equals("000000")) {
                    // The server's own pageNumber and totalPage are handed back so the base class
                    // can judge whether more pages remain.
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    // A non-success code stops the loading indicator without any message.
                    hideLoading();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }
}
