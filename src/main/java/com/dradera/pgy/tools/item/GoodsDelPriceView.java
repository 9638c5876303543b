/*
 * Shows a goods price in one of two alternative rows, a top row with a label such as 拼团价 and a
 * bottom row without one. Each row has a current price and a struck-through original price.
 * showStatePrice chooses the label from the goods type and asks GoodsStateClass.show_quanhou about
 * the tip view. It then makes exactly one row visible and fills both rows through
 * GoodsStatePriceClass.goods_show_price. showPrice fills only the top row and leaves the label and
 * row visibility as they were.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsDelPriceView extends BaseXViewGroup {

    private TextView         regm_but_prcie;
    private TextView         regm_but_yprice;
    private TextView         regm_prcie;
    private TextView         regm_price_txt;
    private TextView         regm_yprice;
    private LinearLayout     regm_top_plyout;
    private TextView         regmn_zyy_tip;
    private LinearLayout     regm_but_plyout;

    public GoodsDelPriceView(Context context) {
        super(context);
    }

    public GoodsDelPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDelPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsDelPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_del_price;
    }

    @Override
    public void iniView() {
        super.iniView();
        regm_top_plyout = findViewById(R.id.regm_top_plyout);
        regm_but_plyout = findViewById(R.id.regm_but_plyout);
        regmn_zyy_tip = findViewById(R.id.regmn_zyy_tip);
        regm_prcie = findViewById(R.id.regm_prcie);
        regm_yprice = findViewById(R.id.regm_yprice);
        regm_price_txt = findViewById(R.id.regm_price_txt);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags keeps the paint's other flags, and
        // the strike-through stays for any text set later.
        regm_yprice.getPaint().setFlags(regm_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        regm_but_prcie = findViewById(R.id.regm_but_prcie);
        regm_but_yprice = findViewById(R.id.regm_but_yprice);
        regm_but_yprice.getPaint().setFlags(regm_but_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Both original-price views start hidden.
        regm_but_yprice.setVisibility(View.GONE);
        regm_yprice.setVisibility(View.GONE);
    }


    /**
     * Fills only the top row and changes neither the label nor which row is showing.
     */
    public void showPrice(Goods goods) {
        GoodsStatePriceClass.goods_show_price(goods, regm_prcie, regm_yprice);
    }
    /**
     * 按商品类型显示价格标签、现价和原价
     *
     * @param goods 商品
     */
    public void showStatePrice(Goods goods) {
        // Label 1 reads 拼团价 and label 2 reads 秒杀价.
        switch (goods.getGoods_type_label()) {
            case 1: {
                regm_price_txt.setText("拼团价");
                regm_price_txt.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                regm_price_txt.setText("秒杀价");
                regm_price_txt.setVisibility(View.VISIBLE);
            }
            break;
            default: {
                // Other types get 活动价 only when the promotion pre-time string is non-empty and the
                // promotion price is above zero. Otherwise the label is set to empty text, which
                // the hasTxt check below depends on.
                if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
                    regm_price_txt.setText("活动价");
                    regm_price_txt.setVisibility(View.VISIBLE);
                } else {
                    regm_price_txt.setText("");
                    regm_price_txt.setVisibility(View.GONE);
                }

            }
            break;
        }

        // show_quanhou both updates regmn_zyy_tip and returns a flag used to choose the row.
        boolean show_quanhou = GoodsStateClass.show_quanhou(goods, regmn_zyy_tip);
        boolean hasTxt = !TextUtils.isEmpty(regm_price_txt.getText().toString());
        // The bottom row is used only when that flag is true and the label is empty. A type 1 item
        // therefore always keeps the top row, because its label is 拼团价.
        if (show_quanhou && !hasTxt) {
            regm_top_plyout.setVisibility(View.GONE);
            regm_but_plyout.setVisibility(View.VISIBLE);
        } else {
            regm_top_plyout.setVisibility(View.VISIBLE);
            regm_but_plyout.setVisibility(View.GONE);
        }
        // Both rows are filled whichever one is visible, so the hidden row also holds current
        // prices.
        GoodsStatePriceClass.goods_show_price(goods, regm_prcie, regm_yprice);
        GoodsStatePriceClass.goods_show_price(goods, regm_but_prcie, regm_but_yprice);
    }
}
