/*
 * A FrameLayout that inflates the loading layout into itself on construction. It can also swallow
 * taps, so touches do not reach the views beneath it.
 */
package com.dradera.pgy.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dradera.pgy.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {

    public BaseLoadingView(Context context) {
        super(context);
        init();
    }
    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        LayoutInflater.from(getContext()).inflate(
                R.layout.activity_loading_view, this);
    }

    /**
     * 设置拦截点击事件
     * @param intercept 是或否
     */
    public void InterceptClick(boolean intercept){
        // setOnClickListener also makes the view clickable, so the empty onClick consumes every
        // tap.
        if (intercept) {
            setOnClickListener(this);
        }else {
            // setOnClickListener sets clickable to true even when given null, which is why
            // clickable is reset to false afterwards.
            setOnClickListener(null);
            setClickable(false);
        }

    }




    @Override
    public void onClick(View view) { }
}
