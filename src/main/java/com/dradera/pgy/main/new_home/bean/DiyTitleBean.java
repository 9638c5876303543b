/*
 * Describes one custom home section. It carries display settings (colors, background and title
 * images, target type, url, params), single-goods fields, a list of extra image strings and a
 * nested list of DiyGoodsBean goods.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.List;

public class DiyTitleBean {

    public int id;
    public String create_time;
    public String start_time;
    public int custom_group_goods;
    public int status_;
    public String name;
    public String img;
    public String background_color;
    public String goods_id;
    public int new_tab;
    public int target_type;
    public String url;
    public String params;
    public String back_img;
    public String title_img;
    public int statistics;
    public String specification;
    /**
     * selling_price is a String here, while price on the same object is a double.
     */
    public String selling_price;
    public double price;
    public String manufacturer_name;
    public int level;
    public int adId;
    public String thumbnail;
    public String video_url;

    public int topicId;
    public boolean priceEnable;

    public List<String> imgs;

    /**
     * Goods shown under this section; it stays null unless filled in.
     */
    public List<DiyGoodsBean> list;

}
