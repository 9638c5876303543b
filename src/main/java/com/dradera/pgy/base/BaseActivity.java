/*
 * Base class for pages that set up their own view. getLayoutRootId returns -1, and after the base
 * onCreateNormal has finished, control passes to the subclass's onCreateUI.
 */
package com.dradera.pgy.base;

import android.os.Bundle;

import com.dradera.pgy.tools.xx_tool.xxbase.BaseRootActivity;

/**
 * ButterKnife 页面的基类: 页面在 onCreateUI 里自己 setContentView 并绑定
 */
public abstract class BaseActivity extends BaseRootActivity {

    @Override
    protected void onCreateNormal(Bundle savedInstanceState) {
        super.onCreateNormal(savedInstanceState);
        // Called after super, so the subclass inflates and binds only once the base setup is
        // complete.
        onCreateUI(savedInstanceState);
    }

    @Override
    protected int getLayoutRootId() {
        return -1;
    }

    protected abstract void onCreateUI(Bundle savedInstanceState);
}
