package com.dradera.pgy.module.duihuan_coupon.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can travel in an Intent or Bundle. Fields are public and read
 * without getters; money and amount are doubles.
 */
public class GdelConpen implements Serializable {

    public String name ;// string  标题
    public String remarks ;// string  描述
    public String createdAt ;
    public String updatedAt ;
    public String useStartDate ;
    public String useEndDate ;
    public String useCondition ;
    public String description ;
    public String denomination ;// string  面值
    public int couponType ;// int
    public boolean receive;
    public int id;//    int
    public int number;//    int  发放数量
    public double money;//    number  使用门槛
    public double amount;//    number  面值金额
    public double price;//    number
    public int activityId;//    int  优惠券活动ID
    public int pointNumber;//    integer  积分兑换所需积分数
    public int my_points;
}
