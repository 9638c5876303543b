/*
 * Wraps one page of search results as a list of nested Item objects, each of which exposes only a
 * goods id. The list is null if it was never set.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果的一页商品id
 */
public class ListGoodsKey implements Serializable {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item implements Serializable {
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
