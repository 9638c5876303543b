/*
 * Declares only private fields for a goods list entry, with no constructor, accessors or methods,
 * so no code outside the class can read or set them directly.
 */
package com.dradera.pgy.bean.goods;

public class GoodsList {//搜索列表对象一样只不过不同字段
    private String pinyin;
    private int category;
    private String licenseNumber;
    private String type;
    private int gift;
    private String marketingAuthorizationHolder;
    private int chineseHerb;
    private int normalGoodsStatus;
    private double marketPrice;
    private double serialNumber;
    private String articleNumber;
    private double initializeSellingPrice;
    private int specialSaleGoodsStatus;
    private int brandId;
}
