/*
 * Static screen that shows the corporate bank transfer instructions from its layout.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 对公转账说明
 */
public class TransferActivity extends BaseXActivity {

    /**
     * Takes no extras; the content is fixed in the layout.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("对公转账");
    }
}
