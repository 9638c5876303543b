/*
 * Looks up goods by a scanned code and opens the matching goods detail. handleDecode sends the
 * code to the code-query API. A success with at least one result opens the first item's detail and
 * closes this screen. An error code, an empty result or a failed request leaves the screen open
 * and shows a toast.
 */
package com.dradera.pgy.module.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

/**
 * 扫码查商品。相机识别不在本项目里重建：识别出的文字交给 handleDecode，
 * 再按条码查询商品，查到就打开商品详情
 */
public class CaptureActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("扫一扫");
    }

    /**
     * 识别结果
     */
    public void handleDecode(String code) {
        // The loading view is hidden first in both callbacks, before any toast or navigation.
        showLoadingView();
        CommonApi.buildQueryCodeApi(code).submit(new RequestBack<ResponseData<List<HomeItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<HomeItem>> data) {
                hideLoadingView();
                // The code is checked before the content, so an error response never reaches the
                // empty-list check.
                if (!data.getCode().equals("000000")) {
                    CmToast.showLong(CaptureActivity.this, data.getMessage());
                } else if (ListUtils.isEmpty(data.getContent())) {
                    CmToast.showLong(CaptureActivity.this, "未查询到商品信息");
                } else {
                    // Only the first match is used even when the query returns several items.
                    // Finishing afterwards removes the scan screen from the back stack.
                    GoodsDetailActivity.start(CaptureActivity.this, data.getContent().get(0).id);
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(CaptureActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
