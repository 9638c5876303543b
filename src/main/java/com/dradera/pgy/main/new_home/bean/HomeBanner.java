/*
 * Banner entry: image, name, ids, and the url, newTab, targetType and params fields a tap could
 * use.
 */
package com.dradera.pgy.main.new_home.bean;

public class HomeBanner {

    public Integer adId;
    public String img;
    public String name;
    public Integer id;
    public String url;
    public Integer newTab;
    public String backgroundColor;
    public Integer targetType;
    public String params;
}
