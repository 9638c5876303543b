// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读取，类型按默认值的类型
 */
public class SPUtils {
    private static final String NAME = "xbase_sp";

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }
}
