/*
 * Fragment base whose setView wraps the inflated layout in a FrameLayout, with a full-size loading
 * overlay on top. showLoadingView and hideLoadingView toggle that overlay. Until a subclass builds
 * its view through setView the overlay field is null, so both toggles do nothing.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dradera.pgy.base.loading.BaseLoadingView;

/**
 * 根 Fragment: 页面布局上盖一层加载中 (与 BaseRootActivity.setContentView 相同)
 */
public abstract class BaseFragment extends Fragment {

    private BaseLoadingView mBaseLoadingView;

    protected View setView(int layoutId) {
        FrameLayout view = new FrameLayout(getContext());
        // Inflating with a null root drops the layout root's own LayoutParams; the explicit
        // MATCH_PARENT params make it fill the frame instead.
        view.addView(LayoutInflater.from(getContext()).inflate(layoutId, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 加载层在最上面, 默认隐藏, 显示时拦截点击
        mBaseLoadingView = new BaseLoadingView(getContext());
        mBaseLoadingView.InterceptClick(true);
        mBaseLoadingView.setVisibility(View.INVISIBLE);
        view.addView(mBaseLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showLoadingView() {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }
}
