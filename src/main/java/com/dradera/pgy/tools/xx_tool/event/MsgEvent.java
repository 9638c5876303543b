package com.dradera.pgy.tools.xx_tool.event;

/**
 * EventBus 消息: action 区分类型, o 为携带的数据
 */
public class MsgEvent {

    public int action;
    public Object[] o;

    public MsgEvent(int action, Object... o) {
        this.action = action;
        this.o = o;
    }
}
