/*
 * Activity block with title, start, end and now times as strings, backdrop, target and image
 * fields, and its HomeXGoods items.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeXActTitle {

    public String title;
    public String startTime;
    public String endTime;
    public String now;
    public String color_backdrop;
    public String img_backdrop;
    public int target_type;
    public String url;
    public String img;
    /**
     * Starts as an empty list, so it is non-null unless a null is assigned.
     */
    public List<HomeXGoods> list = new ArrayList<>();
}
