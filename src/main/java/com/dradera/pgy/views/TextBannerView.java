/*
 * Rotating one-line text strip on a ViewFlipper. setDatas rebuilds one TextView per string and
 * stops any rotation. startViewAnimator then starts a fade rotation every three seconds when there
 * is more than one line, so callers call both, in that order, whenever the data changes.
 */
package com.dradera.pgy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的文字条：每条文字一行，多于一条时轮流上翻
 */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        // Rotation is stopped before the children are replaced, and the new list does not flip
        // until startViewAnimator is called; datas must not be null, since the loop iterates it
        // directly.
        stopFlipping();
        removeAllViews();
        for (String s : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(13);
            tv.setTextColor(0xff333333);
            tv.setSingleLine(true);
            addView(tv);
        }
    }

    public void startViewAnimator() {
        // With zero or one child nothing is started, so a single line stays still.
        if (getChildCount() > 1) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            setFlipInterval(3000);
            startFlipping();
        }
    }
}
