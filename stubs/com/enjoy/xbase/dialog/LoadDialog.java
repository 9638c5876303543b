// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(p, p, p, p);
        setContentView(bar);
        setCanceledOnTouchOutside(false);
    }
}
