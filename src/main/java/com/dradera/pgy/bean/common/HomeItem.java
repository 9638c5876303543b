/*
 * A public-field entry for a home page slot; only the id has an accessor, and both prices are kept
 * as strings.
 */
package com.dradera.pgy.bean.common;

/**
 * 首页/广告位条目 (商品、优惠券、广告图)
 */
public class HomeItem {

    public int id;
    public String img;
    public String name;
    public String specification;
    public String sellingPrice;
    public String retailPrice;
    public boolean priceEnable;
    public String denomination;//优惠券面值
    public String title;
    /**
     * A boxed Integer, so it can be null and must be checked before it is unboxed.
     */
    public Integer targetType;//广告跳转类型
    public String url;

    public int getId() {
        return id;
    }
}
