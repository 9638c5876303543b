/*
 * Keeps the current user as Gson JSON under key "user" in the private "app_user"
 * SharedPreferences. upUser overwrites it, and getUser parses a new copy on every call.
 */
package com.dradera.pgy.tools.xx_tool.xxbase.http;

import android.content.Context;
import android.text.TextUtils;

import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.google.gson.Gson;

/**
 * 当前用户信息, 以 JSON 存于 SharedPreferences
 */
public class UserTool {

    /**
     * 从不返回 null; 没有保存时为空的 XUserBean
     */
    public static XUserBean getUser() {
        String json = MyApp.getInstance().getSharedPreferences("app_user", Context.MODE_PRIVATE).getString("user", "");
        return TextUtils.isEmpty(json) ? new XUserBean() : new Gson().fromJson(json, XUserBean.class);
    }

    public static void upUser(XUserBean xUserBean) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // a getUser right after sees the new user.
        MyApp.getInstance().getSharedPreferences("app_user", Context.MODE_PRIVATE).edit()
                .putString("user", new Gson().toJson(xUserBean)).apply();
    }
}
