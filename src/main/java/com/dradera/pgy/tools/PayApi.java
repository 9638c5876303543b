package com.dradera.pgy.tools;

import android.app.Activity;

/**
 * 支付宝APP支付
 * 替身(stand-in): 支付宝SDK不在本工程内, 支付属于计费, 这里不调起任何支付, 一律回调失败(未支付)。
 */
public class PayApi {

    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }

    public static void payAliApi(Activity activity, String body, CallBack callBack) {
        //没有支付宝SDK, 不会支付成功
        callBack.onFail();
    }
}
