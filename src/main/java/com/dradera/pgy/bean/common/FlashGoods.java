package com.dradera.pgy.bean.common;

/**
 * 闪购库存查询的商品项（buildSeckillStockApi 的列表元素）
 * 代码里没有读写它的成员，只作为类型使用
 */
public class FlashGoods {
}
