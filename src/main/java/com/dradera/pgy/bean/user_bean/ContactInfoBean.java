/*
 * Serializable holder for an account's contact and binding details; every field is a nullable
 * string, including the id.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class ContactInfoBean implements Serializable {

    public String bind_mobile;
    public String bind_wechat;
    public String qq;
    public String invitation_code;
    public String email;
    public String contact_number;
    public String business_name;
    public String username;
    public String id;

    public ContactInfoBean() {
    }

}
