/*
 * A read-only part of an activity product: a label list that is null when absent, and with_coupon
 * as an int flag.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 活动商品（只用到标签与是否有券）
 */
public class ActivitGoods implements Serializable {
    private List<String> label;
    private int with_coupon;

    public List<String> getLabel() {
        return label;
    }

    public int getWith_coupon() {
        return with_coupon;
    }
}
