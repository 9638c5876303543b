/*
 * Static registry of open activities, used to finish them all at once. addActivity ignores an
 * activity already listed, removeActivity drops one, and finishAll finishes every listed activity
 * not already finishing, then empties the list.
 */
package com.dradera.pgy.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈
 */
public class MyActivitys {

    /**
     * Shared by the whole process and not synchronized, so it is meant to be touched from one
     * thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // contains check keeps each activity at most once even if added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭全部 (退出应用 / 重新登录)
     */
    public static void finishAll() {
        // Loops over a copy, so removeActivity running during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop so later adds start from an empty registry.
        activities.clear();
    }
}
