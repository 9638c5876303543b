package com.dradera.pgy.main.new_home.bean;

import java.util.List;

/**
 * One page of results of type T, with page counters and the items.
 */
public class PageList<T> {

    public int totalPage;
    public int pageSize;
    public int pageNumber;
    public int totalRecords;
    public List<T> list;

}
