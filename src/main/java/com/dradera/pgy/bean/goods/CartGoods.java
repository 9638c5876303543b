/*
 * Models one shopping-cart line item as a serializable bean filled through setters, and adapts it
 * to IGood by mapping id, thumbnail and quantity onto the interface and applying fallbacks for
 * packaging and purchase limits. Pricing goes through getNumPrice, which sorts goodsLadders into
 * the cached orderLadders on first use and picks the highest tier the requested count reaches,
 * falling back to originalPrice or price. setGoodsLadders clears that cache, so ladders must be
 * replaced through it for new tiers to take effect. The count shown comes from getCartTempNumber,
 * where a non-negative cartTempNumber overrides cartNumber.
 */
package com.dradera.pgy.bean.goods;

import com.dradera.pgy.bean.base.LadderPrice;
import com.dradera.pgy.bean.common.BaseBean;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 购物车实体类
 */
public class CartGoods extends BaseBean implements IGood, Serializable {
    /**
     * Minus one means no temporary count is set; getCartTempNumber then reports cartNumber, and
     * setting any negative value later restores that fallback.
     */
    private int cartTempNumber = -1;

    public int getWith_coupon() {
        return with_coupon;
    }

    public void setWith_coupon(int with_coupon) {
        this.with_coupon = with_coupon;
    }

    private int with_coupon;//优惠券

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    private List<MultiPrice> multiPrice;//多价格

    @Override
    public String getUnit() {
        // Cart items supply no unit, so IGood callers get null here.
        return null;
    }

    @Override
    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    private int promotionMaximum;//促销权限额

    private String after_coupon_price;//使用优惠券后的价格
    private int fixed_buy;

    public String getAfter_coupon_price() {
        return after_coupon_price;
    }

    public void setAfter_coupon_price(String after_coupon_price) {
        this.after_coupon_price = after_coupon_price;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    @Override
    public int getMiddleNum() {
        // Packages below 1, including the default 0, count as 1, so the box size is never zero:
        // packages 0 gives 1 and packages 12 gives 12.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getMaxNum() {
        // A negative restrictBuyNumber is read as no limit and becomes 9999999; zero is passed
        // through unchanged, giving a maximum of 0.
        return restrictBuyNumber < 0 ? 9999999 : restrictBuyNumber;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getPieceNum() {
        // A piece size of 0 or less falls back to getMiddleNum: piece 0 with packages 12 gives 12,
        // and with both 0 it gives 1.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    private String giftGoodsViewsRemark;
    private String fullCombinationId;

    public String getGiftGoodsViewsRemark() {
        return giftGoodsViewsRemark;
    }

    public void setGiftGoodsViewsRemark(String giftGoodsViewsRemark) {
        this.giftGoodsViewsRemark = giftGoodsViewsRemark;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    private boolean restriction;

    @Override
    public String getBuyPrice() {
        // Cart items supply no buy price or buy maximum; these two IGood methods return an empty
        // string and 0.
        return "";
    }

    @Override
    public int getBuyMax() {
        return 0;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isRestriction() {
        return restriction;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    private boolean couponEnabled;

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    private int cartGoodsId;
    private int selection;

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public int getStockNum() {
        // Stock reported to IGood is the quantity field.
        return quantity;
    }

    @Override
    public int getGoodsId() {
        // Identity and image delegate to getId and getThumbnail, so they follow whatever the id
        // and thumbnail setters stored.
        return getId();
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }

    @Override
    public int getCartBasketType() {
        // Every cart item reports basket type 1 to IGood, independent of the basketType field used
        // by getNewBasketType.
        return 1;
    }

    /**
     * 购物车状态（0：正常；1：缺货，2：多价格；3：下架；4：已参加满减优惠）
     */
    private int basketStatus;
    /**
     * 购物车筛选（3：全场满减；4：专区满减）
     */
    private int basketType;

    /**
     * getCartTempNumber returns this whenever no non-negative temporary count is set.
     */
    private int cartNumber;
    private String expirationDate;
    private int id;
    private String manufacturerName;//生产厂家
    private int isUpdateNumber;//1-可以改box 0-不可以
    private int minimum;
    private String name;
    private int packages;
    private int piece;//一件
    /**
     * Returned by getNumPrice when the item has no ladder tiers.
     */
    private double price;
    private int quantity;
    private int restrictBuyNumber;
    private VogueRule vogueRule;
    private String marketingAuthorizationHolder;//上市许可持有人
    private String specification;//规格  铝盒装

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    @Override
    public String getSpecification() {
        return specification;
    }
    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
        // Drops the sorted cache so the next getNumPrice sorts the new ladders; without this,
        // pricing would keep using the tiers of the previous list.
        this.orderLadders = null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCartTempNumber() {
        // Example: cartNumber 3 with no temporary count yields 3; after setCartTempNumber(5) it
        // yields 5, and setCartTempNumber(-1) brings back 3.
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCartTempNumber(int cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }


    /**
     * Must be Serializable because CartGoods is Serializable and holds it in a field; Java
     * serialization of a cart item with a non-null vogueRule fails otherwise. It holds plain
     * values with accessors and no logic.
     */
    public static class VogueRule implements Serializable {
        /**
         * id : 3035
         * inVogueCoin : 10
         * msg : 本品名称相同，不同规格的商品不累加
         * quantity : 5
         * unit : 箱
         */

        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


    }

    private String thumbnail;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;
    private List<GoodsLabelsBean> goodsLabels;
    private List<LadderPrice> goodsLadders;//梯子阶梯

    private boolean checked;

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    private boolean priceEnable;
    private String msg;

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    /**
     * tag : 超取
     */

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns 4 as soon as num reaches any ladder's quantity, otherwise the stored basketType.
     * Because it returns on the first hit, scan order does not matter: the result is 4 exactly
     * when num is at least the smallest ladder quantity. Example: ladders at 10 and 50 give 4 for
     * num 12 and basketType for num 5.
     */
    public int getNewBasketType(int num) {
        if (goodsLadders != null && goodsLadders.size() >= 1) {
            //满拼超出返回4
            for (int i = goodsLadders.size() - 1; i >= 0; i--) {
                if (num >= goodsLadders.get(i).getQuantity()) {
                    return 4;
                }
            }
        }
        return basketType;
    }

    /**
     * 原价：预设售价
     */
    private double originalPrice;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /** 是否显示一件预估价
     * 0是不显示
     * 1是显示
     */
    private int isDisplayPreviewPrice;

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    //一件预估价
    private double previewPrice;

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    /**
     * Scans the sorted tiers from the highest quantity down, and the first one buy_num reaches
     * wins. Example: tiers 10 at 9.5 and 50 at 9.0 give 9.0 for 60, 9.5 for 20, and originalPrice
     * for 5. Null or empty ladders use the plain price field.
     */
    public double getNumPrice(int buy_num){

        if (goodsLadders != null && goodsLadders.size() >= 1) {
            // Sorting happens only on the first call. Later calls reuse orderLadders until
            // setGoodsLadders replaces the ladders.
            if (orderLadders==null){
                // orderLadders becomes the same list object as goodsLadders, sorted in place, so
                // goodsLadders itself is reordered here.
                orderLadders=getOrderLadder(goodsLadders);
            }
            for (int i =  orderLadders.size() - 1; i >= 0; i--) {
                if (buy_num >= orderLadders.get(i).getQuantity()) {
                    return orderLadders.get(i).getPrice();
                }
            }
            return originalPrice;
        }
        return price;
    }

    /**
     * Ascending-sorted ladders for getNumPrice; null means not yet sorted. It refers to the
     * goodsLadders list itself, not a copy.
     */
    private List<LadderPrice> orderLadders;

    /**
     * Sorts the given list in place by ascending quantity and returns that same list, so the
     * caller's list is reordered. Collections.sort is stable, so tiers with equal quantities keep
     * their relative order, and getNumPrice's top-down scan then picks the later one.
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> goodsLadders) {
        Collections.sort(goodsLadders, new Comparator<LadderPrice>() {// 升序排列
            @Override
            public int compare(LadderPrice o1, LadderPrice o2) {
                return o1.getQuantity() - o2.getQuantity();
            }
        });
        return goodsLadders;
    }

    /**
     * True when any label has type 4; a null or empty label list yields false without scanning.
     */
    public boolean isGiftGoods() {
        if (goodsLabels == null) return false;
        if (ListUtils.isEmpty(goodsLabels)) return false;
        for (GoodsLabelsBean bean : goodsLabels) {
            if (bean.type == 4) return true;
        }
        return false;
    }


}
