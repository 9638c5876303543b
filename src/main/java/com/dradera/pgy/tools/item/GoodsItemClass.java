/*
 * Static helpers for goods list rows. setNewGoodsItem binds a row through a BaseViewHolder: it
 * fills the text fields, passes the goods to the image, tab, add and price child views, then
 * applies GoodsStateClass display rules. setPrice writes a selling price and, when it applies, a
 * struck-through market price into two given TextViews.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.BankTools;

/**
 * 商品item
 */
public class GoodsItemClass {
    /**
     * 设置列表中的商品item
     *
     * @param goods 商品
     */
    public static void setNewGoodsItem(Context context, BaseViewHolder helper, Goods goods) {
        // These two ids are the child-click targets that GoodsItemGo.goods_start_go dispatches on:
        // the add view and the whole row.
        helper.addOnClickListener(R.id.regmn_add_view, R.id.regmn_lyout);//设置点击  View 上的 id
        // A missing manufacturer, specification or expiry date each falls back to 暂无.
        helper.setText(R.id.regmn_cj, TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName());
        helper.setText(R.id.regmn_gg, "规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
        helper.setText(R.id.regmn_xq, "效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));


        ((GoodsStateImgView) helper.getView(R.id.regmn_img_view)).setData(goods);
        ((GoodsTabView) helper.getView(R.id.regmn_tabs_view)).setTabList(goods);
        ((GoodsAddView) helper.getView(R.id.regmn_add_view)).setCartData(goods);
        ((GoodsPriceView) helper.getView(R.id.regmn_price_view)).showStatePrice(goods);

        GoodsStateClass.show_title(goods, helper.getView(R.id.regmn_name));
        GoodsStateClass.show_ptxg(goods, helper.getView(R.id.regmn_pt_xg), helper.getView(R.id.regmn_syu));
        // show_xiaoqi gets the expiry view after its text is set above, so any change it makes
        // replaces that text.
        GoodsStateClass.show_xiaoqi(goods, helper.getView(R.id.regmn_xq));
        GoodsStateClass.show_error(goods, helper.getView(R.id.regmn_img_error));
    }

    /**
     * 设置价格 (售价+原价)
     *
     * @param tv_new 售价
     * @param tv_old 原价
     * @param goods  商品
     */
    public static void setPrice(TextView tv_new, TextView tv_old, Goods goods) {
        double selling = 0.00;//售价
        double mPrice = 0.00;//原价，市价
        try {
            // parseDouble throws on a null or non-numeric selling price. The empty catch then
            // leaves both values at 0.00, including the retail price, because it is read after the
            // parse.
            selling = Double.parseDouble(goods.getSellingPrice());
            mPrice = goods.getRetailPrice();
        } catch (Exception e) {

        }

        //售价
        if (goods.isPriceEnable()) {
            tv_new.setText(BankTools.showRmbMoney(selling));
        } else {
            // A price that is not enabled shows 审核中 passed through showRmbMoney instead of a
            // number.
            tv_new.setText(BankTools.showRmbMoney("审核中"));
        }

        //原价，市价
        if (goods.isPriceEnable() && selling > 0.009 && mPrice > selling) {
            // The old price shows only when pricing is enabled, the selling price is above 0.009
            // (at least one cent), and the market price exceeds it. Selling 8.5 with retail 10
            // shows 10 struck through; retail 8.5 hides it.
            tv_old.setText(BankTools.showRmbMoney(mPrice));
            tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_old.setVisibility(View.VISIBLE);
        } else {
            tv_old.setVisibility(View.GONE);
        }
    }
}
