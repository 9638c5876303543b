/*
 * A Serializable user record filled through setters so it can be passed between components. User
 * id and name have getters; join is a public field and can be read directly. vip and type have
 * setters but no getters here, so they can be written but not read back through this class.
 */
package com.dradera.pgy.bean.base;

import java.io.Serializable;

/**
 * 由 XUserBean 转成的用户数据
 */
public class UserData implements Serializable {

    private int userId;
    private boolean vip;
    private String userName;
    private int type;
    /**
     * 是否加盟
     */
    public boolean join;

    /**
     * This no-argument constructor lets the record be created empty and filled field by field.
     */
    public UserData() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
