// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 布局对话框：创建时设置 getLayoutId() 的布局，再依次调用 initWidget、initData
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWidget();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initWidget();

    protected abstract void initData();
}
