/*
 * Payment success screen. It shows the order number passed at launch and offers two exits, to that
 * order's detail or to the home screen, and each exit closes this screen.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.module.order.OrderDetailActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 支付成功
 */
public class PayFinishActivity extends BaseXActivity {
    private int orderType;
    private String orderNumber;

    /**
     * Both extras are read back in initView under the same keys.
     */
    public static void start(Context context, int orderType, String orderNumber) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_finish;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("支付结果");
        orderType = getIntent().getIntExtra("orderType", 0);
        orderNumber = getIntent().getStringExtra("orderNumber");
        TextView tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_number.setText("订单号：" + orderNumber);
        // Both button ids are handed to setOnClick, and their clicks are handled by the switch in
        // onClick.
        setOnClick(R.id.tv_btn_order, R.id.tv_btn_home);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_order:
                OrderDetailActivity.start(this, orderNumber);
                // Closing after starting the next screen keeps the payment result out of the back
                // stack.
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                finish();
                break;
        }
    }
}
