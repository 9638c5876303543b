/*
 * A read-only price tier filled by deserialization, exposing a quantity threshold and its price
 * through getters only.
 */
package com.dradera.pgy.bean.base;

import java.io.Serializable;

/**
 * 阶梯价：买满 quantity 时的单价
 */
public class LadderPrice implements Serializable {

    private int quantity;
    private double price;

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
