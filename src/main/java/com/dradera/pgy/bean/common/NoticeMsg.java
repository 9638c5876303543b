/*
 * Unread counts grouped into three nested Num holders. Each getter returns null when its group is
 * missing, so the number is reached only after a null check. Only Num has a setter, so a count can
 * be changed locally.
 */
package com.dradera.pgy.bean.common;

/**
 * 未读消息数：反馈、建议、系统
 */
public class NoticeMsg {

    private Num feedback;
    private Num proposal;
    private Num system;

    public Num getFeedback() {
        return feedback;
    }

    public Num getProposal() {
        return proposal;
    }

    public Num getSystem() {
        return system;
    }

    public static class Num {
        private int number;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
