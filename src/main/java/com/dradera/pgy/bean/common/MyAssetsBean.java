/*
 * A read-only asset summary filled by deserialization: balance is a double, while member points
 * and the coupon count are whole numbers, and id and type come with them.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 我的资产
 */
public class MyAssetsBean implements Serializable {

    private int id;
    private int type;
    private double balance;
    private int memberPoints;
    private int userCoupon;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getBalance() {
        return balance;
    }

    public int getMemberPoints() {
        return memberPoints;
    }

    public int getUserCoupon() {
        return userCoupon;
    }
}
