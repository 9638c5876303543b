/*
 * Static page with a visible title bar titled "加盟专区"; it loads its layout and makes no requests.
 */
package com.dradera.pgy.module.Join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradera.pgy.R;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 加盟介绍页（没有接口，静态页面）
 */
public class JoinActivity extends BaseXActivity {

    /**
     * Starts the page from any Context; the Intent has no extras since the page shows only its
     * layout.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("加盟专区");
    }
}
