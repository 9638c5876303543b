/*
 * Shows the add-to-cart control for a goods row: either a cart icon or a text button, plus a
 * quantity badge. setCartData picks which of the two is visible from the goods type label, then
 * styles it as enabled or disabled from the goods quantity. setCartImg applies only that enabled
 * or disabled styling, and setCartNum drives the badge. All setters use the child views looked up
 * in iniView, so they need it to have run first.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsAddView extends BaseXViewGroup {

    private ImageView view_gadd_cart;
    private TextView  view_gadd_num;
    private TextView  view_gadd_txt;
    private FrameLayout view_gadd_cart_lyout;

    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_gadd_cart_lyout = findViewById(R.id.view_gadd_cart_lyout);
        view_gadd_cart = findViewById(R.id.view_gadd_cart);
        view_gadd_txt = findViewById(R.id.view_gadd_txt);
        view_gadd_num = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * true gives the active icon, background C1 and a clickable view. false gives the _un icon,
     * background C4 and clicks switched off for this view.
     */
    public void setCartImg(boolean isCart) {
        if (isCart) {
            view_gadd_cart .setImageResource(R.drawable.icon_list_goods_add);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gadd_cart .setImageResource(R.drawable.icon_list_goods_add_un);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }

    }

    public void setCartData(Goods goods) {
        // Type labels 1 and 2 show the text button and hide the icon. Any other label shows the
        // icon and hides the text.
        switch (goods.getGoods_type_label()) {
            case 1:
            case 2: {
                view_gadd_cart.setVisibility(View.GONE);
                view_gadd_txt.setVisibility(View.VISIBLE);
            }
            break;

            default: {
                view_gadd_cart.setVisibility(View.VISIBLE);
                view_gadd_txt.setVisibility(View.GONE);
            }
        }
        // Availability is judged by quantity here, not stock. A quantity of 0 or less gets the
        // same greyed, unclickable styling as setCartImg(false).
        if (goods.getQuantity()>0) {
            view_gadd_cart .setImageResource(R.drawable.icon_list_goods_add);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gadd_cart .setImageResource(R.drawable.icon_list_goods_add_un);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }
    }

    /**
     * 5 shows "x5", 150 shows "99+" without the x, and 0 or a negative number hides the badge.
     */
    public void setCartNum(int num) {
        if (num > 0) {
            if (num > 99) {
                view_gadd_num.setText("99+");
            } else {
                view_gadd_num.setText("x" + num);
            }
            view_gadd_num.setVisibility(View.VISIBLE);
        } else {
            view_gadd_num.setVisibility(View.GONE);
        }
    }
}
