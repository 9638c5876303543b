/*
 * A read-only set of payment parameters; partner id, prepay id, package, nonce, timestamp, sign
 * and body are all passed through as strings.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 微信/支付宝 APP支付参数
 */
public class WxPayBean implements Serializable {
    private String partnerid;
    private String prepayid;
    /**
     * A Java field cannot be named package, so this value is kept under payPackage.
     */
    private String payPackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String body;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getBody() {
        return body;
    }
}
