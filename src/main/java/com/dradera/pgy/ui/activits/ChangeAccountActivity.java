/*
 * Lists the member accounts from the account API and switches to the tapped one. The adapter is
 * built in initCreate over the shared accounts list. initView attaches it and initListener
 * registers clicks before initData fills the list. The current account, read from UserTool, is
 * tagged in its row and ignored on tap. A successful switch stores the new token and user,
 * finishes the open pages and starts MainActivity with 3.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.user_bean.UserInfoBean;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换会员：列出同一手机号下的会员账号，点其他账号换成它的 token 并重开首页"我的"
 */
public class ChangeAccountActivity extends BaseXActivity {

    private RecyclerView rv_account;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<UserInfoBean> accounts = new ArrayList<>();
    private BaseQuickAdapter<UserInfoBean, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeAccountActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("切换会员");
        // The current username is read once when the page is created, and every row compares
        // against this captured value.
        final String current = UserTool.getUser().userData.getUserName();
        adapter = new BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.item_change_account, accounts) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoBean item) {
                helper.setText(R.id.tv_name, item.business_name);
                helper.setText(R.id.tv_account, item.username);
                // The current tag is visible only on the row whose username equals the captured
                // one; a null username never matches.
                helper.setGone(R.id.tv_current, item.username != null && item.username.equals(current));
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        rv_account = findViewById(R.id.rv_account);
        rv_account.setLayoutManager(new LinearLayoutManager(this));
        rv_account.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Rereads the stored user on each tap rather than using the captured name; tapping
                // the current account does nothing.
                String userName = accounts.get(position).username;
                if (userName != null && userName.equals(UserTool.getUser().userData.getUserName()))
                    return;
                change(userName);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildAccountApi().submit(new RequestBack<ResponseData<List<UserInfoBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<UserInfoBean>> data) {
                if (data.getCode().equals("000000")) {
                    // Rows are replaced only on a success code, so a failed reload keeps the
                    // previous rows. Null content leaves the list empty.
                    accounts.clear();
                    if (data.getContent() != null)
                        accounts.addAll(data.getContent());
                    adapter.notifyDataSetChanged();
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(ChangeAccountActivity.this, "账号查询失败,请检查网络是否通畅");
            }
        });
    }

    private void change(String userName) {
        // The overlay is shown until either callback hides it.
        showLoadingView();
        CommonApi.buildAccountChangeApi(userName).submit(new RequestBack<ResponseData<XUserBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XUserBean> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // 换成新账号的 token 和用户信息，清掉旧账号的计数后重开首页
                    MyApp.getInstance().setToken(data.getContent().token);
                    data.getContent().upUserData();
                    // Same order as PublicHttp: upUserData runs on the bean before it is saved, so
                    // the stored user matches the token just set.
                    UserTool.upUser(data.getContent());
                    MsgManger.getInstance().resetUser();
                    CmToast.showLong(ChangeAccountActivity.this, "切换成功");
                    MyActivitys.finishAll();
                    MainActivity.start(ChangeAccountActivity.this, 3);
                } else {
                    CmToast.showLong(ChangeAccountActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ChangeAccountActivity.this, "切换失败,请检查网络是否通畅");
            }
        });
    }
}
