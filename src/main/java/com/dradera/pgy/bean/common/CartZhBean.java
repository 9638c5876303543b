/*
 * Name, price and number row of a cart gift list, all held as strings.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class CartZhBean extends BaseBean implements Serializable {
    public String name;
    public String price;
    public String number;

}
