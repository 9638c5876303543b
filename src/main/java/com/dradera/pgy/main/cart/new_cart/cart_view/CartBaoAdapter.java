/*
 * Binds each product inside a combination package as a read-only row with labels, image, name,
 * manufacturer, spec, expiry, price and the fixed quantity the package contains. It registers no
 * click listeners, so quantities here change only through the enclosing package view.
 */
package com.dradera.pgy.main.cart.new_cart.cart_view;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.bean.goods.GoodsLabelsBean;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.item.GoodsTabView;

import java.util.ArrayList;
import java.util.List;

public class CartBaoAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {


    public CartBaoAdapter(List<CartGoods> data) {
        super(R.layout.re_cart_bao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoods cartGoods) {
        setData(helper,cartGoods);
    }

    private void setData(BaseViewHolder helper, CartGoods cartGoods) {
        GoodsTabView tabView = helper.getView(R.id.cb_cart_tabs);
        List<String> tabs = new ArrayList<>();
        if(cartGoods.getGoodsLabels()!=null){
            for(GoodsLabelsBean b : cartGoods.getGoodsLabels()){
                tabs.add(b.getType()+"");
            }
        }
        tabView.setTabs(tabs,cartGoods.getWith_coupon());

        ImgDown.loadGoods(helper.getView(R.id.cb_iv_img), cartGoods.getThumbnail());
        helper.setText(R.id.cb_tv_name, cartGoods.getName());
        helper.setText(R.id.cb_tv_company, "厂家:" + cartGoods.getManufacturerName());
        helper.setText(R.id.cb_tv_model, "规格:" + cartGoods.getSpecification());
        helper.setText(R.id.cb_tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "效期：无" : "效期：" + cartGoods.getExpirationDate());
        // The price is computed for the temporary cart quantity, while the line below shows the
        // package's fixed per-package quantity instead.
        helper.setText(R.id.cb_tv_price, BankTools.showMoney(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        helper.setText(R.id.cb_tv_xg, "购买量: "+cartGoods.getFixed_buy());
    }
}
