/*
 * Read-only delivery-address screen. initView binds three TextViews, and initData requests the
 * address once. The request either fills those views or shows a toast with the server message or a
 * network error. Nothing is cached or editable; the callback writes straight into the views.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.user_bean.DeliveryAddressBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 收货地址（只读）
 */
public class AddressActivity extends BaseXActivity {

    private TextView tv_consignee, tv_mobile, tv_address;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("收货地址");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_consignee = findViewById(R.id.tv_consignee);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_address = findViewById(R.id.tv_address);
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<DeliveryAddressBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<DeliveryAddressBean> data) {
                // Fields are shown only when the code is "000000" and content is present. Any
                // other code shows the server's message instead.
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    DeliveryAddressBean bean = data.getContent();
                    tv_consignee.setText(bean.consignee);
                    tv_mobile.setText(bean.mobile);
                    // District and address are joined with no separator, and a null part becomes
                    // empty: district "X" with a null address shows "X".
                    tv_address.setText((bean.district == null ? "" : bean.district) + (bean.address == null ? "" : bean.address));
                } else {
                    CmToast.showLong(AddressActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure leaves the three fields as laid out in the XML.
                CmToast.showLong(AddressActivity.this, "地址查询失败,请检查网络是否通畅");
            }
        });
    }
}
