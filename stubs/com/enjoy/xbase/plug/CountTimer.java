// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.plug;

import android.os.CountDownTimer;

/**
 * 倒计时（主线程回调），再次开始会先停掉上一个
 */
public class CountTimer {
    private CountDownTimer timer;

    public void startCountTimer(long total, long interval, final TimerListener listener) {
        stopCountTimer();
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
