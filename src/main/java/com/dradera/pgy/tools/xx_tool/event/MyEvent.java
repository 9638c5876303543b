/*
 * Thin wrapper over the default EventBus. Registration skips subscribers that are already
 * registered, and sendEvent wraps the action code and payload in a MsgEvent before posting.
 */
package com.dradera.pgy.tools.xx_tool.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认 EventBus 的简单封装
 */
public class MyEvent {

    public static void register(Object subscriber) {
        // 重复注册会抛异常
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(int action, Object... data) {
        EventBus.getDefault().post(new MsgEvent(action, data));
    }
}
