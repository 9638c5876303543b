/*
 * Shows a purchase request's details from the DemandData passed in the intent. A missing extra
 * closes the screen at once. The text fields are filled directly, the reply falls back to a
 * placeholder or is prefixed with the app name, and one image view is inflated and loaded for each
 * picture URL. No network request is made except the image loads.
 */
package com.dradera.pgy.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.DemandData;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 求购详情
 */
public class DemandDetailActivity extends BaseXActivity {

    public static void start(Context context, DemandData demandData) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("demandData", demandData);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("求购详情");
    }

    @Override
    protected void initView() {
        super.initView();
        // The object arrives as a Serializable extra under "demandData", the key used by start().
        DemandData d = (DemandData) getIntent().getSerializableExtra("demandData");
        // Without the data there is nothing to show, so the screen closes, and the return skips
        // all the field reads below.
        if (d == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(d.getName());
        ((TextView) findViewById(R.id.tv_company)).setText(d.getManufacturer());
        ((TextView) findViewById(R.id.tv_model)).setText(d.getSpecification());
        ((TextView) findViewById(R.id.tv_num)).setText(d.getQuantity() + "");
        ((TextView) findViewById(R.id.tv_price)).setText(BankTools.showRmbMoney(d.getPrice()));
        ((TextView) findViewById(R.id.tv_time)).setText(d.getExpirationTime());
        ((TextView) findViewById(R.id.tv_mark)).setText(d.getLeaveMessage());
        ((TextView) findViewById(R.id.tv_reply)).setText(TextUtils.isEmpty(d.getReply()) ? "暂无回复" : getString(R.string.app_name) + "：" + d.getReply());
        // Image views are added in the order of the picture list.
        LinearLayout ll_imgs = findViewById(R.id.ll_imgs);
        // A null picture list shows no images; an empty one does the same.
        if (d.getPicture() != null) {
            for (String url : d.getPicture()) {
                // Inflated with attachToRoot false so the layout params from ll_imgs apply, then
                // added explicitly.
                ImageView iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_demand_img, ll_imgs, false);
                // Starts loading the URL into the view before the view is added to the layout.
                ImgDown.load(iv, url);
                ll_imgs.addView(iv);
            }
        }
    }
}
