/*
 * Goods in an activity block, with prices as strings.
 */
package com.dradera.pgy.main.new_home.bean;

public class HomeXGoods {

    public int id;
    public String name;
    public String specification;
    public String price;
    public String crossed_price;
    public String create_time;
    public String remark;
    public String pic;

    /**
     * Defaults to true, so the price counts as enabled unless the value is set to false.
     */
    public boolean priceEnable = true;

}
