/*
 * Holds the payment callback's status; there is no setter, so it keeps 0 unless filled by other
 * means.
 */
package com.dradera.pgy.event;

/**
 * 微信支付回调结果 1 成功
 */
public class PayResult {
    private int status;

    public int getStatus() {
        return status;
    }
}
