/*
 * Centred popup that shows a customer-service contact's name, mobile, telephone, QQ and WeChat,
 * and dials a number on request. The contact bean is handed to the base popup as a one-element
 * array and read back in iniCreateData; initView then fills the labels and initListener wires
 * close and call buttons, both guarded against double taps.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CustomerServiceBean;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 专属客服：姓名、电话、QQ、微信，可直接拨打电话
 */
public class CSDialog extends BaseXPopup {
    /**
     * Set only by iniCreateData; giving it an initializer would overwrite the value if the base
     * calls iniCreateData during construction.
     */
    private CustomerServiceBean bean;

    public CSDialog(Activity context, CustomerServiceBean bean) {
        // The bean travels inside an Object array so the base popup can pass it back to
        // iniCreateData.
        super(context, BaseXPopup.BASE_POP_CENTER, new Object[]{bean});
    }

    @Override
    public void iniCreateData(Object... obj) {
        bean = (CustomerServiceBean) obj[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cs;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null bean is replaced by an empty one so every label below still renders, showing "-"
        // for each value.
        if (bean == null) {
            bean = new CustomerServiceBean();
        }
        ((TextView) findViewById(R.id.cs_name)).setText("客服：" + show(bean.username));
        ((TextView) findViewById(R.id.cs_mobile)).setText("手机：" + show(bean.mobile));
        ((TextView) findViewById(R.id.cs_telephone)).setText("电话：" + show(bean.telephone));
        ((TextView) findViewById(R.id.cs_qq)).setText("QQ：" + show(bean.qq));
        ((TextView) findViewById(R.id.cs_wechat)).setText("微信：" + show(bean.wechat));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.cs_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        findViewById(R.id.cs_call).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Mobile is preferred; telephone is used only when mobile is null or empty. If
                // both are empty the tap does nothing and the dialog stays open.
                String tel = TextUtils.isEmpty(bean.mobile) ? bean.telephone : bean.mobile;
                if (TextUtils.isEmpty(tel)) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                hide();
            }
        });
    }

    /**
     * Maps null or empty text to "-" so a missing value never shows as "null" or a blank.
     */
    private static String show(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }
}
