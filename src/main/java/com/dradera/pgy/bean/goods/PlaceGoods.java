/*
 * Product row on the confirm-order screen: adds thumbnail, expiry date, unit price, cart count and
 * the gift or swap items to the shared order-goods fields. It parallels OrderGoods but names its
 * values differently (thumbnail vs picture, cartNumber vs quantity, giftGoodsViews vs giveaways).
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单商品
 */
public class PlaceGoods extends OrderGoodsBase {
    private String thumbnail;
    private String expirationDate;
    private double price;
    private int cartNumber;
    /**
     * No initializer, so this is null when nothing fills it.
     */
    private List<GiftGoods> giftGoodsViews;

    /**
     * 赠品/换购品
     */
    public static class GiftGoods implements Serializable {
        private String name;
        /**
         * Count of this gift given with the product; the order-side GiveView names the same idea
         * giftNumber.
         */
        private int giveawayQuantity;
        private double giftPrice;
        private String remark;
        private int category;//0 赠 其他 换

        public String getName() {
            return name;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public String getRemark() {
            return remark;
        }

        public int getCategory() {
            return category;
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public double getPrice() {
        return price;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }
}
