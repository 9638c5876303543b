// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.ui.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dradera.pgy.R;

/**
 * 加载状态布局：子布局是数据，各状态页（加载、失败、空、加载中）按需创建并盖在数据上面。
 */
public class DefaultLoadView extends FrameLayout implements ILoadView {
    protected static final int STATE_LOAD = 0, STATE_FAIL = 1, STATE_EMPTY = 2, STATE_LOADING = 3;

    public ILoadRefresh loadRefresh;
    private LoadMutual loadMutual;
    private final View[] states = new View[4];

    public DefaultLoadView(Context context) {
        super(context);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void setLoadMutual(LoadMutual loadMutual) {
        this.loadMutual = loadMutual;
    }

    /** 整页加载 */
    public void showLoad() {
        show(STATE_LOAD);
    }

    public void showFaill() {
        show(STATE_FAIL);
    }

    public void showEmpty() {
        show(STATE_EMPTY);
    }

    @Override
    public void showLoading() {
        show(STATE_LOADING);
    }

    @Override
    public void showData() {
        show(-1);
    }

    protected int getEmptyLayoutId() {
        return R.layout.xbase_lv_default_empty;
    }

    protected int getFaillLayoutId() {
        return R.layout.xbase_lv_default_faill;
    }

    /** 创建状态页 */
    protected View createStateView(int state) {
        if (state == STATE_LOAD || state == STATE_LOADING) {
            FrameLayout box = new FrameLayout(getContext());
            box.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return box;
        }
        if (state == STATE_EMPTY) {
            View empty = loadMutual == null ? null : loadMutual.createEmptyView(this);
            return empty != null ? empty : LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), this, false);
        }
        View fail = LayoutInflater.from(getContext()).inflate(getFaillLayoutId(), this, false);
        OnClickListener retry = v -> {
            if (loadRefresh != null) {
                loadRefresh.onRefresh();
            }
        };
        fail.setOnClickListener(retry);
        View btn = fail.findViewById(R.id.load_btn_refresh);
        if (btn != null) {
            btn.setOnClickListener(retry);
        }
        return fail;
    }

    protected void onStateShow(int state, View view) {
    }

    protected void onStateHide(int state, View view) {
    }

    /** 去掉已建的状态页（换了状态页来源时） */
    protected void clearStates() {
        for (int i = 0; i < states.length; i++) {
            if (states[i] != null) {
                removeView(states[i]);
                states[i] = null;
            }
        }
    }

    private void show(int state) {
        for (int i = 0; i < states.length; i++) {
            if (i != state && states[i] != null && states[i].getVisibility() == VISIBLE) {
                states[i].setVisibility(GONE);
                onStateHide(i, states[i]);
            }
        }
        if (state < 0) {
            return;
        }
        View v = states[state];
        if (v == null) {
            v = createStateView(state);
            if (v == null) {
                return;
            }
            // 整页状态不透明，挡住下面的数据；都吃掉点击
            if (state != STATE_LOADING && v.getBackground() == null) {
                v.setBackgroundColor(Color.WHITE);
            }
            if (!v.hasOnClickListeners()) {
                v.setClickable(true);
            }
            states[state] = v;
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        v.setVisibility(VISIBLE);
        v.bringToFront();
        onStateShow(state, v);
    }
}
