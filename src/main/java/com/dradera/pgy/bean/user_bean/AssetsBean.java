/*
 * Serializable holder for one account's asset record, with amounts and timestamps kept as strings.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class AssetsBean implements Serializable {

    public int id;
    public String create_time;
    public String update_time;
    public String point;
    public String coupon;
    public String red_packet;
    public String balance;
    public String hongbao;


}
