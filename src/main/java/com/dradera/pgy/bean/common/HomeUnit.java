/*
 * A home page slot that wraps its list of HomeItem entries; the list is null if never set.
 */
package com.dradera.pgy.bean.common;

import java.util.List;

/**
 * 广告位
 */
public class HomeUnit {

    private List<HomeItem> items;

    public List<HomeItem> getItems() {
        return items;
    }
}
