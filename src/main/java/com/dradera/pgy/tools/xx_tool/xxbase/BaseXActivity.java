/*
 * Activity base that builds every screen from a shared shell: a top strip, a title bar with a back
 * button and a right-side slot, and a frame into which each subclass's own layout is inflated.
 * onCreateNormal wires the shell and adds the content view once. It then calls initCreate,
 * initView, initListener and initData in that order, so subclasses can rely on their views
 * existing when initView runs. Font scale is pinned at 1 by rewriting the configuration whenever
 * resources are fetched.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;

abstract public class BaseXActivity extends BaseRootActivity implements View.OnClickListener{

    private FrameLayout simple_act_lyout;

    private View simple_act_top;
    private View simple_act_title;
    private LinearLayout simple_titlebar_back;
    private TextView simple_titlebar_text;
    private FrameLayout simple_toolbar_right;

    protected void onCreateNormal(Bundle savedInstanceState) {
        // Superclass setup runs before any of the view lookups below.
        super.onCreateNormal(savedInstanceState);

        // Colors the navigation bar with C7 and darkens the status bar icons. Adjust-resize makes
        // the window shrink above the soft keyboard so inputs are not covered.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        // simple_act_lyout is only assigned inside getTitleView, so this guard wires the shell and
        // inflates the content at most once per instance.
        if (simple_act_lyout == null) {
            getTitleView();
            // FrameLayout.addView without params gives the child match_parent in both directions.
            simple_act_lyout.addView(buildContentView());
        }
        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    /**
     * Every id looked up here must exist in the window's current content, or the listener call
     * below dereferences null. NoDoubleClickListener routes a tap to onBackPressed through
     * onNoDoubleClick.
     */
    private void getTitleView() {
        simple_act_top = findViewById(R.id.simple_act_top);
        simple_act_lyout = findViewById(R.id.simple_act_lyout);

        simple_act_title = findViewById(R.id.simple_act_title);
        simple_toolbar_right = findViewById(R.id.simple_toolbar_right);
        simple_titlebar_back = findViewById(R.id.simple_titlebar_back);
        simple_titlebar_text = findViewById(R.id.simple_titlebar_text);
        simple_titlebar_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutRootId() {
        return R.layout.simple_base_hz;
    }

    protected abstract int getLayoutId();

    /**
     * 创建内容层布局
     */
    protected View buildContentView() {
        // -1 is the sentinel for no content layout; it throws with the message instead of
        // inflating.
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        // With a null root, the layout's own root layout_* attributes are not applied, so the
        // frame's default params take over when it is added.
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    protected void initCreate(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void setOnClick(int... ids) {
        // Each id must resolve among this activity's views, else findViewById gives null and
        // setOnClickListener throws. All clicks go to onClick, which does nothing until
        // overridden.
        for (int id : ids) {
            View v = findViewById(id);
            v.setOnClickListener(this);
        }
    }

    public void setOnClick(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void isTitleVisible(boolean isTitleVisible) {
        // GONE also frees the space the title occupied, unlike INVISIBLE.
        simple_act_title.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        simple_titlebar_text.setText(title);
    }


    public void isTopVisible(boolean isTopVisible) {
        simple_act_top.setVisibility(isTopVisible ? View.VISIBLE : View.GONE);
    }

    private void setColor(int color) {
        simple_act_top.setBackgroundColor(color);
    }

    public void setToolbarRightView(View view) {
        // A null view is ignored and leaves the slot unchanged; otherwise earlier children are
        // removed first, so the slot holds one view.
        if (null != view) {
            simple_toolbar_right.setVisibility(View.VISIBLE);
            simple_toolbar_right.removeAllViews();
            simple_toolbar_right.addView(view);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //动态监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources forces the scale back to 1 before the superclass handles the
        // change; its return value is not needed.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Example: with the system font size at 1.3, fontScale is reset to 1 and written back into
        // res, so sp text renders at default size on every fetch.
        if (config.fontScale != 1)//非默认值
        {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
