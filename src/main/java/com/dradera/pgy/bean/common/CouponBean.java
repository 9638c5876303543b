/*
 * Coupon hint: display text, a freight string and a deduction amount.
 */
package com.dradera.pgy.bean.common;

/**
 * 提示赠券的实体
 */
public class CouponBean {
    public String text;
    public String freight;
    public double denomination;//抵扣额度
}
