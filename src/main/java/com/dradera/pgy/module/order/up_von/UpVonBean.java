/*
 * Plain record for one voucher: user and order ids, an image URL, remarks, and create and update
 * times.
 */
package com.dradera.pgy.module.order.up_von;

public class UpVonBean {
    public int id;
    public int user_id;
    public int order_id;
    public String img_url;
    public String remarks;
    public String create_time;
    public String update_time;
}
