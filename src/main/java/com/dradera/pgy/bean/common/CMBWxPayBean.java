/*
 * Serializable holder for a payment order's fields, all of them strings: merchant and order ids,
 * trade type, transaction time, a second order id with its encrypted form, encrypted trade info
 * and a mini app id. Every getter and setter reads or writes its field unchanged.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class CMBWxPayBean implements Serializable{

    private String merId;
    private String orderId;
    private String tradeType;
    /**
     * Kept as a string; nothing here parses or validates the time.
     */
    private String txnTime;
    private String cmbOrderId;
    /**
     * The encrypted values are only stored. This class neither encrypts nor decrypts them and
     * checks no format.
     */
    private String encryptedCmbOrderId;
    private String encryptedTradeInfo;
    private String cmbMiniAppId;

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getCmbOrderId() {
        return cmbOrderId;
    }

    public void setCmbOrderId(String cmbOrderId) {
        this.cmbOrderId = cmbOrderId;
    }

    public String getEncryptedCmbOrderId() {
        return encryptedCmbOrderId;
    }

    public void setEncryptedCmbOrderId(String encryptedCmbOrderId) {
        this.encryptedCmbOrderId = encryptedCmbOrderId;
    }

    public String getEncryptedTradeInfo() {
        return encryptedTradeInfo;
    }

    public void setEncryptedTradeInfo(String encryptedTradeInfo) {
        this.encryptedTradeInfo = encryptedTradeInfo;
    }

    public String getCmbMiniAppId() {
        return cmbMiniAppId;
    }

    public void setCmbMiniAppId(String cmbMiniAppId) {
        this.cmbMiniAppId = cmbMiniAppId;
    }
}
