/*
 * Acts as a base activity: it forces portrait, keeps itself in MyActivitys from create to destroy
 * and routes creation by the app status from MyApp, where status 2 runs normal setup and -1 sends
 * the user to SplashActivity. Subclasses give a layout id, which setContentView wraps in
 * simple_base with a BaseLoadingView stacked above it; the show and hide methods toggle that
 * overlay. Resume and pause report to MobclickAgent, and resume, pause and destroy call their
 * Normal hooks only while the status is 2. EventBus registration is opt-in through
 * isRegisterEventBus.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.base.loading.BaseLoadingView;
import com.dradera.pgy.manage.MyActivitys;
import com.dradera.pgy.tools.xx_tool.event.MsgEvent;
import com.dradera.pgy.tools.xx_tool.event.MyEvent;
import com.dradera.pgy.ui.activits.start.SplashActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRootActivity extends AppCompatActivity {
    private BaseLoadingView mBaseLoadingView;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so it is in place before any subclass setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制设置为竖屏
        super.onCreate(savedInstanceState);
        MyActivitys.addActivity(this);

        // Any status other than 2 or -1 runs neither branch, leaving the activity without content
        // or EventBus registration.
        switch (MyApp.getInstance().getAppStatus()) {
            case 2: {//正常状态
                onCreateNormal(savedInstanceState);
                break;
            }
            case -1: {//重启的状态
                restartApp();
                break;
            }
        }
    }

    protected void onCreateNormal(Bundle savedInstanceState) {
        int rootId = getLayoutRootId();
        // A zero or negative id skips setContentView, so no loading overlay is built for the show
        // and hide methods.
        if (rootId > 0) setContentView(rootId);
        if (isRegisterEventBus()) MyEvent.register(this);
    }

    protected abstract int getLayoutRootId();

    @Override
    public void setContentView(int layoutResID) {
        // The page layout goes into simple_base_content first and the loading view second, so the
        // overlay sits above the page in the FrameLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.simple_base, null);
        FrameLayout content = view.findViewById(R.id.simple_base_content);
        content.addView(LayoutInflater.from(this).inflate(layoutResID, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(buildLoadingView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(view);
    }

    protected BaseLoadingView buildLoadingView() {
        mBaseLoadingView = new BaseLoadingView(this);
        // A new overlay starts out intercepting clicks and hidden.
        InterceptClick(true);
        hideLoadingView();
        return mBaseLoadingView;
    }

    public void InterceptClick(boolean isIntercept) {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.InterceptClick(isIntercept);
        }
    }

    public void showLoadingView() {
        // Needs setContentView(int) to have run, since that is where mBaseLoadingView is created;
        // InterceptClick is the only method here that checks for null.
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView.getVisibility() == View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoadingView(boolean isIntercept) {
        // The intercept setting changes only when the overlay is hidden; an overlay that is
        // already visible keeps its previous setting.
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            InterceptClick(isIntercept);
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The hook runs only in the normal state, so an activity that is restarting skips it.
        if (MyApp.getInstance().getAppStatus() == 2) {//正常状态
            onResumeNormal();
        }
    }

    protected void onResumeNormal() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (MyApp.getInstance().getAppStatus() == 2) {//正常状态
            onPauseNormal();
        }

    }

    protected void onPauseNormal() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after super.onBackPressed, which may already have begun finishing
        // the activity.
        hideSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyActivitys.removeActivity(this);
        // Unregistering sits inside the status check, matching registration in onCreateNormal,
        // which also runs only at status 2.
        if (MyApp.getInstance().getAppStatus() == 2) {//正常状态
            onDestroyNormal();
            if (isRegisterEventBus()) MyEvent.unregister(this);
        }
    }

    protected void onDestroyNormal() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent baseEvent) {
    }


    protected void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Finishing after the start leaves SplashActivity in place of this activity.
        this.finish();
    }

    @Override
    public <E extends View> E findViewById(int id) {
        return super.findViewById(id);
    }


    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
