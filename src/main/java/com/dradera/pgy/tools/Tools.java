/*
 * Stateless Android helpers that act only on their arguments and share no state. They cover number
 * text via BigDecimal, clipboard and permission checks, mapping home ad-slot items to banner
 * beans, and small view setups for icon spans, search inputs and recoloured backgrounds.
 */
package com.dradera.pgy.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.bean.common.HomeUnit;
import com.dradera.pgy.main.new_home.bean.HomeBanner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 杂项工具
 */
public class Tools {

    /**
     * 去掉多余的 0 和小数点: 12.50 -> 12.5, 3.0 -> 3
     */
    public static String subZeroAndDot(double num) {
        // String.valueOf gives the shortest decimal text of the double, so 12.5 stays 12.5.
        // BigDecimal(double) would give the full binary expansion instead. toPlainString then
        // avoids scientific notation: 100.0 strips to 1E+2 but prints "100".
        return new BigDecimal(String.valueOf(num)).stripTrailingZeros().toPlainString();
    }

    /**
     * 非数字原样返回
     */
    public static String subZeroAndDot(String num) {
        // A null num throws on trim and is caught, so null comes back as null. Non-numeric text
        // such as "abc" comes back unchanged.
        try {
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 去掉末尾的换行
     */
    public static String clearStringEnd(String str) {
        // Removes only trailing \n characters, one per pass. "a\n\n" becomes "a", but any other
        // trailing character stops the loop, e.g. "a\n " is left as is.
        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * A null array counts as length 0.
     */
    public static int getLength(Object[] objects) {
        return objects == null ? 0 : objects.length;
    }

    /**
     * 是否已有全部权限
     */
    public static boolean isPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 广告位条目转成轮播图
     */
    public static List<HomeBanner> getHomeBannerList(HomeUnit unit) {
        List<HomeBanner> list = new ArrayList<>();
        // Keeps the order of unit.getItems() and copies only these five fields into each new
        // HomeBanner.
        for (HomeItem item : unit.getItems()) {
            HomeBanner banner = new HomeBanner();
            banner.id = item.id;
            banner.img = item.img;
            banner.name = item.name;
            banner.url = item.url;
            banner.targetType = item.targetType;
            list.add(banner);
        }
        return list;
    }

    /**
     * 折后约价
     */
    public static void setViewZyy(TextView textView, String price) {
        textView.setText("折后约" + BankTools.showRmbMoney(price));
    }

    /**
     * 文字前加图标 (宽高 dp)
     */
    public static void setLeftIcon(TextView textView, String text, int drawableRes, int wDp, int hDp) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        // Width and height arrive in dp and are converted to pixels; the ImageSpan draws the
        // drawable at these bounds.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(textView.getContext(), wDp), DisplayUtil.dip2px(textView.getContext(), hDp));
        // Two leading spaces: the ImageSpan covers only the first character (0..1), and the second
        // leaves a gap between the icon and the text.
        SpannableString span = new SpannableString("  " + text);
        span.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 搜索框: 单行, 键盘显示"搜索"
     */
    public static void setListenerFotEditText(EditText editText) {
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * 给 shape 背景着色; 颜色无效时保持原色
     */
    public static Drawable setActColor(Context context, int drawableRes, String color) {
        // mutate() stops the colour change from reaching other drawables loaded from the same
        // resource, since they share constant state.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        try {
            // A shape drawable gets its fill colour replaced; any other drawable is tinted. An
            // unparsable colour makes Color.parseColor throw, which is swallowed, so the drawable
            // is returned as loaded.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.parseColor(color));
            } else {
                drawable.setTint(Color.parseColor(color));
            }
        } catch (Exception e) {
        }
        return drawable;
    }
}
