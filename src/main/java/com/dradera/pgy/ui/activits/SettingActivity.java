/*
 * Shows and edits the signed-in user's account settings. On creation, and whenever the screen
 * resumes more than four seconds after the last load, it fetches the profile, fills the name,
 * membership, contact fields, masked phone, invitation code and WeChat status, and checks the app
 * version. The contact number, email and QQ fields are sent back when the activity stops, but only
 * if one of them differs from the loaded profile. Taps on the bound rows go through one click
 * handler. The userInfo field controls saving, code copying and WeChat binding, and is null until
 * a fetch succeeds and again after logout.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.dialog.LoadDialog;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.UserInfo;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.manage.VersionManager;
import com.dradera.pgy.module.clear_user.ClearXUserActivity;
import com.dradera.pgy.module.duihuan_coupon.DuihuanCouponActivity;
import com.dradera.pgy.module.login.LoginActivity;
import com.dradera.pgy.module.msg_user.UserMsgListActivity;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.web.CommonWebActivity;

/**
 * Settings screen. Its view fields are filled by ButterKnife.bind in onCreateUI and are null
 * before that call.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tjm)
    LinearLayout llTjm;
    @BindView(R.id.tv_tjm)
    TextView tvTjm;
    @BindView(R.id.ll_xx)
    LinearLayout llXx;

    /**
     * Only logout creates this dialog, so the dismiss calls in initData's callbacks have an effect
     * only after a logout attempt has made it.
     */
    private LoadDialog loadDialog;
    /**
     * Profile from the last successful fetch, changed in place by save. It is null until that
     * fetch and after a successful logout.
     */
    private UserInfo userInfo;
    /**
     * Wall-clock time in milliseconds when initData last started; onResume compares against it to
     * throttle reloads.
     */
    private long loadTime = 0;

    /**
     * Opens the settings screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Binding must run right after setContentView and before the init calls, since all three
        // use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }


    private void initView() {
        tvTitleCenter.setText("设置");
    }

    /**
     * Records the load time, then sends the profile request. The version check in initVersion
     * starts at once, without waiting for the reply.
     */
    private void initData() {
        loadTime = System.currentTimeMillis();
        CommonApi.buildPersonalApi().submit(new RequestBack<ResponseData<UserInfo>>() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<UserInfo> data) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Only the code "000000" fills the screen. Any other code leaves the fields as
                // they were and shows the server's message.
                if (data.getCode().equals("000000")) {
                    setShow(data.getContent());
                } else {
                    CmToast.showLong(SettingActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // A network failure keeps the previous display and userInfo, so save still
                // compares against the older profile.
                CmToast.showLong(SettingActivity.this, "账号信息查询失败,请检查网络是否通畅");
            }
        });
        initVersion();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here covers leaving by back, by home or by opening another screen, since each of
        // these stops the activity.
        save();
    }

    public void save() {
        if (userInfo == null) {
            return;
        }
        boolean isEdit = false;
        if (!etContact.getText().toString().trim().equals(userInfo.getContactNumber())) {
            isEdit = true;
            userInfo.setContactNumber(etContact.getText().toString().trim());
        }

        if (!etEmail.getText().toString().trim().equals(userInfo.getEmail())) {
            isEdit = true;
            userInfo.setEmail(etEmail.getText().toString().trim());
        }

        if (!etQq.getText().toString().trim().equals(userInfo.getQq())) {
            isEdit = true;
            userInfo.setQq(etQq.getText().toString().trim());
        }
        if (!isEdit) {
            return;
        }else {
            // All three values are sent together, not only the changed one. Because userInfo was
            // already updated, the next stop does not resend after a failed request unless the
            // text changes again.
            CommonApi.buildPersonalSaveApi(userInfo.getContactNumber(), userInfo.getEmail(), userInfo.getQq()).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    // Success shows nothing; only a code other than "000000" or a network failure
                    // produces a toast.
                    if (!data.getCode().equals("000000")) {
                        CmToast.showLong(SettingActivity.this, "资料修改失败");
                    }

                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(SettingActivity.this, "资料修改失败");
                }
            });

        }
    }

    /**
     * Reads versionName of this app's own package and returns an empty string if the package
     * lookup throws.
     */
    public String getVersionName(Context context) {
        String version = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return version;
    }

    /**
     * Stores the profile for save and the click handler, then fills the views. Empty email, QQ or
     * contact values leave the edit fields untouched, so text the user typed earlier survives a
     * refresh.
     */
    public void setShow(UserInfo userInfo) {
        this.userInfo = userInfo;
        tvName.setText(userInfo.getUserName());

        // Only a vip value of exactly 1 is shown as "VIP会员"; every other value is shown as a
        // regular member.
        if (userInfo.getVip()==1) {
            tvStatus.setText("VIP会员");
        } else {
            tvStatus.setText("普通会员");
        }
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }

        if (!TextUtils.isEmpty(userInfo.getQq())) {
            etQq.setText(userInfo.getQq());
        }
        if (!TextUtils.isEmpty(userInfo.getContactNumber())) {
            etContact.setText(userInfo.getContactNumber());
        }

        if (!TextUtils.isEmpty(userInfo.getBindMobile())) {
            String phone = userInfo.getBindMobile();
            // Numbers longer than 8 characters keep only the first and last four: "13812345678"
            // becomes "1381****5678". Numbers of 8 or fewer characters are shown whole.
            if (phone.length() > 8) {
                phone = phone.substring(0, 4) + "****" + phone.substring(phone.length() - 4, phone.length());
            }
            tvPhone.setText(phone);
        }
        // Hides the invitation-code row when the code is null, empty or only whitespace. The shown
        // text is trimmed, but the copy action in onViewClicked uses the untrimmed value.
        if (TextUtils.isEmpty(userInfo.getInvitationCode()) || TextUtils.isEmpty(userInfo.getInvitationCode().trim())) {
            llTjm.setVisibility(View.GONE);
        } else {
            llTjm.setVisibility(View.VISIBLE);
            tvTjm.setText(userInfo.getInvitationCode().trim());
        }

        // Only the exact text "未绑定" (not bound) gets the lighter gray; the status text itself is
        // shown either way.
        if ("未绑定".equals(userInfo.getBindWechat())) {
            tvWeixin.setTextColor(Color.parseColor("#666666"));
            tvWeixin.setText("" + userInfo.getBindWechat());
        } else {
            tvWeixin.setTextColor(Color.parseColor("#333333"));
            tvWeixin.setText("" + userInfo.getBindWechat());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sets loadTime just before the first onResume, so that resume does not reload.
        // Returning after 5000 ms reloads the profile and the version, while returning within 4000
        // ms does not.
        if (System.currentTimeMillis() - loadTime > 4000) {
            initData();
        }
    }

    /**
     * Shows the load dialog, then asks the server to log out the current token.
     */
    public void logout() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(SettingActivity.this);
        }
        loadDialog.show();
        CommonApi.buildLogoutApi(MyApp.getInstance().getToken()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                if (data.getCode().equals("000000")) {
                    // Clearing userInfo first makes any later save call return at once. The token
                    // is cleared before the other activities finish and the login screen opens.
                    userInfo = null;
                    MyApp.getInstance().setToken(null);
                    CmToast.showLong(SettingActivity.this, "注销成功");
                    MyActivitys.finishAll();
                    LoginActivity.start(SettingActivity.this);
                } else {
                    CmToast.showLong(SettingActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                CmToast.showLong(SettingActivity.this, "登陆失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Shows the installed version at once, then labels whether an update exists when checkVersion
     * replies.
     */
    private void initVersion() {
        tvVersion.setText(getVersionName(this));
        VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion data) {
                if (data.update) {
                    tvVersionInfo.setText("发现新版本");
                } else {
                    tvVersionInfo.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String msg) {
                CmToast.showLong(SettingActivity.this, msg);
            }
        });
        // Long-pressing the version text opens DuihuanCouponActivity. Returning false leaves the
        // long press unconsumed.
        tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DuihuanCouponActivity.start(SettingActivity.this);
                return false;
            }
        });
    }

    /**
     * One click handler for every id listed above. Each case either opens another screen or acts
     * on userInfo, and the cases that need the profile do nothing before it has loaded.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_tjm, R.id.tv_tjm_btn, R.id.ll_clear, R.id.ll_psd, R.id.ll_version, R.id.ll_address, R.id.tv_btn_logout, R.id.tv_phone, R.id.iv_phone_right, R.id.ll_xx, R.id.iv_weixin_right, R.id.tv_weixin,R.id.set_qindan_lyout,R.id.set_sanfang_lyout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.ll_xx:
                DxtsActivity.start(this);
                break;
            case R.id.tv_tjm_btn:
            case R.id.tv_tjm:
                if (userInfo != null) {
                    Tools.copy(SettingActivity.this, userInfo.getInvitationCode());
                    CmToast.showLong(SettingActivity.this, "复制成功");
                }
                break;
            case R.id.ll_clear:
                ClearXUserActivity.start(this);
                break;
            case R.id.ll_psd:
                UpdatePsdActivity.start(this);
                break;
            case R.id.ll_version:
                VersionManager.AppVersion app = VersionManager.getInstance().getAppVersion();
                // A cached result older than 4 * 1000 * 10 = 40,000 ms (40 s), or no cached result
                // at all, starts a fresh check. Otherwise the cached update flag decides at once.
                if (System.currentTimeMillis() - VersionManager.getInstance().getCheckTime() > 4 * 1000 * 10 || app == null) {
                    VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
                        @Override
                        public void onBack(VersionManager.AppVersion data) {
                            if (data.update) {
                                DiaLogActivtiy.start(SettingActivity.this);
                            } else {
                                CmToast.showLong(SettingActivity.this, "已经是最新版本，无需更新");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            CmToast.showLong(SettingActivity.this, msg);
                        }
                    });
                } else {
                    if (app.update) {
                        DiaLogActivtiy.start(SettingActivity.this);
                    } else {
                        CmToast.showLong(SettingActivity.this, "已经是最新版本，无需更新");
                    }

                }
                break;
            case R.id.ll_address:
                AddressActivity.start(this);
                break;
            case R.id.set_qindan_lyout:
                UserMsgListActivity.start(this);
                break;
            case R.id.set_sanfang_lyout:
                CommonWebActivity.start(this, "http://www.share-host.example:10001/#/Sharing");
                break;
            case R.id.tv_btn_logout:
                logout();
                break;
            case R.id.tv_phone:
            case R.id.iv_phone_right:
                BindPhoneActivity.start(this);
                break;
            case R.id.tv_weixin:
            case R.id.iv_weixin_right:
                if (userInfo != null) {
                    if ("未绑定".equals(userInfo.getBindWechat())) {
                        // Passes mode 0 when WeChat is unbound and 1 otherwise, together with the
                        // merchant name, user name and bound mobile.
                        WXBindActivity.start(this, 0, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    } else {
                        WXBindActivity.start(this, 1, userInfo.getMerchantName(), userInfo.getUserName(), userInfo.getBindMobile());
                    }
                }
                break;
        }
    }

    private void initListener() {


    }

}
