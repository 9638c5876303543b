/*
 * Keeps an unread-count badge on a target view in step with MsgManger's count. The count is read
 * once on construction and again on every MessageEvent with code 2. The owner must call unRegister
 * when the target goes away.
 */
package com.dradera.pgy.views;

import android.content.Context;
import android.view.View;

import com.enjoy.xbase.badge.Badge;
import com.enjoy.xbase.badge.QBadgeView;
import com.dradera.pgy.event.MessageEvent;
import com.dradera.pgy.manage.MsgManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息按钮上的未读数角标, 随 MessageEvent(2) 刷新
 */
public class MsgBadge {

    private final Badge badge;

    public MsgBadge(Context context, View target) {
        badge = new QBadgeView(context).bindTarget(target)
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true).setGravityOffset(0, 0, false);
        // The count is drawn before registering, so the badge is right even if no event ever
        // arrives.
        update();
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivery runs the badge update on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 2) {
            update();
        }
    }

    private void update() {
        int val = MsgManger.getInstance().getMsgCount();
        // A count of 0 or below hides the badge instead of showing a number.
        if (val > 0) {
            badge.setBadgeNumber(val);
        } else {
            badge.hide(false);
        }
    }

    /**
     * EventBus keeps a reference to this object until it is unregistered, so without this call the
     * object and its view stay alive and keep updating.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
