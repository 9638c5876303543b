/*
 * A contact record with public fields for an assigned service agent: name, phone numbers, chat
 * handles and qr_code.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 专属客服
 */
public class CustomerServiceBean implements Serializable {

    public String username;
    public String mobile;
    public String telephone;
    public String qq;
    public String wechat;
    public String qr_code;
}
