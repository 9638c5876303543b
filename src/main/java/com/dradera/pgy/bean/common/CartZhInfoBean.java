package com.dradera.pgy.bean.common;

import java.io.Serializable;

public class CartZhInfoBean extends BaseBean implements Serializable{
    public String name;//商品名字

    public String specification;//所属规格
    public String picture;//所属图片
    public int select;//选择状态



    public int quantity;//商品数量

    public int goodsId;//商品id
    public int discountId;//赠品池id
    public int discountType;//类型1：赠品池 2：组合套餐
    /**
     * Marked unused; read quantity for the goods count.
     */
    public int number;//商品数量(无用)
    public int combinationId;//所属组合赠品池id
    /**
     * Lowest minimum order value for this item's mutually exclusive gift pool, as a double; 0 when
     * absent.
     */
    public double giftPrice;//单品赠品池互斥最低起送价
    public double sellingPrice;//售价




}
