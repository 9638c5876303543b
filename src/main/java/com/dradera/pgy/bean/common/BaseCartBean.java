/*
 * Cart row for a multi-type adapter. getItemType returns the type fixed at construction, which
 * selects the row layout. The other fields carry the row's data.
 */
package com.dradera.pgy.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 购物车多类型布局
 */
public class BaseCartBean implements MultiItemEntity {

    public int itemType;
    public boolean isClick;
    public List<CartItem> cartList;
    public BaseBean baseBean;


    public BaseCartBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() { return itemType; }
}
