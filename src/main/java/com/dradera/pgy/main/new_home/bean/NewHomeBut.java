/*
 * Package-private holder of one goods entry's fields: ids, target and tab settings, prices stored
 * partly as String and partly as Integer, stock limits, status codes and labels. Only classes in
 * this package can refer to it.
 */
package com.dradera.pgy.main.new_home.bean;

import java.util.List;

class NewHomeBut {

    public Integer topicId;
    public Integer targetType;
    public String params;
    public String backgroundColor;
    public String createTime;
    public String initializeSellingPrice;
    public Integer franchisePrice;
    public Integer piece;
    public String sellingPrice;
    public Integer minimum;
    public String img;
    public Integer restriction;
    public Integer isSpecialSale;
    public String manufacturerName;
    public Integer startTime;
    public String retailPrice;
    public String marketPrice;
    public String giftDesc;
    public Integer id;
    public String couponPrice;
    public Integer packages;
    public Integer statistics;
    public Integer promotionPrice;
    public Integer initializeMinimum;
    public String name;
    public Integer quantity;
    public Integer giftPrice;
    public String desc;
    public Integer newTab;
    public String url;
    public String couponDiscountPercent;
    public String preferentialPercent;
    public String specification;
    public Integer status;
    public String preferentialAmount;
    public String expirationDate;
    public Integer cartBasketType;
    public Integer adId;
    public Integer chineseHerb;
    public Integer maximum;
    /**
     * Wildcard list; its elements cannot be read as any specific type here.
     */
    public List<?> goodsLabel;
}
