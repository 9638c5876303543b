/*
 * One goods item in a custom section: snake_case ids, names, double prices and a thumbnail, plus
 * priceEnable.
 */
package com.dradera.pgy.main.new_home.bean;

public class DiyGoodsBean {


    public int id;
    public int goods_id;
    public String name;
    public String specification;
    public String manufacturer_name;
    public double selling_price;
    public double retail_price;
    public String thumbnail;

    public boolean priceEnable;

}
