package com.dradera.pgy.bean.base;

/**
 * 分页数据
 */
public class JpfPageResult<T> extends PageResult<T> {
}
