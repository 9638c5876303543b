/*
 * Carries the payment address returned by the server in code_url, which can only be read through
 * its getter.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 扫码支付地址
 */
public class CMBAliPayBean implements Serializable {
    private String code_url;

    public String getCode_url() {
        return code_url;
    }
}
