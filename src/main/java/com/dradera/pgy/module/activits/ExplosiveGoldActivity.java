/*
 * Screen for the 爆款金 balance: initView starts the detail list loading through its own view, and
 * initData separately requests the balance and writes it to the top label. The two requests are
 * independent, so either can finish first.
 */
package com.dradera.pgy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 爆款金：顶部余额，下方分页明细
 */
public class ExplosiveGoldActivity extends BaseXActivity {

    private TextView tv_balance;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExplosiveGoldActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explosive_gold;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("爆款金");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_balance = findViewById(R.id.tv_balance);
        ExplosiveListView explosive_list = findViewById(R.id.explosive_list);
        // The list view loads its own pages; this call only triggers its first load.
        explosive_list.refreshLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Balance request; the content is a string amount.
        CommonApi.buildExplosiveApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // The amount string is formatted for display by BankTools.showRmbMoney; on a
                    // non-success code the label keeps its layout text.
                    tv_balance.setText(BankTools.showRmbMoney(data.getContent()));
                }
            }

            // Failure is ignored, leaving the balance label unchanged.
            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
