/*
 * Holds only the numeric user id read from a query response.
 */
package com.dradera.pgy.bean.base;

/**
 * 用户查询结果
 */
public class UserBean {

    private int id;

    public int getId() {
        return id;
    }
}
