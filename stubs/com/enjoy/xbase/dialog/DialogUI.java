// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 提示对话框：左按钮回调 onLeft，右按钮回调 onRight
 */
public class DialogUI {

    /** 提示 + 取消/btn 两个按钮 */
    public static Dialog createHint(Activity activity, String msg, String btn, OnClickBack back) {
        return createHint(activity, null, msg, "取消", btn, back);
    }

    public static Dialog createHint(Activity activity, String title, String msg, String left, String right, final OnClickBack back) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        if (left != null) {
            builder.setNegativeButton(left, (dialog, which) -> back.onLeft(dialog));
        }
        builder.setPositiveButton(right, (dialog, which) -> back.onRight(dialog));
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** 只有一个按钮（回调 onRight） */
    public static Dialog createHintOne(Activity activity, String msg, String btn, OnClickBack back) {
        return createHint(activity, null, msg, null, btn, back);
    }

    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }
}
