/*
 * Launch helper for a CommonWebActivity subclass: start puts the title, url and refresh flag into
 * intent extras under the keys title, url and refresh, then opens the screen.
 */
package com.dradera.pgy.web.three;

import android.app.Activity;
import android.content.Intent;

import com.dradera.pgy.web.CommonWebActivity;

/**
 * 电子发票网页：同通用网页，refresh 为 true 时标题栏右侧显示"刷新"
 */
public class DzfpWebActivity extends CommonWebActivity {

    public static void start(Activity activity, String title, String url, boolean refresh) {
        Intent starter = new Intent(activity, DzfpWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("refresh", refresh);
        activity.startActivity(starter);
    }
}
