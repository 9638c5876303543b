// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * 给 DefaultLoadView 提供空数据页；返回 null 时用 getEmptyLayoutId() 的布局
 */
public class LoadMutual {

    public View createEmptyView(ViewGroup parent) {
        return null;
    }
}
