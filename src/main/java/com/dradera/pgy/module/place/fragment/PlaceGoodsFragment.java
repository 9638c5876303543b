/*
 * Fills the goods list of BaseGoodsListFragment with PlaceGoods items and decides how each row
 * looks and what a tap does. setPlaceGoods widens the typed list to objects for setData, and the
 * overrides bindImg, bindViewHolder and onItemClick receive items as Object and act only on
 * PlaceGoods, ignoring anything else. A row shows name, maker, spec, expiry, price and count, plus
 * an optional gift list and one inflated line per tiered price.
 */
package com.dradera.pgy.module.place.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.MultiPrice;
import com.dradera.pgy.bean.goods.PlaceGoods;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.cart.adapter.GiveawayListAdapter;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaceGoodsFragment extends BaseGoodsListFragment {

    public static PlaceGoodsFragment newInstance() {
        // The Bundle is empty and nothing in this class reads arguments.
        Bundle args = new Bundle();
        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * setData takes a List<Object>, and a List<PlaceGoods> cannot be passed as one, so the items
     * are copied into a new list; a null argument throws in the loop, an empty one clears the
     * data.
     */
    public void setPlaceGoods(List<PlaceGoods> placeGoods) {
        List<Object> data = new ArrayList<>();
        for (Object g : placeGoods) {
            data.add(g);
        }
        setData(data);
    }

    @Override
    public void bindImg(ImageView ivg, Object t) {
        if (t instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) t;
            ImgDown.loadGoods(ivg, goods.getThumbnail());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object t) {
        if (t instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) t;
            ImgDown.loadGoods(holder.ivIcon, goods.getThumbnail());
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // A null or empty expiry shows a dash instead of being formatted.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                holder.tvDate.setText("效期：-");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationDate()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getPrice()));
            holder.tvNum.setText("X" + goods.getCartNumber());

            List<PlaceGoods.GiftGoods> giftGoods = goods.getGiftGoodsViews();

            // A fresh adapter is built on every bind; with null or zero gifts the list is hidden
            // so a reused row does not show the previous item's gifts.
            if (giftGoods != null && goods.getGiftGoodsViews().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                GiveawayListAdapter giveawayListAdapter = new GiveawayListAdapter(R.layout.item_giveaway_information);
                holder.recyclerView.setAdapter(giveawayListAdapter);
                giveawayListAdapter.setNewData(goods.getGiftGoodsViews());
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }
            // Rows are reused, so tiered-price lines from the earlier item are removed first;
            // otherwise lines would pile up with each bind.
            holder.ll_bc.removeAllViews();
            if (ListUtils.isEmpty(goods.getMultiPrice())) {
                holder.ll_bc.setVisibility(View.GONE);
            } else {
                holder.ll_bc.setVisibility(View.VISIBLE);
                // One line per MultiPrice, in list order; three tiers give three lines.
                for (int i = 0; i < goods.getMultiPrice().size(); i++) {
                    holder.ll_bc.addView(getPirceView(goods.getMultiPrice().get(i)));
                }
            }
        }
    }

    private View getPirceView(MultiPrice multiPrice) {
        View priceview = View.inflate(getContext(), R.layout.view_cart_ptj, null);
        TextView tv_tjmc = priceview.findViewById(R.id.tv_tjmc);
        TextView tv_tj = priceview.findViewById(R.id.tv_tj);
        TextView tv_tjsl = priceview.findViewById(R.id.tv_tjsl);
        TextView tv_tj_xg = priceview.findViewById(R.id.tv_tj_xg);
        tv_tjmc.setText(multiPrice.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(multiPrice.getPrice()));
        tv_tjsl.setText("x" + multiPrice.getNumber());
        // Any maximum above -1, including 0, shows the limit text followed by that number, for
        // example a maximum of 5 shows the limit with 5, while -1 or lower shows the no-limit
        // text.
        tv_tj_xg.setText(multiPrice.getMaximum() > -1 ? "限购" + multiPrice.getMaximum() : "不限购");
        return priceview;
    }

    @Override
    public void onItemClick(Object t) {
        if (t instanceof PlaceGoods) {
            PlaceGoods goods = (PlaceGoods) t;
            // The tap opens the detail screen by the goods id only.
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }
}
