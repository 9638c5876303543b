/*
 * Password change screen. On load it fetches the bound phone number through SmsCode, and the code
 * button sends a verification code to that number. Submit checks the inputs locally and shows a
 * loading view while the change request runs. The success code closes the screen; any other code
 * or a network failure keeps it open and shows a message.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 修改密码：向绑定手机发验证码，填验证码和新密码（两次一致、至少 6 位）后提交
 */
public class UpdatePsdActivity extends BaseXActivity {

    private TextView tv_phone, tv_btn_code, tv_btn_submit;
    private EditText et_code, et_psd, et_psd2;
    /**
     * Filled asynchronously by loadBindPhone; stays null until that lookup succeeds.
     */
    private String phone;
    /**
     * Owns the countdown on tv_btn_code and must be released in onDestroyNormal.
     */
    private SmsCode smsCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdatePsdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_psd;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("修改密码");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_phone = findViewById(R.id.tv_phone);
        tv_btn_code = findViewById(R.id.tv_btn_code);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);
        et_code = findViewById(R.id.et_code);
        et_psd = findViewById(R.id.et_psd);
        et_psd2 = findViewById(R.id.et_psd2);
        smsCode = new SmsCode(this, tv_btn_code);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendCode();
            }
        });
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // 绑定手机号
        smsCode.loadBindPhone(new SmsCode.PhoneBack() {
            @Override
            public void onPhone(String phone) {
                UpdatePsdActivity.this.phone = phone;
                tv_phone.setText(phone);
            }
        });
    }

    private void sendCode() {
        // Blocks sending while the lookup has not returned, or has returned an empty number.
        if (TextUtils.isEmpty(phone)) {
            CmToast.showLong(this, "未查询到绑定手机号");
            return;
        }
        smsCode.send(CommonApi.buildUpdatePsdCodeApi(phone));
    }

    private void submit() {
        // Both inputs are trimmed, so surrounding spaces neither count toward the length nor break
        // the match.
        String code = et_code.getText().toString().trim();
        String psd = et_psd.getText().toString().trim();
        // The checks run in order and stop at the first failure: the code must be present, the
        // password at least 6 characters long, and the confirmation equal to it.
        if (TextUtils.isEmpty(code)) {
            CmToast.showLong(this, "请输入验证码");
            return;
        }
        // Example: "12345 " trims to 5 characters and is rejected.
        if (psd.length() < 6) {
            CmToast.showLong(this, "密码至少6位");
            return;
        }
        if (!psd.equals(et_psd2.getText().toString().trim())) {
            CmToast.showLong(this, "两次输入的密码不一致");
            return;
        }
        // The loading view is hidden in both callbacks, so every outcome clears it.
        showLoadingView();
        CommonApi.buildUpdatePsdApi(phone, code, psd).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(UpdatePsdActivity.this, "密码修改成功");
                    finish();
                } else {
                    CmToast.showLong(UpdatePsdActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(UpdatePsdActivity.this, "密码修改失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        // Stops the countdown so its ticks no longer write to this screen's button.
        smsCode.release();
    }
}
