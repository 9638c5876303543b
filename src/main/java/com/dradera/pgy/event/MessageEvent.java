/*
 * Immutable event carrying only an integer code, fixed at construction and read through getCode.
 */
package com.dradera.pgy.event;

/**
 * 计数变化通知: 1 购物车数量, 2 消息数量, 3 首页秒杀刷新
 */
public class MessageEvent {

    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
