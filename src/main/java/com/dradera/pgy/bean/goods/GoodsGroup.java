/*
 * Carries one entry of group-purchase goods data as public fields with no logic. Prices, dates and
 * times are kept as strings, ids and counts as ints. It is Serializable, so it can pass through
 * Java serialization as a whole.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;

public class GoodsGroup implements Serializable {// 拼团商品列表数据
    public int group_purchase_sale_id;
    public String expiration_date;
    public int people_number;
    public String price;
    public int goods_id;
    public String end_time;
    public int group_purchase_goods_id;
    public int maximum;
    public String name;
    public String unit;
    public String specification;
    public int quantity;
    public String selling_price;
    public String remarks;
    public int id;
    public int is_enabled;
    public int people_number_actual;
    public int buy_number_actual;
    public String manufacturer_name;
    public String title;
    public String article_number;
    public String picture;
    public int quantity_virtual;
    public String start_time;
    public int people_number_virtual;
    public int minimum;
    public boolean is_join;
}
