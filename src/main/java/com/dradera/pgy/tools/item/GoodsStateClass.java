/*
 * Static helpers that each write one piece of goods state into views the caller passes in: a title
 * with an optional type icon, medical-insurance fields, purchase-limit text, expiry colour, an
 * after-discount tip and an out-of-stock marker. Helpers that hide or show views set that
 * visibility on every path, so binding the same views again with other goods leaves no stale
 * visibility. The boolean from show_quanhou lets GoodsPriceView choose its price row.
 */
package com.dradera.pgy.tools.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.Tools;

public class GoodsStateClass {

    /**
     * show_cate_title and show_title differ only in the two size numbers passed to
     * Tools.setLeftIcon; the default case sets plain text with no icon.
     */
    public static void show_cate_title(Goods goods, TextView goodsTitleDrawable) {
        switch (goods.getGoods_type_label()) {
            case 1://拼团
                Tools.setLeftIcon(goodsTitleDrawable, goods.getName(), R.drawable.icon_goods_img_pt, 22, 12);
                break;
            case 2://秒杀
                Tools.setLeftIcon(goodsTitleDrawable, goods.getName(), R.drawable.icon_goods_img_ms, 22, 12);
                break;
            default://普通
                goodsTitleDrawable.setText(goods.getName());
                break;
        }
    }

    public static void show_yibao(Goods goods, TextView regmn_yb, TextView regmn_ybbm) {
        // Both rows are hidden first and each is shown again only when its field is non-empty, so
        // goods with only a code show just the code row.
        regmn_yb.setVisibility(View.GONE);
        regmn_ybbm.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goods.getYbfl())) {
            regmn_yb.setVisibility(View.VISIBLE);
            regmn_yb.setText("医保分类: " + goods.getYbfl());
        }
        if (!TextUtils.isEmpty(goods.getYbbh())) {
            regmn_ybbm.setVisibility(View.VISIBLE);
            regmn_ybbm.setText("医保编码: " + goods.getYbbh());
        }
    }

    public static void show_title(Goods goods, TextView goodsTitleDrawable) {
        switch (goods.getGoods_type_label()) {
            case 1://拼团
                Tools.setLeftIcon(goodsTitleDrawable, goods.getName(), R.drawable.icon_goods_img_pt, 28, 16);
                break;
            case 2://秒杀
                Tools.setLeftIcon(goodsTitleDrawable, goods.getName(), R.drawable.icon_goods_img_ms, 28, 16);
                break;
            default://普通
                goodsTitleDrawable.setText(goods.getName());
                break;
        }
    }

    public static void show_ptxg(Goods goods, TextView regm_ptmsg, TextView regm_sy) {
        switch (goods.getGoods_type_label()) {
            case 1://拼团
                // Label 1 reads group_data without a null check, so goods with that label must
                // carry it; label 2 needs flash_data in the same way. The numbers are wrapped in
                // coloured font tags and rendered through Html.fromHtml.
                String minNum = "<font color='#FF3D3D'>" + goods.getGroup_data().minimum + "</font> ";
                String maxNum = "<font color='#FF3D3D'>" + goods.getGroup_data().maximum + "</font>";
                String groupMsg = "<font color='#666666'>购买量：最小</font>" + minNum + "<font color='#666666'>最大</font>" + maxNum;
                regm_sy.setVisibility(View.GONE);
                regm_ptmsg.setVisibility(View.VISIBLE);
                regm_ptmsg.setText(Html.fromHtml(groupMsg));
                break;
            case 2://秒杀
                String fixedNum = "<font color='#FF3D3D'>" + goods.getFlash_data().getMaximum() + "</font> ";
                String flashMsg = "<font color='#666666'>固定抢购量：</font>" + fixedNum;
                regm_sy.setText("剩余：" + goods.getFlash_data().getQuantity());
                regm_ptmsg.setVisibility(View.VISIBLE);
                regm_sy.setVisibility(View.GONE);
                regm_ptmsg.setText(Html.fromHtml(flashMsg));
                break;
            default://普通
                regm_sy.setVisibility(View.GONE);
                regm_ptmsg.setVisibility(View.GONE);
                break;
        }
    }

    public static void show_xiaoqi(Goods goods, TextView regmc_xiaoq) {
        // The expiry text turns colour C1 when TimeTools.isGoodsSoon reports the date as soon, and
        // colour C3 otherwise.
        if (TimeTools.isGoodsSoon(goods.getExpirationDate())) {
            regmc_xiaoq.setTextColor(MyApp.getInstance().getColor(R.color.C1));
        } else {
            regmc_xiaoq.setTextColor(MyApp.getInstance().getColor(R.color.C3));
        }
    }

    /**
     * Returns true only when the price is enabled and an after-discount price exists; the tip
     * view's visibility always matches the returned value.
     */
    public static boolean show_quanhou(Goods goods, TextView regmn_zyy_tip) {
        if (!goods.isPriceEnable() || TextUtils.isEmpty(goods.getAfter_discount_price())) {
            regmn_zyy_tip.setVisibility(View.GONE);
            return false;
        } else {
            Tools.setViewZyy(regmn_zyy_tip, goods.getAfter_discount_price());
            regmn_zyy_tip.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * The cart overload does not check price enablement and returns nothing; it shows the tip
     * whenever an after-coupon price is present.
     */
    public static void show_quanhou(CartGoods goods, TextView regmn_zyy_tip) {
        if (TextUtils.isEmpty(goods.getAfter_coupon_price())) {
            regmn_zyy_tip.setVisibility(View.GONE);
        } else {
            Tools.setViewZyy(regmn_zyy_tip, goods.getAfter_coupon_price());
            regmn_zyy_tip.setVisibility(View.VISIBLE);
        }
    }

    public static void show_error(Goods goods, ImageView regmn_img_error) {
        // Zero or negative stock shows the error image, the same test GoodsStateImgView.setData
        // applies to its own image.
        if(goods.getQuantity() <= 0){
            regmn_img_error.setVisibility(View.VISIBLE);
        }else{
            regmn_img_error.setVisibility(View.GONE);
        }
    }
}
