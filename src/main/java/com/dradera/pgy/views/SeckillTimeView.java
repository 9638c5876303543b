/*
 * Countdown display of hours, minutes and seconds as three text boxes joined by colon labels,
 * built in code by every constructor through init. show takes a remaining number of seconds.
 * Negative values, including the -1 used at init, display as 00:00:00.
 */
package com.dradera.pgy.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 秒杀倒计时 时:分:秒 三个方块
 * show(秒数)，-1 表示已结束或没有场次
 */
public class SeckillTimeView extends LinearLayout {

    private TextView[] boxes = new TextView[3];

    public SeckillTimeView(Context context) {
        super(context);
        init();
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Three density-independent pixels of horizontal padding, converted to pixels for this
        // screen's density.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            // A colon goes before every box but the first, so the children run box, colon, box,
            // colon, box.
            if (i > 0) {
                TextView dot = new TextView(getContext());
                dot.setText(":");
                dot.setTextColor(Color.parseColor("#E53935"));
                dot.setPadding(pad, 0, pad, 0);
                addView(dot);
            }
            TextView box = new TextView(getContext());
            box.setTextColor(Color.WHITE);
            box.setTextSize(12);
            box.setBackgroundColor(Color.parseColor("#E53935"));
            box.setPadding(pad, 0, pad, 0);
            boxes[i] = box;
            addView(box);
        }
        show(-1L);
    }

    public void show(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Splits the seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, shown as
        // 01:02:05. Hours are not wrapped at 24, so 90000 shows 25:00:00, and 100 or more hours
        // print three digits.
        long[] v = {seconds / 3600, seconds % 3600 / 60, seconds % 60};
        for (int i = 0; i < 3; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            boxes[i].setText(String.format(Locale.US, "%02d", v[i]));
        }
    }

}
