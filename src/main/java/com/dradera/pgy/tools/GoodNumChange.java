/*
 * Watches a quantity EditText. Before each edit it records the current number so callers can read
 * the previous value, and after each edit it shows or hides a promotion limit message. The
 * constructor registers the watcher, and the limit check only runs once setTJXG has supplied the
 * message view.
 */
package com.dradera.pgy.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.pgy.bean.goods.IGood;

/**
 * 监听数量输入框: 记下改动前的数量, 超过促销限购时显示提示
 */
public class GoodNumChange implements TextWatcher {

    private final IGood goods;
    private int lastNum;
    private int promotionMaximum;
    private TextView msgView;

    public GoodNumChange(Context context, EditText editText, IGood goods) {
        this.goods = goods;
        // Seeds the previous value so getLastNum works before the first edit. Empty or non-numeric
        // text counts as 0.
        lastNum = parse(editText.getText().toString());
        editText.addTextChangedListener(this);
    }

    /**
     * 本次改动之前的数量
     */
    public int getLastNum() {
        return lastNum;
    }

    /**
     * 特价限购: 数量超过 promotionMaximum (大于 0 才算) 时在 msg 上提示
     */
    public void setTJXG(int promotionMaximum, TextView msg) {
        this.promotionMaximum = promotionMaximum;
        this.msgView = msg;
        msg.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Called before the change is applied, so s still holds the old text.
        lastNum = parse(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without setTJXG there is no message view, so no limit check is done.
        if (msgView == null) {
            return;
        }
        // A limit of zero or less turns the message off. For example, with a limit of 10, an input
        // of 12 shows it and an input of 10 hides it.
        if (promotionMaximum > 0 && parse(s.toString()) > promotionMaximum) {
            msgView.setText("促销限购" + promotionMaximum + goods.getUnit() + "，超出部分按原价计算");
            msgView.setVisibility(View.VISIBLE);
        } else {
            msgView.setVisibility(View.GONE);
        }
    }

    private static int parse(String s) {
        try {
            // Any parse failure, including empty text or a number beyond int range, gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
