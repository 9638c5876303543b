/*
 * Runs one payment for an order. The static start method packs the order into Intent extras, and
 * onCreate checks them. By the type extra, the screen then either asks the server for payment data
 * and opens a WeChat mini program or an Alipay URI, or opens a WeChat mini program directly. When
 * the user leaves for the payment app and comes back, onResume starts a CountTimer whose callbacks
 * poll the server's payment status; onPause stops it and records the leave time. A PayResult event
 * on the EventBus can also settle the result. Every outcome goes through returnPaySuccess, which
 * posts OrderPay and opens the finish screen, or returnPayFail, which just closes the screen.
 */
package com.dradera.pgy.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.enjoy.xbase.dialog.LoadDialog;
import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CMBAliPayBean;
import com.dradera.pgy.bean.common.CMBWxPayBean;
import com.dradera.pgy.bean.common.OrderPay;
import com.dradera.pgy.bean.common.WxPayBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.event.PayResult;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.tools.PayApi;
import com.dradera.pgy.ui.activits.PayFinishActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 支付
 */

public class PayActivity extends Activity {

    /**
     * Used as the app id of in-app payment requests and when creating the WeChat API for both
     * mini-program launches.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Mini program opened by the type 2 path; the type 0 path takes its mini program id from the
     * server response instead.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * Required by the check in initIntent; together with orderNumber it identifies the order in
     * every server request except the scan request, which sends orderNumber alone.
     */
    private String orderId;
    /**
     * Received as the orderKey argument of start; it keys the status query, the OrderPay event and
     * the finish screen.
     */
    private String orderNumber;
    private LoadDialog loadDialog;
    /**
     * Non-null only while polling runs; onPause, onDestroy and returnPayFail stop it and reset it
     * to null, so the next onResume can start a fresh one.
     */
    private CountTimer countTimer;
    /**
     * Time of the last onPause, 0 until the screen has first been paused; because onResume polls
     * only when it exceeds 100, the first resume after onCreate starts no timer.
     */
    private long leaveTime;
    /**
     * Time of the last onResume, reset to 0 in onPause, so the five-second rule in
     * queryOrderStatus applies only while the screen is in front.
     */
    private long showTime;
    /**
     * Passed on to PayFinishActivity with the order number when payment succeeds.
     */
    private int orderType;

    /*
     0 CMB微信小程序，1 CMB支付宝，2 微信小程序，3 支付宝扫码
     */
    private int type;
    private double payAmount;

    /**
     * The orderKey argument is stored under the orderNumber extra that initIntent reads back.
     */
    public static void start(Context context, int orderType, String orderId, String orderKey, int type, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderKey);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivitys.addActivity(this);
        initIntent();
        // Registered here and unregistered in onDestroy, so onMessageWxPay receives PayResult
        // events for the screen's whole life.
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        // Missing extras fall back to -1 for type and 0 for the amount, so a launch without them
        // closes at once; the dialog is then never created, which is why onDestroy checks it for
        // null.
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
            return;
        }
        loadDialog = new LoadDialog(this);

        initData();
    }

    private void initData() {
        // Shown before the chosen path starts; the callbacks of the paths that call the server
        // dismiss it.
        loadDialog.show();
        switch (type) {
            case 0:
                getCMBWechatData();
                break;
            case 1:
                //支付宝
                getCMBAlipayData();
                break;
            case 2:
                //微信小程序
                intentCIBWx();
                break;
            case 3:
                //支付宝扫码
                getCIBSAlipayData();
                break;
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        // Polling starts only on a resume that follows a pause, which is when the user returns
        // from the payment app, and only once per visit, since countTimer stays non-null until the
        // next onPause.
        if (countTimer == null && leaveTime > 100) {
            countTimer = new CountTimer();
            // Both the tick and the finish callback query the status, so the server is asked
            // repeatedly with these 20 000 and 3 000 ms arguments while the screen stays in front.
            countTimer.startCountTimer(20 * 1000, 3 * 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    queryOrderStatus();
                }

                @Override
                public void onFinish() {
                    queryOrderStatus();
                }
            });
        }
    }

    //查询订单状态
    private void queryOrderStatus() {

        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> response) {
                // Only the success code counts as an answer; any other code shows the server's
                // message and leaves the screen open for later queries.
                if (response.getCode().equals("000000")) {
                    // A true content means the server records the order as paid.
                    if (response.getContent()) {
                        //支付成功
                        returnPaySuccess();
                    } else {
                        // Unpaid answers close the screen only within 30 minutes of leaving; later
                        // unpaid answers leave it open.
                        if ((System.currentTimeMillis() - leaveTime) < 30 * 60 * 1000) {
                            // Example: leaving at 0 s and returning at 10 s gives showTime 10 000
                            // > 0 + 4 000, so the first unpaid answer fails through the second
                            // test; returning at 2 s passes neither test at first, and the first
                            // query after 7 s (showTime + 5 000) fails through this one.
                            if (showTime > 0 && System.currentTimeMillis() > (showTime + 5000)) {
                                returnPayFail();
                            } else if (showTime > leaveTime + 4 * 1000) {
                                returnPayFail();
                            }
                        }
                    }
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                // A network failure only shows a toast; the screen stays open and the timer keeps
                // querying.
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing showTime and stamping leaveTime marks the switch to the payment app, which the
        // next onResume and queryOrderStatus compare against.
        showTime = 0;
        leaveTime = System.currentTimeMillis();
        // Stopping here keeps the status from being polled while the screen is in the background.
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivitys.removeActivity(this);
        EventBus.getDefault().unregister(this);
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
        // A screen that closes while its loading dialog still shows takes the dialog with it.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    private void returnPayFail() {
        // Unlike returnPaySuccess, no OrderPay event is posted; the screen simply closes.
        finish();
        // Stopping here ends polling at once rather than waiting for onPause or onDestroy.
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    /**
     * Posts OrderPay before opening the result screen so subscribers see the order as paid. A
     * screen already closing has had its result, so a later one is ignored.
     */
    private void returnPaySuccess() {
        if (isFinishing()) {
            return;
        }

        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    /**
     * 刷新微信支付状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult payResult) {
        // Status 1 is the only success value; any other value closes the screen as failed.
        if (payResult.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }


    /**
     * Requests prepay data for an in-app WeChat payment and hands it to payWxApi; a send that
     * fails or a non-success code closes the screen as failed.
     */
    private void getWxData() {
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    // payWxApi returns false when the request was not handed to WeChat.
                    if (!payWxApi(response.getContent())) {
                        CmToast.showLong(PayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Requests an Alipay order string, carried in the body of a WxPayBean response, and passes it
     * to payZfb.
     */
    private void getZfbData() {
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onSuccess(ResponseData<WxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    payZfb(response.getContent().getBody());
                } else {
                    returnPayFail();
                    CmToast.showLong(PayActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Parses a JSON string into WxPayBean and sends it the same way as getWxData.
     */
    private void payWx(String paramsMap) {
        WxPayBean wxEntity = JSONObject.parseObject(paramsMap, WxPayBean.class);
        if (!payWxApi(wxEntity)) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();

        }

    }

    /**
     * PayApi reports one of three outcomes: only onSuccess leads to success, while cancel and fail
     * close the screen as failed with different toasts.
     */
    private void payZfb(String body) {
        PayApi.payAliApi(this, body, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(PayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(PayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    /**
     * 微信支付
     */
    private boolean payWxApi(WxPayBean wxPay) {
        // The API is created without an app id and then registered with WECHAT_APP_ID before
        // sending; every request field except appId comes from the server response.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        PayReq payReq = new PayReq();
        payReq.appId = WECHAT_APP_ID;
        payReq.partnerId = wxPay.getPartnerid();
        payReq.prepayId = wxPay.getPrepayid();
        payReq.packageValue = wxPay.getPayPackage();
        payReq.nonceStr = wxPay.getNoncestr();
        payReq.timeStamp = wxPay.getTimestamp();
        payReq.sign = wxPay.getSign();
        // 将该app注册到微信
        msgApi.registerApp(WECHAT_APP_ID);
        // The result tells only whether the request was handed to WeChat; the payment outcome
        // comes later through onMessageWxPay or status polling.
        return msgApi.sendReq(payReq);
    }


    private void getCMBWechatData() {
        CommonApi.buildCMBWechatApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<CMBWxPayBean>>() {
            @Override
            public void onSuccess(ResponseData<CMBWxPayBean> response) {
                if (response.getCode().equals("000000")) {
                    // Dismissed before leaving for WeChat so the dialog is not showing when the
                    // user returns.
                    loadDialog.dismiss();
                    // A success code with no content shows a toast and closes the screen as
                    // failed.
                    if (response.getContent() != null) {
                        CMBWxPayBean cmbWxPayBean = response.getContent();
                        // The six response fields are passed in the order in which intentCMBWx
                        // declares its parameters.
                        intentCMBWx(cmbWxPayBean.getCmbMiniAppId(), cmbWxPayBean.getCmbOrderId(), cmbWxPayBean.getOrderId(),
                                cmbWxPayBean.getEncryptedTradeInfo(), cmbWxPayBean.getMerId(), cmbWxPayBean.getEncryptedCmbOrderId());
                    } else {
                        CmToast.showLong(PayActivity.this, "支付失败");
                        returnPayFail();
                    }
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getCMBAlipayData() {
        CommonApi.buildCMBAlipayApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<CMBAliPayBean>>() {
            @Override
            public void onSuccess(ResponseData<CMBAliPayBean> response) {
                if (response.getCode().equals("000000")) {
                    loadDialog.dismiss();
                    // The returned code URL is handed to Alipay as a QR code value by
                    // openUriByIntent; polling on return then decides the result.
                    openUriByIntent(PayActivity.this, response.getContent().getCode_url());
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 支付宝扫码支付
     */
    private void getCIBSAlipayData() {
        // Unlike the other requests, this one sends only the order number.
        CommonApi.buildCIBScanApi(orderNumber).submit(new RequestBack<ResponseData<CMBAliPayBean>>() {
            @Override
            public void onSuccess(ResponseData<CMBAliPayBean> response) {
                if (response.getCode().equals("000000")) {
                    loadDialog.dismiss();
                    openUriByIntent(PayActivity.this, response.getContent().getCode_url());
                } else {
                    CmToast.showLong(PayActivity.this, response.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(PayActivity.this, "支付失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 判断支付宝是否已安装 true 已安装
     */
    public static boolean checkAliPayInstalled(Context context) {

        // resolveActivity returns null when no installed app handles the alipays scheme, so a
        // non-null component means Alipay can be opened.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }

    /**
     * 跳转支付宝应用
     */
    private void openUriByIntent(Context context, String url) {
        // A null context or empty URL only shows a toast and leaves the screen open.
        if (context == null || url.isEmpty()) {
            CmToast.showLong(this, "支付失败");
            return;
        }
        // The server URL is appended as the qrcode query value of the alipays URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + url)));
        onRestart();
    }

    /**
     * 打开小程序  --微信支付
     */
    private void intentCMBWx(String miniAppId, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmborderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppId; // 小程序原始id
        // Values are joined into the path as received, e.g. cmbOrderId A1 and orderId B2 give
        // pages/newPay/index?cmbOrderId=A1&orderId=B2 followed by the remaining parameters.
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId
                + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" + merId
                + "&encryptedCmbOrderId=" + encryptedCmborderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // False means the launch request was not sent, so the screen closes as failed; on true the
        // result is learned through polling after the user returns.
        if (!api.sendReq(req)) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * 打开小程序  --微信支付
     */
    private void intentCIBWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID; // 小程序原始id
        // The amount is appended as Java prints a double, so 12.5 gives amount=12.5 and 10 gives
        // amount=10.0.
        req.path = "pages/index/index?orderId=" + this.orderId + "&orderNumber=" +
                this.orderNumber + "&amount=" + payAmount;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (!api.sendReq(req)) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

}
