/*
 * Serializable holder of one integer label type, readable through the public field or through
 * getType.
 */
package com.dradera.pgy.bean.goods;

import java.io.Serializable;

/**
 * 商品标签
 */
public class GoodsLabelsBean implements Serializable {
    public int type;

    public int getType() {
        return type;
    }
}
