/*
 * Exchange coupon goods entry. exchange_price is a String while sellingPrice is a double, so the
 * two cannot be compared directly.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 商品兑换券
 */
public class CartZhList extends BaseBean implements Serializable {

    public String exchange_price;
    public int id;
    public int select;//选择状态
    public String name;
    public String img;
    public int num;//当前商品的数量
    public String specification;
    public int goods_id;
    public double sellingPrice;
}
