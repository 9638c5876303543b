/*
 * Two HomeItem lists, chineseSelection and westSelection, for the home page selection section.
 */
package com.dradera.pgy.main.new_home.bean;

import com.dradera.pgy.bean.common.HomeItem;

import java.util.List;

public class SelectionBean {
    public List<HomeItem> chineseSelection;
    public List<HomeItem> westSelection;
}
