/*
 * A coupon record with public fields; denomination and useCondition are strings, so any arithmetic
 * on them needs parsing first.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponItem implements Serializable {

    public int id;
    public int type;
    public String name;
    public String title;
    public String description;
    public String denomination;//面值
    public String useCondition;//满多少可用
    public String useStartDate;
    public String useEndDate;
    public int receive;//是否已领取 (1 已领)
}
