/*
 * A product entry that implements IGood by mapping that interface's accessors onto its own fields:
 * getGoodsId onto id, getStockNum onto quantity, getBuyPrice onto sellingPrice, and getDateTime
 * onto expirationDate. Purchase bounds are worked out rather than returned raw. getMaxNum,
 * getPieceNum and getMiddleNum apply defaults, so each of them returns a positive number. The
 * nested Img, PromotionInfo, Price and FlashData types carry the images, the tier prices and the
 * flash-sale limits.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表实体类（列表、促销专区、首页组合包）
 */
public class Goods implements IGood, Serializable {
    private int id;
    private String name;
    private String specification;//规格
    private String manufacturerName;//生产厂家
    private String marketingAuthorizationHolder;//上市许可持有人
    private String expirationDate;//效期
    private List<String> label = new ArrayList<>();//标签，不能为null
    private int with_coupon;//1有券
    private int goods_type_label;//1拼团 2秒杀 其他普通
    private int quantity;//库存
    private int hasVideo;
    private boolean priceEnable;
    private String giftDesc;
    private double giftPrice;
    private String sellingPrice;
    /**
     * A boxed Double, unlike the other prices, so it can be null and must be checked before it is
     * unboxed.
     */
    private Double retailPrice;
    private String after_discount_price;
    private String img;
    private List<Img> list;
    private List<String> diy_label_icon;
    private String promotionPreTime;
    private double promotionPrice;
    private PromotionInfo promotionInfo;
    private FlashData flash_data;
    private GoodsGroup group_data;
    private String ybfl;//医保分类
    private String ybbh;//医保编码
    private int cartBasketType;
    private int promotionMaximum;//促销限购
    private int minimum;//起购
    private int maximum;//限购
    private int piece;//一件
    private int packages;//中包装
    /**
     * restriction gates maximum: when it is false, getMaxNum ignores maximum, while getBuyMax
     * returns maximum either way.
     */
    private boolean restriction;
    private String unit;

    public int getId() {
        return id;
    }

    @Override
    public int getGoodsId() {
        // 加购用的商品id即id
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getWith_coupon() {
        return with_coupon;
    }

    public int getGoods_type_label() {
        return goods_type_label;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int getStockNum() {
        // 库存即quantity
        return quantity;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    @Override
    public String getBuyPrice() {
        return sellingPrice;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    @Override
    public String getImg() {
        return img;
    }

    public List<Img> getList() {
        return list;
    }

    public List<String> getDiy_label_icon() {
        return diy_label_icon;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public FlashData getFlash_data() {
        return flash_data;
    }

    public GoodsGroup getGroup_data() {
        return group_data;
    }

    public String getYbfl() {
        return ybfl;
    }

    public String getYbbh() {
        return ybbh;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    /**
     * For example, restriction true with maximum 5 gives 5. restriction true with maximum 0, or
     * restriction false with any maximum, gives 9999999.
     */
    @Override
    public int getMaxNum() {
        // 不限购时不设上限
        return restriction && maximum > 0 ? maximum : 9999999;
    }

    @Override
    public int getPieceNum() {
        // Falls back to the middle package when piece is zero or less: piece 0 with packages 10
        // gives 10, piece 0 with packages 0 gives 1, and piece 3 gives 3.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public int getMiddleNum() {
        // Clamped to at least 1, so a packages value of 0 or less becomes 1 and stepping by it
        // never stays in place.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    @Override
    public int getBuyMax() {
        // Returns the raw maximum, unlike getMaxNum: there is no restriction check and no default,
        // so it can be 0.
        return maximum;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public static class Img implements Serializable {
        private String thumbnail;
        private String watermark;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getWatermark() {
            return watermark;
        }
    }

    //阶梯价活动
    public static class PromotionInfo implements Serializable {
        /**
         * price_type is passed through as an int, and the tier list may be null when absent.
         */
        private int price_type;
        private List<Price> differential_price;

        public int getPrice_type() {
            return price_type;
        }

        public List<Price> getDifferential_price() {
            return differential_price;
        }
    }

    /**
     * A single tier price; PromotionInfo holds these in the order they were received.
     */
    public static class Price implements Serializable {
        private double price;

        public double getPrice() {
            return price;
        }
    }

    //秒杀数据
    public static class FlashData implements Serializable {
        /**
         * The flash-sale limit and stock, kept apart from the top-level maximum and quantity that
         * getMaxNum and getStockNum use.
         */
        private int maximum;
        private int quantity;

        public int getMaximum() {
            return maximum;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
