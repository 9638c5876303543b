/*
 * Serializable holder for one delivery address, its phone and the consignee.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class DeliveryAddressBean implements Serializable {

    public String address;
    public String mobile;
    public String district;
    public String consignee;

}
