package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单商品
 */
public class PlaceGoods implements Serializable {
    private int id;
    private String thumbnail;
    private String name;
    private String manufacturerName;
    private String specification;
    private String expirationDate;
    private double price;
    private int cartNumber;
    private List<GiftGoods> giftGoodsViews;
    private List<MultiPrice> multiPrice;

    /**
     * 赠品/换购品
     */
    public static class GiftGoods implements Serializable {
        private String name;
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

    public int getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getSpecification() {
        return specification;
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

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }
}
