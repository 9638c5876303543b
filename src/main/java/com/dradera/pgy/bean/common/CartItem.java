/*
 * One group in the cart. It holds the group's selection and gift-pack state, an activity tag, the
 * basket type, any combination activity with its gift pool, the totals used for the price and
 * difference hints, and the goods it contains. Every member is a plain getter or setter except
 * addCartGoods, which appends goods and creates the list on first use.
 */
package com.dradera.pgy.bean.common;

import com.dradera.pgy.bean.goods.CartGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车分组组件
 */
public class CartItem extends BaseBean implements Serializable {

    /**
     * An unset value reads 0, which matches neither of the two codes.
     */
    private int selection;  //1有 2无
    private int packId;      //礼包id
    private int packNum;        //当前店铺所选的礼包数
    private String color;
    /**
     * Held as a String even though its codes are digits, so a code reads as "4", not 4.
     */
    private String tag;        // 0 运费 1 减免/折扣 2 返现 3 赠礼 4 赠券  5 入会赠券 6 送礼品券


    /**
     * 0 is both a real code and Java's default, so a basketType that was never set reads the same
     * as the first kind.
     */
    private int basketType;   //0: 阳光普惠购物车  1:赠品池 2:组合套餐 3:返现订单
    private String limitTip;        //提示选择商品或礼包
    private int combinationId;     //活动id
    private int combinationType;   //1:有配赠活动 2:有 优惠/折扣/返现活动3:有赠送礼包 4:赠券  5本店入会赠券  6:购物赠送礼品劵
    private String combinationTime;//活动时间
    /**
     * giftPool holds the pool bean with its status, threshold and poolInfo entries. giftList holds
     * plain name, price and number rows. The two are set independently.
     */
    private CartZhLyoutBean giftPool; //普惠购物车的赠品池
    private List<CartZhBean> giftList; //普惠购物车的赠品池

    /**
     * The total arrives as a String; nothing in this class converts or sums it.
     */
    private String allPrice;     // 购物车商品合计金额
    private int quantity;     //商品总数   用于差价提示
    private int minimum;     //商品数（用于判断能否加入赠品池）
    private int discountType;     //阳光普惠的组合赠品活动是 单项优惠/折扣/返现活动（1:有 优惠/折扣/返现活动） 、组合的有赠送礼包
    private String msg;     //信息(后台提示,配赠活动,礼包)
    private List<CartGoods> list; //子项商品


    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public List<CartZhBean> getGiftList() { return giftList; }

    public void setGiftList(List<CartZhBean> giftList) { this.giftList = giftList; }

    public String getCombinationTime() {
        return combinationTime;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns null until setList or addCartGoods runs. Otherwise it returns the stored list
     * itself, not a copy.
     */
    public List<CartGoods> getList() {
        return list;
    }

    public void setList(List<CartGoods> list) {
        this.list = list;
    }


    /**
     * Creates the list on the first call, then appends. There is no check for null or duplicate
     * goods, so adding the same goods twice lists it twice. For example, after setList(null), one
     * call leaves a list of size 1.
     */
    public void addCartGoods(CartGoods goods) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }

        this.list.add(goods);
    }
}
