/*
 * Fields common to an order's product rows and the confirm-order product rows: id, name,
 * manufacturer, specification and the list of price segments, all read-only.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品、确认订单商品共有的字段
 */
public class OrderGoodsBase implements Serializable {
    private int id;
    private String name;
    private String manufacturerName;
    private String specification;
    /**
     * Has no initializer, so it is null when nothing fills it, unlike an empty list.
     */
    private List<MultiPrice> multiPrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }
}
