/*
 * Account contact details for the settings page. The identity fields, bindMobile and
 * invitationCode can only be read, while email, qq and contactNumber have setters, so edited
 * values can be written back into the same object before it is used again.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 账号联系信息（设置页）
 */
public class UserInfo implements Serializable {
    private String userName;
    private String merchantName;
    /**
     * vip is an int, not a boolean, so it is tested by value.
     */
    private int vip;
    private String email;
    private String qq;
    private String contactNumber;
    /**
     * The bound mobile number and the invitation code have getters only and cannot be changed
     * through this class.
     */
    private String bindMobile;
    private String invitationCode;
    /**
     * 已绑定的微信昵称，未绑定时为"未绑定"
     */
    private String bindWechat;

    public String getUserName() {
        return userName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getVip() {
        return vip;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getBindWechat() {
        return bindWechat;
    }
}
