/*
 * Hosts the four main tabs (home, category, cart, mine) in one frame layout and switches between
 * them by hiding every added fragment and then showing or adding the chosen one. start passes a
 * tab index, and initData and onNewIntent map it to a bottom-bar id through switchTab; they also
 * pass the type and url extras to SkipTools. Tab changes arrive in onEventBusCome as a MsgEvent
 * carrying a bottom-bar view id. Fragments are tagged "1" to "4", and a tagged copy already held
 * by the fragment manager is shown in place of a fresh list entry.
 */
package com.dradera.pgy.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradera.pgy.R;
import com.dradera.pgy.main.about.NewMyFragment;
import com.dradera.pgy.main.cart.new_cart.NewCartFragment;
import com.dradera.pgy.main.category.CateFragment;
import com.dradera.pgy.main.new_home.NewHomeFragment;
import com.dradera.pgy.main.new_home.view.BottomBar;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.tools.SkipTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.event.MsgEvent;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseXActivity {

    /**
     * Index order matches onEventBusCome: 0 home, 1 category, 2 cart, 3 mine. It stays null until
     * the first tab event builds it.
     */
    private List<Fragment> fragments;

    /**
     * Time of the last back press that only showed the exit hint. It starts at 0, so the first
     * press never exits.
     */
    private long lastTime;
    private BottomBar mBottomBar;

    /**
     * The index is read back in initData or onNewIntent. Values 0 to 3 pick a tab, and any other
     * value leaves the current selection alone.
     */
    public static void start(Context mContext, int current) {
        Intent mIntent = new Intent(mContext, MainActivity.class);
        mIntent.putExtra("current", current);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        isTopVisible(false);
    }


    @Override
    protected void initView() {
        super.initView();

        mBottomBar = findViewById(R.id.act_main_BottomBar);
        mBottomBar.setDefSelection(R.id.view_bottombar_home);

    }


    @Override
    protected void initData() {
        super.initData();

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // -1 is the default when there is no "current" extra, and switchTab ignores it.
            switchTab(mIntent.getIntExtra("current", -1));
            SkipTools.skipNotif(this, mIntent.getIntExtra("type", 0), mIntent.getStringExtra("url"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            switchTab(intent.getIntExtra("current", -1));
            SkipTools.skipNotif(this, intent.getIntExtra("type", 0), intent.getStringExtra("url"));
        }
    }

    @Override
    public void onEventBusCome(MsgEvent msgEvent) {
        super.onEventBusCome(msgEvent);
        // page change request from the bottom bar
        if (msgEvent.action == 333333) {
            // data[0] must hold a bottom-bar view id as an int. Ids outside the four cases change
            // nothing.
            int id = (int) msgEvent.data[0];
            switch (id) {
                case R.id.view_bottombar_home:
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_cart:
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;
                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    break;
            }
        }
    }

    /**
     * Builds one new instance per tab and also stores the list in the field, so each call replaces
     * all four instances. Instances already added are unaffected, because showFragment then finds
     * the manager's copy by tag.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(new CateFragment());
        fragments.add(NewCartFragment.newInstance(0));
        fragments.add(new NewMyFragment());
        return fragments;
    }

    private void showFragment(int id, Fragment targetShowFm, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.executePendingTransactions(); // 先提交排队的切换, 下面才能隐藏它们
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        List<Fragment> fragments = supportFragmentManager.getFragments();

        // Hiding every attached fragment leaves the target as the only visible one once the
        // transaction commits. The loop stops at the first null entry.
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                break;
            }
            fragmentTransaction.hide(fragment);
        }
        // Adds only when this instance is not attached and no fragment holds the tag. Example:
        // after recreation, a rebuilt list holds a new home fragment that is not added, but tag
        // "1" is still held by the restored one, so the restored one is shown.
        if (!targetShowFm.isAdded() && supportFragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(id, targetShowFm, tag);
        } else {
            targetShowFm = Objects.requireNonNull(supportFragmentManager.findFragmentByTag(tag));
            fragmentTransaction.show(targetShowFm);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        // Cart and message counts are refreshed each time the activity returns to the foreground.
        MsgManger.getInstance().updateCartCount(true);
        MsgManger.getInstance().updateMsgCount(true);
        super.onResume();
    }

    public void switchTab(int type) {
        switch (type) {
            case 0:
                mBottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                mBottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                mBottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 3:
                mBottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close every tracked activity. For example, a press at 10 000
        // ms shows the hint, and a press at 11 500 ms gives 1 500 < 2000, so it exits. super is
        // not called, so the default back action never runs.
        if (System.currentTimeMillis() - lastTime < 2000) {
            MyActivitys.finishAll();
        } else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
