/*
 * Discount settings for a cart pool. Every int starts at 0 and cd starts false until set.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class CartZhType extends BaseBean implements Serializable {

    //优惠券优惠类型 1.优惠券 2.折扣 3.返现
    public int yhq = 0;
    public int bpj = 0;//优惠金额
    public boolean cd = false;//可用
    public int discount_comdition;
    public int threshold;
    public int poolId;
    public int onCondition;
}
