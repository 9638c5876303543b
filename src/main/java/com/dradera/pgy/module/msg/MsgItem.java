/*
 * Plain holder for one message; read drives both the unread dot and whether a tap sends a read
 * request.
 */
package com.dradera.pgy.module.msg;

/**
 * 一条消息（系统/需求/建议三类共用）
 */
public class MsgItem {
    public int id;
    public String title;
    public String content;
    public String createTime;
    public boolean read;
}
