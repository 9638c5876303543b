/*
 * Shows a goods price as a current price plus a struck-through original price, in either a top row
 * or a bottom row. iniView binds the child views and hides both original prices. showStatePrice
 * then picks a label from the goods type label and promotion data. It asks
 * GoodsStateClass.show_quanhou whether an after-discount tip is shown, and uses both results to
 * choose the row. Both price pairs are filled on every showStatePrice call through
 * GoodsStatePriceClass.goods_show_price, so whichever row is visible already holds the price.
 * showPrice fills only the top pair and leaves row visibility unchanged.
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

public class GoodsPriceView extends BaseXViewGroup {

    private int type = 0;
    private LinearLayout regm_top_plyout;
    private LinearLayout regm_but_plyout;
    private TextView regmn_zyy_tip;
    private TextView regm_prcie;
    private TextView regm_yprice;
    private TextView regm_price_txt;
    private TextView regm_but_prcie;
    private TextView regm_but_yprice;

    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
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
        // The strike-through flag is set once here because GoodsStatePriceClass.show_price for
        // Goods changes only the text and visibility of the original-price view, never its paint
        // flags.
        regm_yprice.getPaint().setFlags(regm_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        regm_but_prcie = findViewById(R.id.regm_but_prcie);
        regm_but_yprice = findViewById(R.id.regm_but_yprice);
        regm_but_yprice.getPaint().setFlags(regm_but_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        regm_but_yprice.setVisibility(GONE);
        regm_yprice.setVisibility(GONE);
    }

    public void showPrice(Goods goods) {
        GoodsStatePriceClass.goods_show_price(goods, regm_prcie, regm_yprice);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showStatePrice(Goods goods) {
        switch (goods.getGoods_type_label()) {
            case 1://拼团
                regm_price_txt.setText("拼团价");
                regm_price_txt.setVisibility(View.VISIBLE);
                break;
            case 2://秒杀
                regm_price_txt.setText("秒杀价");
                regm_price_txt.setVisibility(View.VISIBLE);
                break;
            default://普通
                // For ordinary goods the label appears only while a promotion is running: a
                // non-empty pre-time and a promotion price above zero. This is the same test
                // GoodsStatePriceClass.getPrice uses to pick the promotion price.
                if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
                    regm_price_txt.setText("活动价");
                    regm_price_txt.setVisibility(View.VISIBLE);
                } else {
                    regm_price_txt.setText("");
                    regm_price_txt.setVisibility(View.GONE);
                }
                break;
        }
        boolean show_quanhou = GoodsStateClass.show_quanhou(goods, regmn_zyy_tip);
        // This reads the label text set by the switch above, so the switch must run first. Labels
        // 1 and 2 always give text and so always keep the top row.
        boolean hasTxt = !TextUtils.isEmpty(regm_price_txt.getText().toString());
        if (show_quanhou && !hasTxt) {
            regm_top_plyout.setVisibility(View.GONE);
            regm_but_plyout.setVisibility(View.VISIBLE);
        } else {
            regm_top_plyout.setVisibility(View.VISIBLE);
            regm_but_plyout.setVisibility(View.GONE);
        }
        GoodsStatePriceClass.goods_show_price(goods, regm_prcie, regm_yprice);
        GoodsStatePriceClass.goods_show_price(goods, regm_but_prcie, regm_but_yprice);
    }
}
