/*
 * Serializable page of results: page counters, a total, a points amount and the page's items in
 * data.
 */
package com.dradera.pgy.bean.base;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable {

    public int current_page;//当前页码
    public int per_page;//查询数据量
    public int last_page;//最后页码
    public int total;//总条数
    public int point_amount;//赠送积分
    public List<T> data;

}
