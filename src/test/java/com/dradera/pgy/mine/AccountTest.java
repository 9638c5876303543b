/*
 * Drives the account screens against the test server. Each test signs a seeded member in, opens a
 * screen, steps into the screens it launches with follow, and polls with waitFor until the
 * asynchronous answers reach the views. Assertions read the views and also the user records in
 * server.store, so a change passes only when the server's record changed too. The tests cover
 * switching accounts, changing the password and the bound phone with SMS codes, and the settings
 * entries, ending with cancelling the account.
 */
package com.dradera.pgy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.module.clear_user.ClearXUserActivity;
import com.dradera.pgy.module.login.LoginActivity;
import com.dradera.pgy.module.msg_user.UserMsgListActivity;
import com.dradera.pgy.ui.activits.AddressActivity;
import com.dradera.pgy.ui.activits.BindPhoneActivity;
import com.dradera.pgy.ui.activits.ChangeAccountActivity;
import com.dradera.pgy.ui.activits.SettingActivity;
import com.dradera.pgy.ui.activits.UpdatePsdActivity;
import com.dradera.pgy.ui.activits.WXBindActivity;

import org.junit.Test;

import shopstub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AccountTest extends MineTestBase {

    @Test
    public void switchAccountSignsInTheOtherMemberAndReopensTheMineTab() {
        login("13800000001");
        // The token is kept from before the switch so the test can later show that the server no
        // longer maps it to a user.
        String old = MyApp.getInstance().getToken();
        // The extra current=3 opens MainActivity on its mine tab, which mineTab then reads.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("current", 3));
        // The profile arrives asynchronously, and the menu rows are read only once the name has
        // been filled. Row 1 of rv_qt is the account-switch entry.
        waitFor(() -> "张药师".equals(text(mineTab(main), R.id.tv_name)));
        ((RecyclerView) mineTab(main).findViewById(R.id.rv_qt)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ChangeAccountActivity a = follow(ChangeAccountActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_account);
        // A count of 2 alone is not enough, because row 1 may not be laid out yet and its view
        // holder would be null.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        View me = rv.findViewHolderForAdapterPosition(0).itemView, other = rv.findViewHolderForAdapterPosition(1).itemView;
        // Row 0 is the signed-in member and alone carries the current marker.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_current).getVisibility());
        assertEquals("仁和诊所", text(other, R.id.tv_name));
        assertEquals(View.GONE, other.findViewById(R.id.tv_current).getVisibility());
        other.performClick();
        waitFor(a::isFinishing);
        // After the switch the old token resolves to no user, and the new token belongs to user
        // 1002.
        assertNull(server.store.userOfToken(old));
        assertEquals(1002, server.store.userOfToken(MyApp.getInstance().getToken()).id);
        // The switch reopens MainActivity, and its mine tab then shows the other member's profile.
        MainActivity again = follow(MainActivity.class);
        waitFor(() -> "李医生".equals(text(mineTab(again), R.id.tv_name)));
        assertEquals("仁和诊所", text(mineTab(again), R.id.tv_company));
    }

    @Test
    public void passwordAndBoundPhoneChangeWithSmsCodes() {
        login("13800000001");
        // u is the server's own record, read straight after each submit to see whether the
        // password really changed.
        Store.User u = server.store.userByAccount("13800000001");
        SettingActivity s = start(SettingActivity.class, null);
        click(s, R.id.ll_psd);
        UpdatePsdActivity p = follow(UpdatePsdActivity.class);
        waitFor(() -> "13800000001".equals(text(p, R.id.tv_phone)));
        click(p, R.id.tv_btn_code);
        // the app has its answer (the countdown runs), so its toast comes before the ones below
        waitFor(() -> !p.findViewById(R.id.tv_btn_code).isEnabled());
        // The x prefix makes the code wrong, so the request that follows is refused by the server
        // and not by the form.
        type(p, R.id.et_code, "x" + mine().smsCode("13800000001"));
        type(p, R.id.et_psd, "abc123");
        type(p, R.id.et_psd2, "abc124");
        click(p, R.id.tv_btn_submit);
        // A mismatched confirmation is caught locally, so the toast is checked at once without a
        // wait.
        assertEquals("两次输入的密码不一致", toast());
        type(p, R.id.et_psd2, "abc123");
        click(p, R.id.tv_btn_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        // The refused code leaves the seeded password untouched.
        assertEquals("123456", u.password);
        type(p, R.id.et_code, mine().smsCode("13800000001"));
        click(p, R.id.tv_btn_submit);
        waitFor(p::isFinishing);
        assertEquals("abc123", u.password);

        // Binding a phone takes two steps: first verify the current number with its code, then
        // enter and verify the new one.
        click(s, R.id.tv_phone);
        BindPhoneActivity b = follow(BindPhoneActivity.class);
        waitFor(() -> "13800000001".equals(text(b, R.id.et_phone)));
        click(b, R.id.tv_btn_code);
        waitFor(() -> mine().smsCode("13800000001") != null);
        type(b, R.id.et_code, mine().smsCode("13800000001"));
        click(b, R.id.tv_btn_submit);
        // The submit label changes once the current number is verified, which marks the second
        // step.
        waitFor(() -> "确定更换".equals(text(b, R.id.tv_btn_submit)));
        type(b, R.id.et_phone, "13911112222");
        click(b, R.id.tv_btn_code);
        waitFor(() -> mine().smsCode("13911112222") != null);
        type(b, R.id.et_code, mine().smsCode("13911112222"));
        click(b, R.id.tv_btn_submit);
        waitFor(b::isFinishing);
        // The new number needs its own code, and only then does the store's mobile change.
        assertEquals("13911112222", u.mobile);
    }

    @Test
    public void settingsEntriesShowAddressDataListWechatAndCancelTheAccount() {
        // This member is seeded with a bound WeChat and an address, which the checks below rely
        // on.
        login("13800000003");
        SettingActivity s = start(SettingActivity.class, null);
        waitFor(() -> "已绑定".equals(text(s, R.id.tv_weixin)));
        click(s, R.id.ll_address);
        AddressActivity ad = follow(AddressActivity.class);
        waitFor(() -> "浙江省杭州市西湖区文三路3号".equals(text(ad, R.id.tv_address)));
        assertEquals("王经理", text(ad, R.id.tv_consignee));

        click(s, R.id.set_qindan_lyout);
        UserMsgListActivity list = follow(UserMsgListActivity.class);
        LinearLayout rows = list.findViewById(R.id.ll_list);
        // The list holds 7 rows once it is filled. Child 1 carries the company name.
        waitFor(() -> rows.getChildCount() == 7);
        assertEquals("百川医药连锁", text(rows.getChildAt(1), R.id.qual_item_msg));

        click(s, R.id.set_sanfang_lyout);
        // next returns the intent the click launched, and the web address travels in its url
        // extra.
        assertEquals("http://www.share-host.example:10001/#/Sharing", next().getStringExtra("url"));
        s.findViewById(R.id.tv_version).performLongClick();
        // A long press on the version opens the coupon exchange screen. Only the simple class name
        // is compared, with the package part stripped by the regex.
        assertEquals("DuihuanCouponActivity", next().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        click(s, R.id.iv_weixin_right);
        WXBindActivity wx = follow(WXBindActivity.class);
        assertEquals("已绑定微信", text(wx, R.id.tv_state));
        click(wx, R.id.tv_btn_bind);
        waitFor(() -> "未绑定微信".equals(text(wx, R.id.tv_state)));
        // Unbinding reaches the server record.
        assertEquals("未绑定", server.store.userByAccount("13800000003").bindWechat);
        click(wx, R.id.tv_btn_bind);
        // The second tap tries to bind, and the screen refuses with a toast because WeChat is not
        // installed under the test runtime.
        assertEquals("未安装微信，无法绑定", toast());

        click(s, R.id.ll_clear);
        ClearXUserActivity c = follow(ClearXUserActivity.class);
        click(c, R.id.tv_btn_submit);
        // Cancelling the account asks for confirmation first.
        confirm();
        waitFor(c::isFinishing);
        // The account is gone from the store, and the app returns to the login screen.
        assertNull(server.store.userByAccount("13800000003"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
