package com.dradera.pgy.tools.xx_tool.event;

/**
 * EventBus 消息: action 区分类型, data 为携带的数据
 */
public class MsgEvent {

    public int action;
    public Object[] data;

    public MsgEvent(int action, Object... data) {
        this.action = action;
        this.data = data;
    }
}
