/*
 * Two-step phone rebinding driven by the step field. In step 1 the current phone, loaded through
 * SmsCode into a disabled input, receives a code that is then checked. On success step becomes 2
 * and the input is cleared and enabled. The same two buttons then send a code to the new number
 * and submit the change together with the old phone. SmsCode is built over the code button in
 * initView and released in onDestroyNormal.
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
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 更换绑定手机：第 1 步验证原手机号（验证码），第 2 步填新手机号和它收到的验证码后更换
 */
public class BindPhoneActivity extends BaseXActivity {

    private TextView tv_step, tv_btn_code, tv_btn_submit;
    private EditText et_phone, et_code;
    /**
     * Current bound phone from loadBindPhone. It is kept across the switch to step 2, where it is
     * sent as the old number.
     */
    private String oldPhone;
    /**
     * 1 = verify the current phone, 2 = bind the new one. It moves forward only, on a successful
     * step-1 submit.
     */
    private int step = 1;
    private SmsCode smsCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("更换手机号");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_step = findViewById(R.id.tv_step);
        tv_btn_code = findViewById(R.id.tv_btn_code);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        // Step 1 verifies the number already bound, so it stays read-only until step 2.
        et_phone.setEnabled(false);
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
        smsCode.loadBindPhone(new SmsCode.PhoneBack() {
            @Override
            public void onPhone(String phone) {
                oldPhone = phone;
                et_phone.setText(oldPhone);
            }
        });
    }

    private void sendCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CmToast.showLong(this, "请输入手机号");
            return;
        }
        // The step picks the endpoint: step 1 requests a code for the current phone, step 2 for
        // the newly entered one.
        NetApi api = step == 1 ? CommonApi.buildBindCodeApi(phone) : CommonApi.buildBindCode2Api(phone);
        smsCode.send(api);
    }

    private void submit() {
        final String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            CmToast.showLong(this, "请输入手机号和验证码");
            return;
        }
        // Step 1 only checks the code; step 2 submits the old phone, new phone and code together.
        NetApi api = step == 1 ? CommonApi.buildBindCheckCodeApi(phone, code) : CommonApi.buildBindPhoneApi(oldPhone, phone, code);
        showLoadingView();
        api.submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // The overlay is hidden first in both callbacks, so it never stays up after the
                // request ends.
                hideLoadingView();
                if (!data.getCode().equals("000000")) {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                } else if (step == 1) {
                    // 原手机验证通过，填新手机号
                    step = 2;
                    // SmsCode is stopped before step 2 begins, so the new number can request its
                    // own code.
                    smsCode.stop();
                    tv_step.setText("请输入新手机号");
                    tv_btn_submit.setText("确定更换");
                    et_phone.setEnabled(true);
                    // Both fields are cleared so the step-1 phone and code are not sent again as
                    // the new ones.
                    et_phone.setText("");
                    et_code.setText("");
                } else {
                    CmToast.showLong(BindPhoneActivity.this, "手机号更换成功");
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(BindPhoneActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        // Releases the SmsCode built in initView when the page is destroyed.
        smsCode.release();
    }
}
