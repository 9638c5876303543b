/*
 * Serializable contact card for a manager: name, phone numbers, QQ and WeChat handles, and a QR
 * code string.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class ManagerUserBean implements Serializable {

    public String username;
    public String mobile;
    public String telephone;
    public String qq;
    public String wechat;
    public String qr_code;

    public ManagerUserBean() {
    }
}
