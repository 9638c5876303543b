/*
 * A DefaultLoadView whose constructors each end by installing a CustomLoadMutual built from the
 * view's own context. The empty view therefore comes from that class. The empty and fail layout-id
 * overrides only return the superclass values.
 */
package com.dradera.pgy.base.load;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.ui.load.DefaultLoadView;

public class CustomLoadView extends DefaultLoadView {

    public CustomLoadView(Context context) {
        super(context);
        onInitLoad();
    }

    public CustomLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitLoad();
    }

    public CustomLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitLoad();
    }

    public void onInitLoad() {
        this.setLoadMutual(new CustomLoadMutual(getContext()));
    }

    @Override
    protected int getEmptyLayoutId() {
        return super.getEmptyLayoutId();
    }

    @Override
    protected int getFaillLayoutId() {
        return super.getFaillLayoutId();
    }
}
