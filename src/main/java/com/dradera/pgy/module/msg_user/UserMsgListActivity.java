/*
 * Shows the signed-in account's personal data as a fixed list of label and value rows. initView
 * finds the row container, then initData requests the personal info through CommonApi. A success
 * response fills seven rows in a set order through addRow; any other response shows a toast with
 * the server message, and a failed request shows a network hint.
 */
package com.dradera.pgy.module.msg_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.UserInfo;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 个人信息收集清单：列出本应用收集的个人信息及其当前内容
 */
public class UserMsgListActivity extends BaseXActivity {

    /**
     * Holds one inflated row per field; it is cleared and refilled on each successful response.
     */
    private LinearLayout ll_list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserMsgListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("个人信息收集清单");
    }

    @Override
    protected void initView() {
        super.initView();
        ll_list = findViewById(R.id.ll_list);
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildPersonalApi().submit(new RequestBack<ResponseData<UserInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<UserInfo> data) {
                // Rows are drawn only when the code is "000000" and content is present, so a
                // success code with null content falls to the toast branch with the server
                // message.
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    UserInfo u = data.getContent();
                    // Clearing first keeps a repeated success from stacking a second set of rows
                    // under the first.
                    ll_list.removeAllViews();
                    addRow("用户名", u.getUserName());
                    addRow("单位名称", u.getMerchantName());
                    addRow("绑定手机", u.getBindMobile());
                    addRow("联系电话", u.getContactNumber());
                    addRow("邮箱", u.getEmail());
                    addRow("QQ", u.getQq());
                    addRow("微信", u.getBindWechat());
                } else {
                    CmToast.showLong(UserMsgListActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(UserMsgListActivity.this, "账号信息查询失败,请检查网络是否通畅");
            }
        });
    }

    private void addRow(String name, String value) {
        // Inflating with attachToRoot false uses ll_list only for layout params, and the addView
        // below attaches the row. A null value is shown as an empty string, so a missing field
        // still gets its row.
        View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, ll_list, false);
        ((TextView) view.findViewById(R.id.qual_item_name)).setText(name);
        ((TextView) view.findViewById(R.id.qual_item_msg)).setText(value == null ? "" : value);
        ll_list.addView(view);
    }
}
