/*
 * Hands an invoice URL to the system to open, showing a toast instead when the URL is empty or no
 * app can handle it.
 */
package com.dradera.pgy.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.enjoy.xbase.ui.other.CmToast;

/**
 * 电子发票
 */
public class ShareInvoiceUtils {

    /**
     * 交给系统打开/下载发票PDF
     */
    public static void loadPdf(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            CmToast.showLong(activity, "无发票信息");
            return;
        }
        try {
            // ACTION_VIEW lets the system pick an app that can handle this URI.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            CmToast.showLong(activity, "未找到可打开发票的应用");
        }
    }
}
