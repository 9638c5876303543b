/*
 * One package offer: price, name, time, mark and its goods. HomeComAdapter shows the name, the
 * price and the first goods item's image.
 */
package com.dradera.pgy.main.new_home.bean;

import com.dradera.pgy.bean.goods.Goods;

import java.util.List;

public class HomePackCom {


    public String price;
    public String name;
    public String time;
    public String mark;
    public List<Goods> items;


}
