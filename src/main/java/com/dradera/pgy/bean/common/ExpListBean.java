/*
 * One tracking entry: date and time strings plus its description.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String date;
    public String time;
    public String explain;
}
