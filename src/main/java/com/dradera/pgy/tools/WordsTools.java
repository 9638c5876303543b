/*
 * Builds the preset GoodsWords search conditions for each product zone. Each factory returns a new
 * instance with its columnType set, and the herbal zone also sets chineseHerb to 1.
 */
package com.dradera.pgy.tools;

import com.dradera.pgy.bean.common.GoodsWords;

/**
 * 各专区预设的搜索条件 (columnType 栏目)
 */
public class WordsTools {

    /**
     * A fresh object on every call, so a caller can modify its preset without affecting the
     * presets other callers get.
     */
    private static GoodsWords column(int columnType) {
        GoodsWords words = new GoodsWords();
        words.columnType = columnType;
        return words;
    }

    //普药
    public static GoodsWords getpuyao() {
        return column(1);
    }

    //精品专区
    public static GoodsWords getjngping() {
        return column(2);
    }

    //中药专区
    public static GoodsWords getzhongyao() {
        GoodsWords words = column(3);
        words.chineseHerb = 1;
        return words;
    }

    //VIP专区
    public static GoodsWords getVip() {
        return column(4);
    }

    //保健品专区
    public static GoodsWords getGNCArea() {
        return column(5);
    }

    //器械专区
    public static GoodsWords getqixie() {
        return column(6);
    }

    //促销专区
    public static GoodsWords getPromotionArea() {
        return column(9);
    }
}
