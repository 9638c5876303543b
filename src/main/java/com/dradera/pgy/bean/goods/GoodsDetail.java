/*
 * Read-only model of one product's detail screen data, extending the base goods model with listing
 * and favourite status, attribute rows, tiered prices, coupon and market prices, a subsidy amount,
 * brand and bundle-sale details, and video, cover and picture media. Only favoriteStatus has a
 * setter, so the favourite state is the one value that can be changed after the object is filled.
 */
package com.dradera.pgy.bean.goods;

import com.dradera.pgy.bean.base.LadderPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetail extends Goods {
    private int goodsStatus;//1上架
    /**
     * Each map is one attribute row. The list starts empty, so when nothing fills it getDesc
     * returns an empty list rather than null.
     */
    private List<Map<String, String>> desc = new ArrayList<>();//属性
    private int favoriteStatus;//1已收藏
    private List<LadderPrice> tieredPricingList;//阶梯价
    /**
     * Boxed Double, so this and marketPrice can be null; unboxing without a check would throw.
     */
    private Double couponPrice;//券后价
    private Double marketPrice;//市场价
    private String giftRule;
    /**
     * Primitive double, so a missing value reads as 0.0 rather than null.
     */
    private double inVogueCoin;//补贴
    private String inVogueDesc;
    private String description;//组合购描述
    private String brandName;
    private int brandId;
    private String logo;
    private int combinationSaleId;
    private String combinationSaleName;
    private String video;
    private String cover;
    /**
     * Starts as an empty list, like desc, so an unfilled detail has no pictures instead of a null
     * list.
     */
    private List<Img> pictures = new ArrayList<>();

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public String getGiftRule() {
        return giftRule;
    }

    public double getInVogueCoin() {
        return inVogueCoin;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the inherited getBuyMax value under the name getMaximum, the same name MultiPrice
     * uses for its purchase limit.
     */
    public int getMaximum() {
        return getBuyMax();
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public List<Img> getPictures() {
        return pictures;
    }
}
