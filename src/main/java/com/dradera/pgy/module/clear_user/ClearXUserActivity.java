/*
 * Lets a user cancel their own account. The submit button opens a two-button hint dialog, and only
 * its right button calls cancellation, which posts the request under a loading view. On code
 * 000000 the stored token and the message manager's user are reset, every tracked activity is
 * finished and the login screen is started. Any other code, or a network failure, only shows a
 * toast and leaves the user on this screen.
 */
package com.dradera.pgy.module.clear_user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.module.login.LoginActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 注销账号：确认后提交注销，成功后清除登录并回到登录页
 */
public class ClearXUserActivity extends BaseXActivity {

    /**
     * Needs no extras, so any context can open the screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ClearXUserActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_user;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("注销账号");
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_submit).setOnClickListener(v ->
                DialogUI.createHint(this, "温馨提示", "注销后账号将无法登录使用，确定注销？", "取消", "确定注销", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        // The dialog is closed before the request starts, so it is not left open
                        // on top of the loading view.
                        dialog.dismiss();
                        cancellation();
                    }
                }));
    }

    private void cancellation() {
        // Both onSuccess and onFailed hide this loading view, so every outcome removes it.
        showLoadingView();
        CommonApi.buildAccountCancellationApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // Any code other than 000000 is treated as a refusal, and the server's message is
                // shown as it is.
                if (data.getCode().equals("000000")) {
                    // Local session state is wiped before the activity stack is finished. This
                    // activity is still a valid context afterwards and is used to open the login
                    // screen.
                    MyApp.getInstance().setToken(null);
                    MsgManger.getInstance().resetUser();
                    CmToast.showLong(ClearXUserActivity.this, "账号已注销");
                    MyActivitys.finishAll();
                    LoginActivity.start(ClearXUserActivity.this);
                } else {
                    CmToast.showLong(ClearXUserActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ClearXUserActivity.this, "注销失败,请检查网络是否通畅");
            }
        });
    }
}
