/*
 * Keeps process-wide app state in a single Application object. onCreate publishes the instance,
 * opens the private "app_user" SharedPreferences that back the token and user id, installs an
 * IDataProcessor on CommonModel, and tracks the current activity through lifecycle callbacks.
 * getInstance returns null, and the preference accessors cannot work, until onCreate has run.
 * Login state is not stored on its own; it is worked out from the saved token each time it is
 * asked for.
 */
package com.dradera.pgy.app;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.enjoy.xbase.qk.model.CommonModel;
import com.dradera.pgy.manage.IDataProcessor;

/**
 * Application: 登录 token、用户 id (存 SharedPreferences) 与应用状态
 */
public class MyApp extends Application {

    private static MyApp instance;
    /**
     * -1 进程刚创建, 未经过启动页; 2 正常
     */
    private int appStatus = -1;
    private SharedPreferences sp;
    private Activity currentActivity;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the later steps, so anything in them that calls getInstance already sees
        // this object.
        instance = this;
        sp = getSharedPreferences("app_user", MODE_PRIVATE);
        // 每个请求加 token/channel, 登录过期时跳登录页
        CommonModel.setDataProcessor(new IDataProcessor());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on both create and resume, so the field follows whichever activity most
                // recently came to the front.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resumed activity that already existed replaces the reference here, for example
                // when returning to a page from the back stack.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one being tracked, so destroying
                // a background activity keeps the current reference.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getToken() {
        // Falls back to an empty string when nothing has been saved, which isLogin treats as
        // logged out.
        return sp.getString("token", "");
    }

    /**
     * null 或 "" 表示退出登录
     */
    public void setToken(String token) {
        // A null token is stored as an empty string, so this key never holds null; apply updates
        // the in-memory value at once and writes to disk in the background.
        sp.edit().putString("token", token == null ? "" : token).apply();
    }

    public boolean isLogin() {
        // Logged in exactly when the stored token is non-empty, so setToken(null) and setToken("")
        // both make this return false.
        return !TextUtils.isEmpty(getToken());
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setUserId(String userId) {
        // Unlike setToken, null is passed straight through; storing null removes the key, and
        // getSavedUserId then returns its empty default.
        sp.edit().putString("userId", userId).apply();
    }

    public String getSavedUserId() {
        return sp.getString("userId", "");
    }
}
