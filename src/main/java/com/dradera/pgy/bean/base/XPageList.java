package com.dradera.pgy.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * Holds two naming schemes for the paging data. Fields absent from a response stay 0.
 */
public class XPageList<T> implements Serializable {

    public int current_page;//当前页码
    public int per_page;//查询数据量
    public int last_page;//最后页码
    public int total;//总条数

    public int totalPage; //总页数
    public int pageSize; //页条数
    public int totalRecords;//总记录
    public int pageNumber; //请求页码

    public List<T> list;
}
