/*
 * Binds a mixed shopping-cart list in which each row's registered view type decides how its
 * baseBean is cast and drawn. Group headers show a tag and message and are tinted with a
 * server-supplied color string. Ordinary and out-of-stock goods rows share setData, which rebuilds
 * labels, prices, promotions, gifts and tiered prices. Combination-package rows are handed to
 * CartBaoView together with this adapter and the row position, so that view can redraw its own row
 * after quantity taps. The owner's child-click listener receives the child clicks registered here.
 */
package com.dradera.pgy.main.cart.new_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.BaseCartBean;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.bean.goods.GoodsLabelsBean;
import com.dradera.pgy.bean.goods.MultiPrice;
import com.dradera.pgy.bean.goods.PlaceGoods;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.cart.new_cart.cart_view.CartBaoView;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.item.GoodsStateClass;
import com.dradera.pgy.tools.item.GoodsTabView;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    /**
     * PUTONG and SHIXIAO share one layout, and SHIXIAO binds it in a disabled style. BUT has a
     * layout but no branch in convert, so its rows are inflated and never bound.
     */
    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        addItemType(CartListTool.BIAOTI, R.layout.item_cart_group);
        addItemType(CartListTool.PUTONG, R.layout.item_cart_goods_new);
        addItemType(CartListTool.SHIXIAO, R.layout.item_cart_goods_new);
        addItemType(CartListTool.ZEBAO, R.layout.item_cart_goods_new_bao);
        addItemType(CartListTool.BUT, R.layout.view_line_10dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        // The view type is the item's type as registered through addItemType in the constructor,
        // so each case must match the bean class that the list builder put in baseBean.
        switch (helper.getItemViewType()) {
            case CartListTool.BIAOTI:
                helper.addOnClickListener(R.id.tv_btn_clear);

                // For BIAOTI rows, baseBean must be a CartItem, or this cast throws.
                CartItem cartItem = (CartItem) item.baseBean;
                helper.setText(R.id.tv_tag, cartItem.getTag());
                helper.setText(R.id.tv_info, cartItem.getMsg());
                // In this library setGone's boolean means visible, so only the header tagged "失效"
                // shows the clear button and every other header hides it.
                if ("失效".equals(cartItem.getTag())) {
                    helper.setGone(R.id.tv_btn_clear, true);
                } else {
                    helper.setGone(R.id.tv_btn_clear, false);
                }
                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                // This assumes tv_tag's background is a GradientDrawable shape. Any other drawable
                // throws here, outside the try.
                GradientDrawable gd = (GradientDrawable) tv_tag.getBackground();
                // Color.parseColor throws on a null or malformed string. The catch swallows that
                // and leaves both views with the colors they already had.
                try{
                    gd.setColor(Color.parseColor(cartItem.getColor()));
                    tv_info.setTextColor(Color.parseColor(cartItem.getColor()));
                }catch (Exception e){

                }
                break;
            case CartListTool.PUTONG://正常有货商品
                // These child clicks go to the adapter's child-click listener. SHIXIAO rows
                // register none, so their controls don't respond.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add, R.id.ll_item, R.id.tv_delete);

                CartGoods cartGoods = (CartGoods) item.baseBean;
                // Only a selection of exactly 1 draws the checked icon. Any other value draws the
                // unchecked one.
                helper.setImageResource(R.id.check_0, cartGoods.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
                // The background is reset on every bind because SHIXIAO rows set the disabled
                // background on the same recycled layout.
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                setData(helper, cartGoods);
                break;
            case CartListTool.ZEBAO://组合包商品
                CartItem cartpack = (CartItem) item.baseBean;
                CartBaoView baoView = helper.getView(R.id.cart_bao_view);
                // The package view keeps the adapter and layout position so its +/- buttons can
                // call notifyItemChanged on this row.
                baoView.setData(this,helper.getLayoutPosition(),cartpack);

                break;
            case CartListTool.SHIXIAO://缺货商品
                CartGoods nocartGoods = (CartGoods) item.baseBean;
                // Out-of-stock rows always look unchecked and hide the ll_num quantity block,
                // whatever their stored selection is.
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                helper.setGone(R.id.ll_num, false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                setData(helper, nocartGoods);
                break;

        }
    }


    /**
     * Shared binding for PUTONG and SHIXIAO rows. Every optional view is set in both branches
     * because rows are recycled.
     */
    private void setData(BaseViewHolder helper, CartGoods cartGoods) {
        GoodsTabView tabView = helper.getView(R.id.cart_tabs);
        List<String> tabs = new ArrayList<>();
        if(cartGoods.getGoodsLabels()!=null){
            for(GoodsLabelsBean b : cartGoods.getGoodsLabels()){
                // Label types are stored as strings so that the gift branch below can match "17"
                // and "4" with contains.
                tabs.add(b.getType()+"");
            }
        }
        tabView.setTabs(tabs,cartGoods.getWith_coupon());

        GoodsStateClass.show_quanhou(cartGoods,helper.getView(R.id.cart_zyy_tip));

        ImgDown.loadGoods(helper.getView(R.id.iv_img), cartGoods.getThumbnail());
        helper.setText(R.id.tv_name, cartGoods.getName());
        helper.setText(R.id.tv_company, "厂家:" + cartGoods.getManufacturerName());
        helper.setText(R.id.tv_model, "规格:" + cartGoods.getSpecification());
        // A package size of zero or less is shown as 1. For example, 0 gives "中包装：1" and 12 gives
        // "中包装：12".
        helper.setText(R.id.tv_zbz, "中包装：" + (cartGoods.getPackages() > 0 ? cartGoods.getPackages() : 1));
        helper.setText(R.id.tv_date, TextUtils.isEmpty(cartGoods.getExpirationDate()) ? "效期：无" : "效期：" + cartGoods.getExpirationDate());
        // The price is computed by getNumPrice for the current temporary cart quantity, not for a
        // single unit.
        helper.setText(R.id.tv_price, BankTools.showMoney(cartGoods.getNumPrice(cartGoods.getCartTempNumber())));
        helper.setText(R.id.et_num_in, cartGoods.getCartTempNumber() + "");
        // is_yhj is visible exactly when isCouponEnabled returns false.
        helper.setGone(R.id.is_yhj, !cartGoods.isCouponEnabled());
        // The limit tag appears only for a positive limit that differs from stock. Limit 5 with
        // stock 20 shows "限购：5", limit 20 with stock 20 hides it, and limit 0 hides it.
        if (cartGoods.getRestrictBuyNumber() > 0 && cartGoods.getRestrictBuyNumber() != cartGoods.getStockNum()) {
            helper.setGone(R.id.tv_xg, true);


            helper.setText(R.id.tv_xg, "限购：" + cartGoods.getRestrictBuyNumber());
        } else {
            helper.setGone(R.id.tv_xg, false);
        }
        // Only the button icons change with getIsUpdateNumber. The click listeners registered in
        // convert stay attached either way.
        if (cartGoods.getIsUpdateNumber() == 1) {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // The tiered-price strip needs basket type 4 and a non-empty message. A type-4 item with
        // an empty message hides it.
        if (cartGoods.getBasketType() == 4 && !TextUtils.isEmpty(cartGoods.getMsg())) {//阶梯价
            helper.setGone(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj, cartGoods.getMsg());
        } else {
            helper.setGone(R.id.ll_activit_jtj, false);
        }

        if(cartGoods.getVogueRule()!=null){//爆品金
            helper.setGone(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj, cartGoods.getVogueRule().getMsg());

        } else {
            helper.setGone(R.id.ll_activit_bpj, false);
        }

        if (cartGoods.getGiftGoodsViews() != null && cartGoods.getGiftGoodsViews().size() > 0) {//赠品
            helper.setGone(R.id.ll_activit, true);
            helper.setGone(R.id.ll_zp_lyout, true);
            // "17" wins over "4". If neither label is present, the activity name text is cleared.
            if(tabs.contains("17")){
                helper.setText(R.id.tv_activit_name, "换购");
            }else if(tabs.contains("4")){
                helper.setText(R.id.tv_activit_name, "买赠");
            }else {
                helper.setText(R.id.tv_activit_name, "");
            }

            // Only the first gift supplies the remark text. The whole gift list is drawn only when
            // that first gift's quantity is positive.
            PlaceGoods.GiftGoods giftGoods = cartGoods.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoods.getRemark());
            if (giftGoods.getGiveawayQuantity() > 0) {//赠品逻辑
                LinearLayout ll_zp_lyout = helper.getView(R.id.ll_zp_lyout);
                // Views are cleared before adding because a recycled row may still hold the
                // previous item's gift views.
                ll_zp_lyout.removeAllViews();

                for (int i = 0; i < cartGoods.getGiftGoodsViews().size(); i++) {
                    ll_zp_lyout.addView(getZpView(cartGoods.getGiftGoodsViews().get(i)));
                }

            } else {
                LinearLayout ll_zp_lyout = helper.getView(R.id.ll_zp_lyout);
                ll_zp_lyout.removeAllViews();
            }
        } else {
            helper.setGone(R.id.ll_zp_lyout, false);
            helper.setGone(R.id.ll_activit, false);
        }
        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        // Clearing first stops tiered-price views piling up across rebinds. An empty or null list,
        // as judged by ListUtils.isEmpty, hides the block.
        ll_bc.removeAllViews();
        if (ListUtils.isEmpty(cartGoods.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            for (int i = 0; i < cartGoods.getMultiPrice().size(); i++) {
                ll_bc.addView(getPirceView(cartGoods.getMultiPrice().get(i)));
            }
        }

    }

    /**
     * This rebinds one row by adapter position, which runs convert again for it.
     */
    public void upAdapter(int position){
        notifyItemChanged(position);
    }


    private View getZpView(PlaceGoods.GiftGoods gift) {
        View view = View.inflate(mContext, R.layout.item_cart_goods_zp, null);
        TextView tv_zp_name = view.findViewById(R.id.tv_zp_name);
        TextView tv_zp_num = view.findViewById(R.id.tv_zp_num);
        TextView tv_zp_price = view.findViewById(R.id.tv_zp_price);
        tv_zp_name.setText(gift.getName());
        tv_zp_num.setText("X" + gift.getGiveawayQuantity());
        // The amount shown is the gift line's total value. For example, a quantity of 2 at a gift
        // price of 3.5 passes 7.0 to showRmbMoney.
        tv_zp_price.setText(BankTools.showRmbMoney(gift.getGiveawayQuantity() * gift.getGiftPrice()));
        return view;
    }

    private View getPirceView(MultiPrice multiPrice) {
        // The view is inflated with no parent, so the root's layout_* attributes are dropped and
        // addView applies LinearLayout's default parameters.
        View view = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tv_tjmc = view.findViewById(R.id.tv_tjmc);
        TextView tv_tj = view.findViewById(R.id.tv_tj);
        TextView tv_tjsl = view.findViewById(R.id.tv_tjsl);
        TextView tv_tj_xg = view.findViewById(R.id.tv_tj_xg);
        tv_tjmc.setText(multiPrice.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(multiPrice.getPrice()));
        tv_tjsl.setText("x" + multiPrice.getNumber());
        // Any maximum of -1 or lower counts as unlimited. Zero and above print the number, so 0
        // shows "限购0".
        tv_tj_xg.setText((multiPrice.getMaximum() > -1) ? "限购" + multiPrice.getMaximum() : "不限购");
        return view;
    }
}
