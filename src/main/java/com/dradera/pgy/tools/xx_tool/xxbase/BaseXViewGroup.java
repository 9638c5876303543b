/*
 * FrameLayout base for custom views. It inflates getLayoutId directly into itself and runs
 * iniCreate, iniView, initListener and iniData from whichever constructor is used. A context
 * implementing OnViewChangeListener becomes the callback target unless setOnViewChangeListener
 * replaces it, and getListener falls back to a no-op. Event subscription is opt-in and tied to
 * window attach and detach rather than to construction.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dradera.pgy.tools.xx_tool.OnAppListener;
import com.dradera.pgy.tools.xx_tool.event.MsgEvent;
import com.dradera.pgy.tools.xx_tool.event.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预定义methods
 * iniCreate() 创建时候处理
 * iniView()   提供id>>加载完成调用
 * iniData()   业务处理
 * initListener() 初始化
 */
abstract public class BaseXViewGroup extends FrameLayout implements View.OnClickListener {

    /**
     * 自定义类回调
     */
    public OnAppListener.OnViewChangeListener viewChangeListener;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        // Overrides the listener taken from the context during init.
        this.viewChangeListener = listener;
    }

    //初始化createView并绑定
    public BaseXViewGroup(Context context) {
        super(context);
        // init runs inside the constructor, so every hook runs before subclass field initializers.
        // A subclass field with an initializer is reset after a hook assigns it.
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(Context context) {

        //listener
        if (context instanceof OnAppListener.OnViewChangeListener)
            viewChangeListener = (OnAppListener.OnViewChangeListener) context;

        // The return value is not needed: inflating with this as the root attaches the content as
        // a child, and the call returns this rather than the inflated view.
        buildContentView();


        // Hooks run after inflation so findViewById in iniView can see the content.
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }

    protected abstract int getLayoutId();

    /**
     * 创建内容层布局
     */
    protected View buildContentView() {
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    //自定义listener
    public OnAppListener.OnViewChangeListener getListener() {
        // A fresh no-op is returned when no listener is set, so callers never get null.
        return viewChangeListener == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {

            }
        } : viewChangeListener;
    }

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    public void initListener() {
    }

    public void iniData() {
    }

    public void setOnClick(int... ids) {
        for (int id : ids) {
            // Each id must resolve among this view's children, else v is null and
            // setOnClickListener throws.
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach; unregistration happens in onDetachedFromWindow, with the
        // same isRegisterEventBus check.
        if (isRegisterEventBus()) {
            MyEvent.register(this);
        }
    }

    //detachView
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // isRegisterEventBus must give the same answer at attach and detach for registration to
        // stay paired. A view attached again is registered again.
        if (isRegisterEventBus()) {
            MyEvent.unregister(this);
        }
    }

    //-------------------------------------

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent msgEvent) {
    }
}
