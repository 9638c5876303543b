/*
 * Centred popup that shows one home-page advertisement image. The ad item reaches the popup
 * through the base constructor's Object array and iniCreateData; initView loads item.img into the
 * image view and initListener makes the close button dismiss and the image dismiss then follow the
 * ad's link.
 */
package com.dradera.pgy.main.new_home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.SkipTools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 首页弹窗广告：居中显示广告图（图片已由首页预加载），点图按广告跳转，下方按钮关闭
 */
public class HomeAdvertisementPop extends BaseXPopup {

    // 在父类构造里赋值，不能带初始值
    private HomeItem item;

    public HomeAdvertisementPop(Context context, HomeItem item) {
        super(context, BASE_POP_CENTER, new Object[]{item});
    }

    @Override
    public void iniCreateData(Object... obj) {
        item = (HomeItem) obj[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }

    @Override
    protected void initView() {
        super.initView();
        // item is read here, so it must already be set by iniCreateData when the base runs
        // initView.
        ImgDown.load_null((ImageView) findViewById(R.id.iv_adv_img), item.img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_adv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Closes the popup without following the ad.
                dismiss();
            }
        });
        // 点广告图按广告的跳转类型打开
        findViewById(R.id.iv_adv_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The popup is dismissed before navigating, so it is not left on screen behind the
                // target page.
                dismiss();
                // A null targetType is passed as 0; url and name go through unchanged, so
                // SkipTools decides what an empty url means.
                SkipTools.skipNotif(context, item.targetType == null ? 0 : item.targetType, item.url, item.name);
            }
        });
    }
}
