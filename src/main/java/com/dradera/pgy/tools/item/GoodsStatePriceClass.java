/*
 * Formats goods prices into a current-price view and a struck-through original-price view for
 * three goods beans. Each public entry point checks login first and shows a login prompt when
 * logged out. It then checks the bean's state, stock for Goods and price enablement for all beans,
 * and shows a status text when that check fails. Only then does it call the matching show_price
 * overload. The original price shows only when it is above the current one, and Goods also
 * supports a tiered range and a promotion price.
 */
package com.dradera.pgy.tools.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.main.new_home.bean.DiyGoodsBean;
import com.dradera.pgy.main.new_home.bean.HomeXGoods;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class GoodsStatePriceClass {

    public static void home_show_price(HomeXGoods goods, TextView regm_prcie, TextView regm_yprice) {
        if (!MyApp.getInstance().isLogin()) {
            regm_prcie.setText("登录可见");
            regm_yprice.setVisibility(GONE);
        } else {
            if (!goods.priceEnable) {
                regm_prcie.setText("审核中");
                regm_yprice.setVisibility(GONE);
            } else {
                show_price(goods, regm_prcie, regm_yprice);
            }
        }
    }

    /**
     * Both strings are parsed in order. A bad price leaves both values at 0 and hides the
     * original. A bad crossed price keeps the parsed current price and also hides the original.
     * Example: price "12.5" with crossed "15" shows 12.5 and a struck 15.
     */
    public static void show_price(HomeXGoods goods, TextView regm_prcie, TextView regm_yprice) {
        double mPrice = 0;
        double yPrice = 0;
        try {
            mPrice = Double.parseDouble(goods.price);
            yPrice = Double.parseDouble(goods.crossed_price);
        } catch (Exception e) {
        }
        regm_prcie.setText(BankTools.showRmbMoney(mPrice));
        // The 0.009 floor hides an original below about one cent even when it beats the current
        // price, for example current 0 and original 0.005.
        if (yPrice > 0.009 && yPrice > mPrice) {
            regm_yprice.setText(BankTools.showRmbMoney(yPrice));
            regm_yprice.getPaint().setFlags(regm_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            regm_yprice.setVisibility(VISIBLE);
        } else {
            regm_yprice.setVisibility(GONE);
        }
    }

    public static void state_show_price(DiyGoodsBean goods, TextView regm_prcie, TextView regm_yprice) {
        if (!MyApp.getInstance().isLogin()) {
            regm_prcie.setText("登录可见");
            regm_yprice.setVisibility(GONE);
        } else {
            if (!goods.priceEnable) {
                regm_prcie.setText("审核中");
                regm_yprice.setVisibility(GONE);
            } else {
                show_price(goods, regm_prcie, regm_yprice);
            }
        }
    }

    public static void show_price(DiyGoodsBean goods, TextView regm_prcie, TextView regm_yprice) {
        double mPrice = 0;
        double yPrice = 0;
        try {
            mPrice = goods.selling_price;
            yPrice = goods.retail_price;
        } catch (Exception e) {
        }
        regm_prcie.setText(BankTools.showRmbMoney(mPrice));
        // This uses the same rule as the home overload: selling 9.9 with retail 12 shows a struck
        // 12, while retail 9.9 or 0 hides it.
        if (yPrice > 0.009 && yPrice > mPrice) {
            regm_yprice.setText(BankTools.showRmbMoney(yPrice));
            regm_yprice.getPaint().setFlags(regm_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            regm_yprice.setVisibility(VISIBLE);
        } else {
            regm_yprice.setVisibility(GONE);
        }
    }

    public static void goods_show_price(Goods goods, TextView regm_prcie, TextView regm_yprice) {
        if (!MyApp.getInstance().isLogin()) {
            regm_prcie.setText("登录可见");
            regm_yprice.setVisibility(GONE);
        } else {
            // Stock is checked before price enablement, so goods that are both out of stock and
            // not enabled show the out-of-stock text.
            if (goods.getQuantity() <= 0) {
                regm_prcie.setText("缺货");
                regm_yprice.setVisibility(GONE);
            } else if (!goods.isPriceEnable()) {
                regm_prcie.setText("审核中");
                regm_yprice.setVisibility(GONE);
            } else {
                show_price(goods, regm_prcie, regm_yprice);
            }
        }
    }

    //根据商品各种活动判断显示的商品价格
    public static void show_price(Goods goods, TextView regm_prcie, TextView regm_yprice) {
        if (goods.getPromotionInfo() != null && goods.getPromotionInfo().getPrice_type() == 1
                && !ListUtils.isEmpty(goods.getPromotionInfo().getDifferential_price())) {
            regm_prcie.setText(getJtjPrice(goods));
            regm_yprice.setVisibility(GONE);
        } else {
            double mPrice = getPrice(goods);
            double yPrice = getYPrice(goods);
            regm_prcie.setText(BankTools.showRmbMoney(mPrice));
            // Price enablement is checked again because this method is public and can be reached
            // without goods_show_price. It never sets the strike-through flag and relies on the
            // view already having it.
            if (goods.isPriceEnable() && getYPrice(mPrice, yPrice) > 0) {
                regm_yprice.setText(BankTools.showRmbMoney(yPrice));
                regm_yprice.setVisibility(View.VISIBLE);
            } else {
                regm_yprice.setVisibility(View.GONE);
            }
        }
    }

    private static String getJtjPrice(Goods goods) {
        // The raw selling price string is the fallback. With tiers, the text becomes the formatted
        // first tier price, then " ~ ", then the formatted last tier price; for example, tiers 10,
        // 9, 8 give "formatted 10 ~ formatted 8".
        String price = goods.getSellingPrice();
        try {
            if (goods.getPromotionInfo() != null && goods.getPromotionInfo().getPrice_type() == 1
                    && !ListUtils.isEmpty(goods.getPromotionInfo().getDifferential_price())) {
                price = "";
                price = BankTools.showRmbMoney(goods.getPromotionInfo().getDifferential_price().get(0).getPrice()) + " ~ ";
                price += BankTools.showRmbMoney(goods.getPromotionInfo().getDifferential_price().get(
                        goods.getPromotionInfo().getDifferential_price().size() - 1).getPrice());
            }
        } catch (Exception e) {
        }
        return price;
    }

    private static double getPrice(Goods bean) {
        double mPrice = 0;
        try {
            // A promotion counts as running when its pre-time is non-empty and its price is above
            // zero. The promotion price then becomes current, and getYPrice treats the selling
            // price as the original. Example: promotion 8 with selling "10" shows 8 and a struck
            // 10.
            if (!TextUtils.isEmpty(bean.getPromotionPreTime()) && bean.getPromotionPrice() > 0) {
                mPrice = bean.getPromotionPrice();
            } else {
                mPrice = Double.parseDouble(bean.getSellingPrice());
            }
        } catch (Exception e) {
        }
        return mPrice;
    }


    private static double getYPrice(Goods bean) {
        double yPrice = 0;
        try {
            if (!TextUtils.isEmpty(bean.getPromotionPreTime()) && bean.getPromotionPrice() > 0) {
                yPrice = Double.parseDouble(bean.getSellingPrice());
            } else {
                // Without a promotion the retail price is the original. A null retail price or an
                // unparsable selling price is caught and gives 0, which hides the original.
                yPrice = bean.getRetailPrice().doubleValue();
            }
        } catch (Exception e) {
        }
        return yPrice;
    }

    private static double getYPrice(double mprice, double yprice) {
        // Equal prices return 0, so the original shows only when it is strictly higher.
        if (yprice > mprice) {
            return yprice;
        }
        return 0;
    }
}
