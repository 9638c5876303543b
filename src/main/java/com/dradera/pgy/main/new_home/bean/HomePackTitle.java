/*
 * Package block: title, background color or image, and its list of HomePackCom offers.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.List;

public class HomePackTitle {

    public String title;
    public String color_backdrop;
    public String img_backdrop;
    public List<HomePackCom> list;

}
