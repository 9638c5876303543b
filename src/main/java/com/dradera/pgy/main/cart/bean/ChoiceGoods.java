/*
 * Describes a chosen cart line: type, goods id and quantity, plus optionally a unit price, labels
 * and a full-combination id. Each of the three constructors fills a different subset. The first
 * sets the combination id but leaves price at 0.0 and labels null. The second sets price and
 * labels but leaves the combination id null. The third copies these values from a CartGoods. Only
 * type, goodsId and number have accessors.
 */
package com.dradera.pgy.main.cart.bean;

import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.bean.goods.GoodsLabelsBean;

import java.io.Serializable;
import java.util.List;

public class ChoiceGoods implements Serializable {

    private int type;
    private int goodsId;
    private int number;
    private double price;

    /**
     * The list is stored as given, not copied, and it must hold serializable elements for the
     * whole object to serialize.
     */
    private List<GoodsLabelsBean> goodsLabels;

    private String fullCombinationId;


    public ChoiceGoods(int type, int goodsId, int number, String fullCombinationId) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.fullCombinationId = fullCombinationId;
    }

    public ChoiceGoods(int type, int goodsId, int number, double price, List<GoodsLabelsBean> goodsLabelsBeans) {
        this.type = type;
        this.goodsId = goodsId;
        this.number = number;
        this.price = price;
        this.goodsLabels = goodsLabelsBeans;
    }

    /**
     * cartGoods must not be null. Its values are read once here, so later changes to its numbers
     * are not reflected, although the labels list stays shared.
     */
    public ChoiceGoods(CartGoods cartGoods) {
        this.type = cartGoods.getBasketType();
        this.goodsId = cartGoods.getId();
        this.number = cartGoods.getCartNumber();
        this.price = cartGoods.getPrice();
        this.goodsLabels = cartGoods.getGoodsLabels();
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
