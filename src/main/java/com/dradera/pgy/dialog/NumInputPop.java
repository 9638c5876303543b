/*
 * Popup version of the quantity entry, built on BaseXPopup and using the same layout and button
 * handling as NumInputFragment. initView() binds the field, shows the stored count with all text
 * selected and wires the buttons to onClick(). Plus and minus edit the text in place, with minus
 * floored at 1. Confirm parses the text, passes it to OnNumCallback and hides the popup. Dismissal
 * hides the soft keyboard over the field.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.KeyBoardUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {
    private OnNumCallback callback;
    /**
     * Being static, this field holds the EditText from whichever NumInputPop last ran initView(),
     * and all instances share it.
     */
    private static EditText inNum;
    private int num;

    public NumInputPop(Activity context) {
        super(context, BaseXPopup.BASE_POP_CENTER);
    }

    /**
     * num is stored after construction, so the text written here comes from this argument, not
     * from what initView() set from the field.
     */
    public static NumInputPop newInstance(Activity context, int num, OnNumCallback callback) {
        NumInputPop pop = new NumInputPop(context);
        pop.callback = callback;
        pop.num = num;
        inNum.setText("" + num);

        return pop;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    protected void initView() {
        inNum = findViewById(R.id.in_num);
        inNum.setText("" + num);
        // Selecting the whole value lets the user type over the count at once.
        inNum.setSelection(0, inNum.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Empty or non-numeric input shows a toast and keeps the popup open; a valid number
            // goes to the callback, which may be null.
            case R.id.c_positiveButton:
                String num = inNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                int buyNum;
                try {
                    buyNum = Integer.parseInt(num);
                } catch (Exception e) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                if (callback != null)
                    callback.onBack(buyNum);
                hide();
                break;
            case R.id.c_negativeButton:
                hide();
                break;
            // Empty text becomes 1; text that fails to parse is treated as 0, so it also becomes
            // 1; "3" becomes "4".
            case R.id.iv_btn_add: {
                String text = inNum.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    inNum.setText("1");
                } else {
                    int number = 0;
                    try {
                        number = Integer.parseInt(text);
                    } catch (Exception e) {
                    }
                    inNum.setText("" + (number + 1));
                }
                inNum.setSelection(inNum.getText().toString().length());
            }
            break;
            // Floors at 1: any value under 2, including parse failures (default 1), becomes "1";
            // "6" becomes "5".
            case R.id.iv_btn_mius: {
                String text = inNum.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    inNum.setText("1");
                } else {
                    int number = 1;
                    try {
                        number = Integer.parseInt(text);
                    } catch (Exception e) {
                    }
                    if (number < 2) {
                        inNum.setText("1");
                    } else {
                        inNum.setText("" + (number - 1));
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
            }
            break;

        }
    }

    /**
     * Hides the keyboard after the base dismiss so it does not stay open over the closed popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, inNum);
    }

    public interface OnNumCallback {
        void onBack(int num);
    }
}
