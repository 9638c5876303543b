/*
 * Popup menu that jumps to one of the main screen's four tabs or opens the messages screen, then
 * hides itself. A single double-tap-guarded listener is shared by all five entries and tells them
 * apart by view id.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.view.View;

import com.dradera.pgy.R;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 标题栏“更多”的快捷菜单：回到首页/分类/购物车/我的，或打开消息
 */
public class ShortcutMenu extends BaseXPopup {

    public ShortcutMenu(Activity context) {
        super(context, BaseXPopup.BASE_POP_CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_shortcut_menu;
    }

    @Override
    protected void initListener() {
        super.initListener();
        NoDoubleClickListener l = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.sc_msg) {
                    MsgActivity.start(context);
                } else {
                    // 主页的四个页签
                    int[] tabs = {R.id.sc_home, R.id.sc_cate, R.id.sc_cart, R.id.sc_mine};
                    for (int i = 0; i < tabs.length; i++) {
                        if (tabs[i] == id) MainActivity.start(context, i);
                    }
                }
                // Runs for every entry, so the menu closes after either branch.
                hide();
            }
        };
        // Every id here must exist in the layout; findViewById returning null for one would throw
        // when setting its listener.
        for (int id : new int[]{R.id.sc_home, R.id.sc_cate, R.id.sc_cart, R.id.sc_mine, R.id.sc_msg}) {
            findViewById(id).setOnClickListener(l);
        }
    }
}
