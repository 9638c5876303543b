/*
 * One flash-sale goods entry. Prices are strings; other counts and ids are boxed Integer and null
 * when unset.
 */
package com.dradera.pgy.main.new_home.bean;

public class SaleList {

    public Integer packages;
    public String name;
    public Integer id;
    public Integer flashSaleInfoId;
    public Integer piece;
    public Integer maximum;
    public Integer uniqueId;
    public String originalPrice;
    /**
     * HomeMsAdapter formats price through showRmbMoney but shows originalPrice as given.
     */
    public String price;

    public String picture;
    public String description;
    public String unit;
    public String specification;
    public String manufacturerName;
    public String updateTime;
    public String createTime;
    public String expirationDate;
    public String expirationTime;
    public Integer total;
    public Integer quantity;

    /**
     * A primitive boolean, so it is false unless set; HomeMsAdapter does not read it.
     */
    public boolean priceEnable;
}
