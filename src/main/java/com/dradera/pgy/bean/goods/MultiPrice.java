/*
 * Serializable price segment with a title, price and count kept as strings for display, a purchase
 * limit and a flag for whether coupons apply.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;

/**
 * 多价格（特价段）
 */
public class MultiPrice implements Serializable {
    private String title;
    /**
     * Kept as text, so any numeric work on price or number needs parsing by the caller.
     */
    private String price;
    private String number;
    private int maximum;//-1不限购
    private boolean couponEnabled;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public int getMaximum() {
        return maximum;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }
}
