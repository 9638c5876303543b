/*
 * Bottom dialog that lets the user pick how to pay for an order and starts the matching flow.
 * initWidget() shows payment rows according to the allowed payTypes list and the isHm flag, and
 * binds every row to onClick(). The transfer row opens TransferActivity; the other rows go through
 * startPay(), which passes the order type, id, number, amount and a row-specific payType to
 * PayActivity. When isHm is set, only the transfer row is shown, and startPay() refuses with a
 * toast.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.view.View;

import com.enjoy.xbase.dialog.BaseDialog;
import com.enjoy.xbase.toast.ToastUtils;
import com.dradera.pgy.R;
import com.dradera.pgy.module.pay.PayActivity;
import com.dradera.pgy.ui.activits.TransferActivity;

import java.util.List;

public class PayChoiceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 订单类型：1，交易订单；2，周期单；3，增补单;
     */
    public static final int ORDER_TYPE_COMMON = 1;
    public static final int ORDER_TYPE_PERIOD = 2;
    public static final int ORDER_TYPE_INCREMENT = 3;

    private Activity context;
    /**
     * Expected to hold one of the ORDER_TYPE constants; it is passed on unchanged to PayActivity.
     */
    private int orderType = 0;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    private List<Integer> payTypes;

    private boolean isHm;

    /**
     * The shorter constructor leaves isHm false, so every row allowed by payTypes stays usable.
     */
    public PayChoiceDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount,
                           List<Integer> payTypes) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
    }

    public PayChoiceDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount,
                           List<Integer> payTypes, boolean isHm) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        this.isHm = isHm;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        // With a list, rows 1 and 2 are always hidden and rows 3, CMB WeChat and CMB Alipay are
        // shown only if the list has 3, 4 or 5; e.g. [3, 5] shows transfer and CMB Alipay. A null
        // list leaves the layout's default visibility.
        if (payTypes != null) {
            findViewById(R.id.ll_btn_pay_1).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_2).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_3).setVisibility(this.payTypes.contains(3) ? View.VISIBLE : View.GONE);

            //招行的支付
            findViewById(R.id.ll_btn_cmb_wechat).setVisibility(this.payTypes.contains(4) ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_btn_cmb_alipay).setVisibility(this.payTypes.contains(5) ? View.VISIBLE : View.GONE);
        }

        // Listeners are set on all rows, hidden or not; hidden rows get no taps, so this is
        // harmless.
        findViewById(R.id.ll_btn_pay_1).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_2).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_3).setOnClickListener(this);
        //招行的支付
        findViewById(R.id.ll_btn_cmb_wechat).setOnClickListener(this);
        findViewById(R.id.ll_btn_cmb_alipay).setOnClickListener(this);

        // Runs after the payTypes step and overrides it: whatever the list says, only the transfer
        // row stays visible.
        if (isHm) {
            findViewById(R.id.ll_btn_pay_1).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_2).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_cmb_wechat).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_cmb_alipay).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_3).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The payType passed on depends on the row, not on the payTypes values: row 1 gives 0, row
        // 2 gives 1, CMB WeChat gives 2 and CMB Alipay gives 3.
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.ll_btn_pay_1:
                startPay(0);
                break;
            case R.id.ll_btn_pay_2:
                startPay(1);
                break;
            // Transfer opens its own screen without an order id or amount, and the dialog closes.
            case R.id.ll_btn_pay_3:// 转账汇款
                TransferActivity.start(context);
                dismiss();
                break;
            case R.id.ll_btn_cmb_wechat://招商微信支付
                startPay(2);
                break;
            case R.id.ll_btn_cmb_alipay://招商支付宝
                startPay(3);
                break;
        }
    }

    /**
     * 支付
     *
     * @param payType
     */
    private void startPay(int payType) {
        // With isHm set, a pay request only shows a toast and the dialog stays open; otherwise
        // PayActivity starts and the dialog closes.
        if (isHm) {
            ToastUtils.show("含麻订单仅支持对公转账");
        } else {
            PayActivity.start(this.context, this.orderType, this.orderId, this.orderNumber, payType, this.payAmount);
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }
}
