/*
 * Stand-in screen: binding WeChat is WeChat sign-in (the WeChat SDK and app hand back an auth code
 * for buildWxBindApi), which is not rebuilt here. With no WeChat app present nothing is bound; only
 * unbinding (buildUnWxBindApi) talks to the shop.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 微信绑定：state 0 未绑定、1 已绑定
 */
public class WXBindActivity extends BaseXActivity {

    /**
     * state mirrors the binding: 1 means bound and anything else unbound. It starts from the
     * launch extra and changes only after a successful unbind.
     */
    private TextView tv_state, tv_btn_bind;
    private int state;

    /**
     * The three text extras are only displayed; state decides both the labels and what the button
     * does.
     */
    public static void start(Context context, int state, String merchantName, String userName, String bindMobile) {
        Intent intent = new Intent(context, WXBindActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("userName", userName);
        intent.putExtra("bindMobile", bindMobile);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("微信绑定");
        // Defaults to 0, unbound, when the caller passes no state.
        state = getIntent().getIntExtra("state", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_merchant)).setText(getIntent().getStringExtra("merchantName"));
        ((TextView) findViewById(R.id.tv_user)).setText(getIntent().getStringExtra("userName"));
        ((TextView) findViewById(R.id.tv_phone)).setText(getIntent().getStringExtra("bindMobile"));
        tv_state = findViewById(R.id.tv_state);
        tv_btn_bind = findViewById(R.id.tv_btn_bind);
        showState();
    }

    /**
     * Both labels come from the same state value, so calling this after any state change keeps the
     * text and the button consistent.
     */
    private void showState() {
        tv_state.setText(state == 1 ? "已绑定微信" : "未绑定微信");
        tv_btn_bind.setText(state == 1 ? "解除绑定" : "绑定微信");
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_bind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the bound state reaches the server. In the unbound state a tap just shows a
                // toast saying WeChat is not installed, and nothing is requested.
                if (state == 1) {
                    unbind();
                } else {
                    CmToast.showLong(WXBindActivity.this, "未安装微信，无法绑定");
                }
            }
        });
    }

    private void unbind() {
        // The loading view is cleared in both the success and the failure callbacks.
        showLoadingView();
        CommonApi.buildUnWxBindApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // On the success code the local state flips to unbound and the labels refresh. A
                // second tap then takes the unbound path instead of unbinding again.
                if (data.getCode().equals("000000")) {
                    state = 0;
                    showState();
                    CmToast.showLong(WXBindActivity.this, "解绑成功");
                } else {
                    // Other codes keep the bound state and show the server message.
                    CmToast.showLong(WXBindActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(WXBindActivity.this, "解绑失败,请检查网络是否通畅");
            }
        });
    }
}
