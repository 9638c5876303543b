/*
 * Shows a two-button prompt for franchise-only goods: the cancel action is an empty callback, and
 * the confirm action opens JoinActivity from the same Activity.
 */
package com.dradera.pgy.module.goods.pop;

import android.app.Activity;

import com.dradera.pgy.module.Join.JoinActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.XXDialogPop;

/**
 * 加盟商品提示：未加盟的用户不能购买加盟专供商品
 */
public class GoodsJoinPop extends XXDialogPop {

    public GoodsJoinPop(Activity context) {
        super(context);
        setDialog("提示", "该商品为加盟店专供商品，加盟后即可购买", "取消", "去加盟",
                (type, obj) -> {
                }, (type, obj) -> JoinActivity.start(context));
    }
}
