/*
 * Product row of an existing order: adds picture, expiry, selling price, quantity and the attached
 * gift or swap lines to the fields shared with the confirm-order row.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class OrderGoods extends OrderGoodsBase {
    private String picture;
    private String expirationTime;
    private double sellingPrice;
    private int quantity;
    /**
     * No initializer, so this list is null when nothing fills it; callers must check before
     * iterating.
     */
    private List<GiveView> giveaways;

    /**
     * 订单赠品
     */
    public static class GiveView implements Serializable {
        private int category;//0 赠 其他 换
        private String giftName;
        private int giftNumber;
        /**
         * Primitive double, so an absent price reads as 0.0.
         */
        private double giftPrice;

        public int getCategory() {
            return category;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public double getGiftPrice() {
            return giftPrice;
        }
    }

    public String getPicture() {
        return picture;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<GiveView> getGiveaways() {
        return giveaways;
    }
}
