/*
 * Flash-sale block: name, start, end and now times as strings, and the SaleList items that
 * HomeMsAdapter binds.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.List;

public class IndexFlashSale {

    public String name;
    public String startTimeDisplay;
    public String startTime;
    public String endTime;
    public String now;
    public List<SaleList> list;
}
