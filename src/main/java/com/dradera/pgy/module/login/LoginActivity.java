/*
 * Logs in with account and password. A tap on the login button sends the trimmed account and the
 * raw password. On the success code the returned token is stored in the application, the user data
 * is refreshed and saved, per-account message counts are reset, and the home screen opens while
 * this screen finishes. Any other code shows the server's message, and a network failure shows a
 * generic message.
 */
package com.dradera.pgy.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;

/**
 * 账号密码登录; 成功后保存 token 和用户信息, 回到首页
 */
public class LoginActivity extends BaseXActivity {

    private EditText et_account;
    private EditText et_password;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("登录");
    }

    @Override
    protected void initView() {
        super.initView();
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers the button with the base class, which routes its clicks to onClick below.
        setOnClick(R.id.tv_btn_login);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_btn_login) {
            login();
        }
    }

    private void login() {
        // The loading view is hidden in both onSuccess and onFailed, so every finished request
        // clears it.
        showLoadingView();
        // The password is not trimmed, so leading or trailing spaces remain part of what is sent.
        CommonApi.buildLoginApi(et_account.getText().toString().trim(), et_password.getText().toString())
                .submit(new RequestBack<ResponseData<XUserBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<XUserBean> data) {
                        hideLoadingView();
                        // Comparing from the literal side keeps a null code on the failure branch
                        // instead of throwing.
                        if ("000000".equals(data.getCode())) {
                            XUserBean user = data.getContent();
                            // The token is stored before the user record is saved, so anything
                            // that reads the token during the save sees the new login.
                            MyApp.getInstance().setToken(user.token);
                            user.upUserData();
                            UserTool.upUser(user);
                            // 清掉上一个账号的计数
                            MsgManger.getInstance().resetUser();
                            // Finishing after starting MainActivity removes login from the back
                            // stack, so Back on the home screen does not return here.
                            MainActivity.start(LoginActivity.this, 0);
                            finish();
                        } else {
                            // Server-side rejections such as a wrong password show the server's
                            // own message.
                            CmToast.showLong(LoginActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        CmToast.showLong(LoginActivity.this, "登录失败,请检查网络是否通畅");
                    }
                });
    }
}
