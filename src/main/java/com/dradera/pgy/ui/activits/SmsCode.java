/*
 * Wraps a code button. It asks the server for the bound phone number and submits a send-code
 * request built by the caller. After a success code of 000000, it disables the button and counts
 * down 60 seconds on its label. stop() resets the button at once, while release() only halts the
 * timer, for use when the screen is destroyed.
 */
package com.dradera.pgy.ui.activits;

import android.app.Activity;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;

/**
 * 验证码按钮：查绑定手机号、发验证码，发送成功后 60s 倒计时（BindPhoneActivity、UpdatePsdActivity 共用）
 */
class SmsCode {

    /**
     * Callback that receives the bound number, called only when the lookup returns the success
     * code.
     */
    interface PhoneBack {
        void onPhone(String phone);
    }

    private final Activity activity;
    private final TextView tv_btn_code;
    /**
     * At most one timer is live, because start() stops any previous one first.
     */
    private CountTimer countTimer;

    SmsCode(Activity activity, TextView tv_btn_code) {
        this.activity = activity;
        this.tv_btn_code = tv_btn_code;
    }

    /** 查绑定手机号 */
    void loadBindPhone(final PhoneBack back) {
        CommonApi.buildCheckBindApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Any other code shows the server message instead of calling back.
                if (data.getCode().equals("000000")) {
                    back.onPhone(data.getContent());
                } else {
                    CmToast.showLong(activity, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(activity, "手机号查询失败,请检查网络是否通畅");
            }
        });
    }

    /** 发验证码，成功后倒计时 */
    void send(NetApi api) {
        api.submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // The server message is shown whether or not the send succeeded; only the success
                // code starts the countdown.
                CmToast.showLong(activity, data.getMessage());
                if (data.getCode().equals("000000"))
                    start();
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(activity, "验证码发送失败,请检查网络是否通畅");
            }
        });
    }

    private void start() {
        stop();
        tv_btn_code.setEnabled(false);
        countTimer = new CountTimer();
        countTimer.startCountTimer(60 * 1000, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long msLeft) {
                // Integer division drops the fraction, so 42300 ms left shows as 42s.
                tv_btn_code.setText(msLeft / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_btn_code.setEnabled(true);
                tv_btn_code.setText("获取验证码");
            }
        });
    }

    /** 停止倒计时，按钮复原 */
    void stop() {
        // Unlike release(), this also re-enables the button and restores its label.
        release();
        tv_btn_code.setEnabled(true);
        tv_btn_code.setText("获取验证码");
    }

    /** 页面销毁时停掉倒计时 */
    void release() {
        if (countTimer != null)
            countTimer.stopCountTimer();
    }
}
