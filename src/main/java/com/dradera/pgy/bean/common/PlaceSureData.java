/*
 * A checkout summary read from the server: the receiver's details, the goods and gift groups, and
 * the breakdown of amounts. choiceGoods has a setter but no getter, so it is attached after
 * parsing and cannot be read back through this class.
 */
package com.dradera.pgy.bean.common;

import com.dradera.pgy.bean.goods.PlaceGoods;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;

import java.io.Serializable;
import java.util.List;

/**
 * 结算信息(确认订单)
 */
public class PlaceSureData implements Serializable {
    private String consignee;//收货人
    private String phone;
    private String address;
    private List<PlaceGoods> goodsList;
    private List<PlaceGift> giftList;//满赠活动的赠品组
    /**
     * The amounts are doubles kept as received; this class never works out payableAmount from
     * totalAmount, discountAmount and freight.
     */
    private double totalAmount;//商品金额
    private double discountAmount;//优惠
    private double freight;//运费
    private String freightMsg;
    private double payableAmount;//应付
    /**
     * Filled only through setChoiceGoods; because the class is Serializable, this list is carried
     * along whenever the object is serialized.
     */
    private List<ChoiceGoods> choiceGoods;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<PlaceGoods> getGoodsList() {
        return goodsList;
    }

    public List<PlaceGift> getGiftList() {
        return giftList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFreight() {
        return freight;
    }

    public String getFreightMsg() {
        return freightMsg;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }
}
