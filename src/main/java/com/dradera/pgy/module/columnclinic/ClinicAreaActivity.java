/*
 * Clinic area screen with a top banner and a three-column category grid. initView builds the grid
 * adapter, initListener attaches the tap handler that turns a category into a GoodsWords filter
 * for GoodListActivity, and initData fires two independent requests, one for banner data and one
 * for categories. Only the category request drives the loading view and the error toasts. The
 * banner request ignores failures and leaves the banner untouched.
 */
package com.dradera.pgy.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CateItem;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.bean.common.HomeUnit;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.view.HomeAcrossbannerView;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 诊所专区：顶部广告 + 诊所分类，点分类进该分类的商品列表
 */
public class ClinicAreaActivity extends BaseXActivity {

    private HomeAcrossbannerView clinic_banner;
    /**
     * This adapter is shared by initView, initListener and the category callback, so initView must
     * run before the other two touch it.
     */
    private BaseQuickAdapter<CateItem, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_area;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("诊所专区");
    }

    @Override
    protected void initView() {
        super.initView();
        clinic_banner = findViewById(R.id.clinic_banner);
        RecyclerView clinic_cate = findViewById(R.id.clinic_cate);
        // The adapter starts empty and its whole list is replaced by setNewData once the
        // categories arrive.
        adapter = new BaseQuickAdapter<CateItem, BaseViewHolder>(R.layout.item_clinic_cate, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CateItem item) {
                ImgDown.load_null((ImageView) helper.getView(R.id.iv_icon), item.getIcon());
                helper.setText(R.id.tv_name, item.getCategoryName());
            }
        };
        clinic_cate.setLayoutManager(new GridLayoutManager(this, 3));
        clinic_cate.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The item is read from the field rather than the callback parameter. Both are the
                // same adapter, and the field gives a typed CateItem without a cast.
                CateItem item = adapter.getData().get(position);
                GoodsWords words = new GoodsWords();
                // Only clinicCategoryId is set on the filter, and the category name becomes the
                // list screen's title.
                words.clinicCategoryId = item.getId();
                GoodListActivity.start(ClinicAreaActivity.this, item.getCategoryName(), words);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // This request runs without a loading view, and its callback only writes to clinic_banner,
        // so its outcome never affects the grid.
        CommonApi.buildClinicAreaApi().submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // Three checks must all pass: a success code, a non-null content map and a
                // clinicBanner entry. If any one fails, the banner is left as it was.
                if (data.getCode().equals("000000") && data.getContent() != null && data.getContent().get("clinicBanner") != null) {
                    clinic_banner.setData(Tools.getHomeBannerList(data.getContent().get("clinicBanner")), 0.4);
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
        // The loading view covers only the category request. The two requests may complete in
        // either order.
        showLoadingView();
        CommonApi.buildClinicCateApi().submit(new RequestBack<ResponseData<List<CateItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CateItem>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    adapter.setNewData(data.getContent());
                } else {
                    // A non-success code leaves the grid empty and shows the server's message.
                    CmToast.showLong(ClinicAreaActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A network failure leaves the grid as it was and shows a fixed message.
                CmToast.showLong(ClinicAreaActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
