/*
 * A generic page wrapper whose data list is filled by deserialization and is null if never set.
 */
package com.dradera.pgy.bean.base;

import java.util.List;

/**
 * 分页数据
 */
public class PageResult<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
