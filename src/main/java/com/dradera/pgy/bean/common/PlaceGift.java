/*
 * A gift group with public fields, holding its rule settings and a list of GiftList entries; every
 * field can be written from outside.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单的赠品组(满赠组合)
 */
public class PlaceGift implements Serializable {
    public int id;//组合活动id
    public String name;
    public int discount_type;//0 全部赠送 其他 单选
    public String describe;
    public boolean isOpen;
    public List<GiftList> gift;
}
