/*
 * Centered popup for entering a purchase quantity, with buttons that step the number up or down by
 * a fixed amount. The creation data supplies the starting quantity and the step, both as ints;
 * initView shows the starting quantity, and the button listeners then edit the text field
 * directly. Confirming parses the text, reports it to the listener with code 100 and hides the
 * popup. Dismissing also hides the soft keyboard.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.KeyBoardUtils;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

public class XInputNumPop extends BaseXPopup
{
    private EditText in_num;

    private ImageView iv_btn_mius;
    private ImageView iv_btn_add;

    private TextView c_hide;
    private TextView c_ok;
    /**
     * Starting quantity, taken from the first creation argument.
     */
    private int num;
    /**
     * Amount added or removed per button press, taken from the second creation argument.
     */
    private int stepValue;

    public XInputNumPop(Context context, Object... objects)
    {
        super(context, BASE_POP_CENTER, objects);
    }

    @Override
    public void iniCreateData(Object... datas)
    {
        super.iniCreateData(datas);
        // Both arguments are cast straight to int, so callers must pass two Integer values in this
        // order; initView reads num, so this must run before it.
        num = (int) datas[0];
        stepValue = (int) datas[1];
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.pop_num_input;
    }

    @Override
    protected void initView()
    {
        super.initView();
        in_num = findViewById(R.id.in_num);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);

        c_hide = findViewById(R.id.c_hide);
        c_ok = findViewById(R.id.c_ok);

        in_num.setText(Tools.subZeroAndDot(num));
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        iv_btn_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String text = in_num.getText().toString();
                if (TextUtils.isEmpty(text))
                {
                    in_num.setText(Tools.subZeroAndDot(stepValue));
                }
                else
                {
                    // Text that fails to parse counts as 0 here, so the result is just stepValue;
                    // a parsable value is simply increased, e.g. "2.5" with step 5 gives 7.5.
                    double d = 0;
                    try
                    {
                        d = Double.parseDouble(text);
                    } catch (Exception e)
                    {

                    }
                    in_num.setText(Tools.subZeroAndDot(d + stepValue));
                }
                // Keeps the cursor after the last digit so further typing appends to the number.
                in_num.setSelection(in_num.getText().length());
            }
        });
        iv_btn_mius.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String text = in_num.getText().toString();
                if (TextUtils.isEmpty(text))
                {
                    // Unlike the other branches, this writes the plain int text without going
                    // through subZeroAndDot.
                    in_num.setText(stepValue + "");
                }
                else
                {
                    // Unparseable text counts as 1, which for any step of 1 or more lands in the
                    // snap branch below.
                    double d = 1;
                    try
                    {
                        d = Double.parseDouble(text);
                    } catch (Exception e)
                    {

                    }
                    // Values below stepValue + 1 snap to stepValue rather than subtracting. With
                    // step 5: 7 becomes 2, and 3 becomes 5.
                    if (d < stepValue + 1)
                        in_num.setText(Tools.subZeroAndDot(stepValue));
                    else
                        in_num.setText(Tools.subZeroAndDot(d - stepValue));
                }
                in_num.setSelection(in_num.getText().length());
            }
        });
        c_hide.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                hide();
            }
        });
        c_ok.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // Empty or unparseable input shows a prompt toast and leaves the popup open.
                String text = in_num.getText().toString();
                if (TextUtils.isEmpty(text))
                {
                    CmToast.showShort(context, "请输入购买数量");
                }
                else
                {
                    double d;
                    try
                    {
                        d = Double.parseDouble(text);
                    } catch (Exception e)
                    {
                        CmToast.showShort(context, "请输入购买数量");
                        return;
                    }
                    // Sends the parsed value formatted by Tools.subZeroAndDot, not the raw text,
                    // under callback code 100.
                    getListener().onCallback(100, Tools.subZeroAndDot(d));
                    hide();
                }
            }
        });
    }


    @Override
    public void dismiss()
    {
        super.dismiss();
        // Releases the soft keyboard that was tied to the input field once the base dismiss has
        // run.
        KeyBoardUtils.hideSoftKeyboard(context, in_num);
    }
}
