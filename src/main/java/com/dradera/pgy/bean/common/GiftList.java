/*
 * Serializable entry for a new-user gift choice, holding ids, selection state, a name and a count.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 新人礼包提交字段
 */
public class GiftList implements Serializable {

    public int gift_id;
    public int select;//选择状态
    public String name;
    public int num;//当前商品的数量
    public int id;//当前订单

}
