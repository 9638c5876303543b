/*
 * Holds one goods selection: a type, a goods id, an int selection value and a full-combination id
 * string. The constructor sets all four and setters can change each of them. Because every field
 * is an int or a String, the class stays serializable and can be passed wherever Java
 * serialization is required, such as Intent extras.
 */
package com.dradera.pgy.main.cart.bean;

import java.io.Serializable;

public class CheckGoods implements Serializable {

    private int type;
    private int goodsId;

    private int selection;

    private String fullCombinationId;

    public CheckGoods(int type, int goodsId, int selection, String fullCombinationId) {
        this.type = type;
        this.goodsId = goodsId;
        this.selection = selection;
        this.fullCombinationId = fullCombinationId;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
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

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
