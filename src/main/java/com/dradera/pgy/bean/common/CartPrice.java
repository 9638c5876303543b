/*
 * Two cart amounts held in public double fields that start at 0. Each is read back as a string
 * through Tools.subZeroAndDot.
 */
package com.dradera.pgy.bean.common;

import com.dradera.pgy.tools.Tools;

/**
 * 购物车总价配置
 */
public class CartPrice {

    public double price = 0;
    public double couPrice = 0;


    public CartPrice() {
    }


    public String getPrice() {
        return Tools.subZeroAndDot(price);
    }

    public String getCouPrice() {
        return Tools.subZeroAndDot(couPrice);
    }
}
