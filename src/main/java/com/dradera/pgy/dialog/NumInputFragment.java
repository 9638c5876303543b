/*
 * Dialog fragment for typing a whole-number quantity, with plus and minus steppers. newInstance()
 * stores the start value and an OnNumCallback; initView() fills the field and wires the four
 * buttons to onClick(). Confirm parses the text and passes it to the callback before dismissing;
 * cancel dismisses only. Dismissal also hides the soft keyboard.
 */
package com.dradera.pgy.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.KeyBoardUtils;

public class NumInputFragment extends DialogFragment implements View.OnClickListener {
    private OnNumCallback callback;
    private EditText inNum;
    private int num;
    private View view;

    /**
     * The start value and callback are set directly on the new fragment instead of through
     * arguments.
     */
    public static NumInputFragment newInstance(int num, OnNumCallback callback) {
        NumInputFragment fragment = new NumInputFragment();
        fragment.callback = callback;
        fragment.num = num;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again for this
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_num_input, container, false);
        }
        initView();
        return view;
    }

    private void initView() {
        // The title feature is requested on the dialog here in onCreateView, before its content is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        inNum = view.findViewById(R.id.in_num);
        inNum.setText("" + num);
        // The whole number is selected so the first keystroke replaces it instead of being
        // appended.
        inNum.setSelection(0, inNum.getText().toString().length());
        view.findViewById(R.id.c_negativeButton).setOnClickListener(this);
        view.findViewById(R.id.c_positiveButton).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_add).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_mius).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Empty or non-numeric text shows a toast and keeps the dialog open; nothing is passed
            // back.
            case R.id.c_positiveButton:
                String num = inNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }
                int buyNum;
                try {
                    buyNum = Integer.parseInt(num);
                } catch (Exception e) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }
                // The callback gets the raw parsed value with no lower bound, so 0 or a negative
                // number typed in is passed on as is.
                if (callback != null)
                    callback.onBack(buyNum);
                dismiss();
                break;
            case R.id.c_negativeButton:
                dismiss();
                break;
            // Empty text becomes 1; text that fails to parse counts as 0, so plus also gives 1;
            // e.g. "7" becomes "8".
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
            // The count never goes below 1: "5" becomes "4", while "1", "0", empty or unparseable
            // text all become "1".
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
     * Hides the keyboard from the activity on every dismissal, including back press and outside
     * taps as well as the two buttons.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyBoardUtils.hideInput(getActivity());
        super.dismiss();
    }

    public void show(FragmentManager manager) {
        super.show(manager, "num");
    }

    public interface OnNumCallback {
        void onBack(int num);
    }
}
