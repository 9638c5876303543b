/*
 * Lets a goods list fragment ask its host for the current search conditions.
 */
package com.dradera.pgy.module.product.screen.imp;

import com.dradera.pgy.bean.common.GoodsWords;

/**
 * 商品列表的宿主，提供搜索条件
 */
public interface IScreenUI {
    GoodsWords getWords();
}
