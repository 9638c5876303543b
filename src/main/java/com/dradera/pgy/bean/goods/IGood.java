/*
 * Read-only contract for a goods item's name, identity, stock, quantity limits and price flags.
 * CartGoods implements it, supplying fixed values where it has no data.
 */
package com.dradera.pgy.bean.goods;

public interface IGood {
    String getName();

    String getSpecification();

    String getManufacturerName();

    int getGoodsId();

    String getImg();

    int getStockNum();

    int getCartBasketType();

    int getPromotionMaximum();

    int getMinNum();

    int getMaxNum();

    int getPieceNum();

    int getMiddleNum();//箱数

    String getDateTime();

    boolean isRestriction();

    boolean isPriceEnable();
    String getBuyPrice();
    int getBuyMax();
    String getUnit();
}
