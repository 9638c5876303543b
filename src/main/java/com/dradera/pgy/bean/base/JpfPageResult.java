package com.dradera.pgy.bean.base;

import java.util.List;

/**
 * 分页数据
 */
public class JpfPageResult<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
