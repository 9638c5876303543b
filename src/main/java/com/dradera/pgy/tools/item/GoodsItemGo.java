/*
 * Routes taps on a goods row. goods_start_go reads the tapped view id: the add button goes to
 * goods_add after a stock check, and the row goes to goods_start after an id check. Both targets
 * branch on the goods type label. Label 1 opens the grouping web page searched by goods name and
 * label 2 opens SeckillActivity. Any other label opens the detail screen or the buy dialog.
 */
package com.dradera.pgy.tools.item;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.enjoy.xbase.toast.ToastUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dialog.NewBuyGoodsDialog;
import com.dradera.pgy.module.activits.SeckillActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.web.CommonWebActivity;

public class GoodsItemGo {


    public static void goods_start_go(Context mContext, View v, Goods goods) {
        int id = v.getId();
        if (id == R.id.regmn_add_view) {
            // Zero or negative stock shows a toast and stops before any screen or dialog opens.
            if (goods.getStockNum() <= 0) {
                ToastUtils.show("该商品暂无库存");
                return;
            }
            GoodsItemGo.goods_add(mContext, goods);
        } else if (id == R.id.regmn_lyout) {
            // An id of 0 counts as missing goods. goods_start repeats this check, so direct
            // callers are covered as well.
            if (goods.getId() == 0) {
                CmToast.showLong(mContext, "未查询到商品信息");
            } else {
                GoodsItemGo.goods_start(mContext, goods);
            }
        }
    }

    public static void goods_start(Context mContext, Goods goods) {
        if (goods.getId() == 0) {
            CmToast.showLong(mContext, "未查询到商品信息");
            return;
        }
        switch (goods.getGoods_type_label()) {
            case 1:
                // Uri.encode escapes the name so spaces and Chinese characters survive as the
                // searchName value. goods_add builds the same URL.
                CommonWebActivity.start(mContext, "http://shop.example:10001/#/grouping?searchName=" + Uri.encode(goods.getName()));
                break;
            case 2:
                // The seckill screen gets getGoodsId(), while the detail screen below gets
                // getId().
                SeckillActivity.start(mContext, goods.getName(), goods.getGoodsId());
                break;
            default:
                GoodsDetailActivity.start(mContext, goods.getId());
                break;
        }
    }

    public static void goods_add(Context mContext, Goods goods) {
        switch (goods.getGoods_type_label()) {
            case 1:
                CommonWebActivity.start(mContext, "http://shop.example:10001/#/grouping?searchName=" + Uri.encode(goods.getName()));
                break;
            case 2:
                SeckillActivity.start(mContext, goods.getName(), goods.getGoodsId());
                break;
            default:
                // The cast needs mContext to be an Activity; any other Context throws
                // ClassCastException.
                new NewBuyGoodsDialog(((Activity) mContext), goods).show();
                break;
        }
    }
}
