/*
 * Provides a search box whose submit button and keyboard search action both end in startSearch.
 * startSearch hides the soft keyboard and reports the trimmed query through the base class
 * listener with code 100. The fields bound in iniView are used by initListener, setHint and
 * setKey, so those work only after iniView has run.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.KeyBoardUtils;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsSearchView extends BaseXViewGroup {
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;

    public GoodsSearchView(Context context) {
        super(context);
    }

    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);
        Tools.setListenerFotEditText(cop_sear_edt);
        cop_sear_edt.setSelection(0);
    }

    public void setHint(String txt) {
        cop_sear_edt.setHint(txt);
    }

    public void setKey(String key) {
        try {
            cop_sear_edt.setText(key);
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        cop_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startSearch();
            }
        });
        cop_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs after the search starts.
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
        // The key starts as an empty string, so a failure while reading the field still sends a
        // callback, with an empty key.
        String key = "";
        try {
            key = cop_sear_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        // Code 100 is the only callback code this view sends; typed text such as "  abc " arrives
        // as "abc".
        getListener().onCallback(100, key);
    }
}
