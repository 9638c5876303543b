/*
 * FrameLayout base for composite views. Every constructor inflates getLayoutId() into this view
 * and then runs the four hooks in a fixed order, so subclasses override the hooks rather than the
 * constructors.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 预定义methods (在构造中依次调用)
 * iniCreate() 创建时候处理
 * iniView()   提供id>>加载完成调用
 * iniClick()  点击事件
 * iniData()   业务处理
 */
abstract public class BaseHzViewGroup extends FrameLayout {

    public BaseHzViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseHzViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHzViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseHzViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The hooks run inside the superclass constructor, before a subclass's field initializers. A
     * subclass field that has an initializer is overwritten after the hooks, even if a hook set
     * it.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        iniCreate(context);
        iniView();
        iniClick();
        iniData();
    }

    protected abstract int getLayoutId();

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    public void iniClick() {
    }

    public void iniData() {
    }

    protected <T extends View> T findViewBy(int id) {
        return (T) findViewById(id);
    }
}
