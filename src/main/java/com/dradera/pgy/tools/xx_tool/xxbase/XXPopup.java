/*
 * Centred confirm dialog built on BaseXPopup. The constructors hand the message and listeners to
 * the parent as an Object array, which comes back through iniCreateData to fill the fields. The
 * view hides the title, shows the message and drops the cancel button when no cancel listener was
 * given. Each button hides the popup before calling its listener.
 */
package com.dradera.pgy.tools.xx_tool.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;

/**
 * 居中提示框: 文字 + 确定 (有取消回调时再显示取消)
 */
public class XXPopup extends BaseXPopup {
    // 在父类构造里赋值，不能带初始值
    private String msg;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public XXPopup(Context context, String msg, View.OnClickListener ok) {
        super(context, BASE_POP_CENTER, new Object[]{msg, ok, null});
    }

    public XXPopup(Context context, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context, BASE_POP_CENTER, new Object[]{msg, ok, cancel});
    }

    @Override
    public void iniCreateData(Object... obj) {
        // The array order is fixed by the two constructors: 0 message, 1 ok listener, 2 cancel
        // listener or null.
        msg = (String) obj[0];
        okListener = (View.OnClickListener) obj[1];
        cancelListener = (View.OnClickListener) obj[2];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.simple_dlg_title).setVisibility(View.GONE);
        findViewById(R.id.simple_dlg_title_line).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.simple_dlg_context)).setText(msg);
        // Without a cancel callback the dialog shows only the ok button, with no divider.
        if (cancelListener == null) {
            findViewById(R.id.simple_dlg_clear).setVisibility(View.GONE);
            findViewById(R.id.simple_dlg_but_line).setVisibility(View.GONE);
        }
        setWidthSize(findViewById(R.id.simple_dlg_lyout), 0.75);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.simple_dlg_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is hidden before the listener runs, and a second tap within 500 ms is
                // dropped.
                hide();
                okListener.onClick(v);
            }
        });
        findViewById(R.id.simple_dlg_clear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
                if (cancelListener != null) cancelListener.onClick(v);
            }
        });
    }
}
