/*
 * Fragment base that inflates a shared shell layout, adds the subclass content into its frame, and
 * runs initCreate, initView, initListener and initData once per instance. The inflated root is
 * cached in mRoot, so later onCreateView calls return the same view without rerunning the hooks.
 * initEvery runs each time the fragment becomes visible, from onResume or from being shown again.
 * EventBus registration is opt-in through isRegisterEventBus.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*** 基类Fragment
 *
 */
abstract public class BaseXFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root; null until the first onCreateView, and findViewById returns null while it is.
     */
    private View mRoot;
    private FrameLayout simple_frag_lyout;

    /**
     *  当前Fragmnet可见状态
     */
    private boolean isVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {
            // A null root means the shell's own root layout_* attributes are not applied.
            mRoot = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_hz_fragment,null);
            simple_frag_lyout =findViewById(R.id.simple_frag_lyout);
            // Content is added only when both the content view and the frame exist.
            if(buildContentView()!=null&&simple_frag_lyout!=null){
                View view =buildContentView();
                simple_frag_lyout.addView(view);
            }

            // Registered once, together with the cached root; onDestroy undoes it with the same
            // check.
            if (isRegisterEventBus()) {
                EventBus.getDefault().register(this);
            }
            // Subclasses receive the shell root, not the content view.
            initCreate(mRoot);
            initView();
            initListener();
            initData();
        }
        return mRoot;
    }

    protected abstract int getLayoutId();

    /**
     * 创建内容层布局
     */
    protected View buildContentView() {
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return setView(getLayoutId());
    }

    protected void initCreate(View view) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initEvery() {
    }

    protected <T extends View> T findViewById(int id) {
        // Searches only mRoot. The cast is unchecked, so the caller's target type must match the
        // view's real class or the assignment throws ClassCastException.
        return mRoot == null ? null : (T) mRoot.findViewById(id);
    }

    public void setOnClick(int... ids) {
        for (int id : ids) {
            View v = findViewById(id);
            // Each id must resolve under mRoot, or v is null and setOnClickListener throws.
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

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is currently hidden resumes without calling initEvery.
        if (!isVisible)
            return;
        initEvery();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the hide/show state so onResume knows whether to call initEvery.
        isVisible = !hidden;
        if (!hidden)
            initEvery();
    }


//    ------------------------------------ --------------------------------------   ------------------------------------  EventBus

    public void onDestroy() {
        super.onDestroy();
        // isRegisterEventBus must return the same answer here as when the view was created, so
        // registration and unregistration stay paired.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent msgEvent) {
    }


}
