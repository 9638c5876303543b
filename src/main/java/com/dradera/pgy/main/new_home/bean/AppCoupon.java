/*
 * Holds one coupon's fields. Counts, ids and status codes are boxed Integer, so they are null when
 * unset, and the dates and denomination are kept as raw strings.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.List;

public class AppCoupon {

    public Integer category;
    public String name;
    public Integer id;
    public Integer totalQuantity;
    public Integer type;
    public String title;
    public String description;
    public String useEndDate;
    public String useCondition;
    public String receiveStartDate;
    public String receiveEndDate;
    public Integer sellingPrice;
    public String denomination;
    public Integer limitedQuantity;
    public String useStartDate;
    public Integer receive;
    public Integer receiveStatus;
    /**
     * Wildcard element type, so the code here cannot read elements as any specific type.
     */
    public List<?> restrictDistrict;
}
