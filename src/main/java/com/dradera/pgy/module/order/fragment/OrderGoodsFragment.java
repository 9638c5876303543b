/*
 * Shows an order's goods in the shared goods-list fragment. setOrderGoods feeds the base class,
 * which calls bindViewHolder or bindImg for each row and onItemClick or onItemClickAdd on taps.
 * Each bound row shows the name, maker, spec, expiry, price, quantity, giveaway tags and
 * tiered-price rows. The add button puts the same quantity back into the cart, and tapping a row
 * opens goods detail.
 */
package com.dradera.pgy.module.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.goods.MultiPrice;
import com.dradera.pgy.bean.goods.OrderGoods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.cart.adapter.GiveawayListAdapter;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {

    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The base class takes a List<Object>, so the typed order goods are copied element by element
     * into a new list before setData.
     */
    public void setOrderGoods( List<OrderGoods> data){
        List<Object> objectList =new ArrayList<>();
        for (OrderGoods orderGoods : data) {
            objectList.add(orderGoods);
        }
        setData(objectList);
    }

    @Override
    public void bindImg(ImageView img, Object obj) {
        if (obj instanceof OrderGoods) {
            ImgDown.loadGoods(img, ((OrderGoods) obj).getPicture());
        }
    }

    /**
     * Only OrderGoods rows get content and a visible add button. Any other object only has its add
     * button hidden, so the rest of that row keeps whatever it showed before.
     */
    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;
            ImgDown.loadGoods(holder.ivIcon, goods.getPicture());
            holder.ivBtnAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(goods.getName());
            holder.tvCompany.setText(goods.getManufacturerName());
            holder.tvModel.setText("规格：" + goods.getSpecification());
            // An empty expiry shows a dash. Otherwise the raw value is formatted by
            // TimeTools.getDateTimeFormat.
            if (TextUtils.isEmpty(goods.getExpirationTime())) {
                holder.tvDate.setText("效期：-");
            } else {
                holder.tvDate.setText("效期：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            holder.tvNum.setText("X" + goods.getQuantity());
            // When there are giveaways, a fresh GiveawayListAdapter is created and attached on
            // every bind, so a recycled holder never keeps an older row's giveaways. With none,
            // the tag list is hidden.
            if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0) {//赠品标签
                holder.recyclerView.setVisibility(View.VISIBLE);
                GiveawayListAdapter giveawayAdapter = new GiveawayListAdapter(R.layout.item_giveaway_information);
                holder.recyclerView.setAdapter(giveawayAdapter);
                giveawayAdapter.setNewData(goods.getGiveaways());
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }

            // The holder is reused across rows, so old price rows must be removed first. Without
            // this, each rebind would add another copy of the tier views.
            holder.ll_bc.removeAllViews();
            if (ListUtils.isEmpty(goods.getMultiPrice())) {
                holder.ll_bc.setVisibility(View.GONE);
            }else{
                holder.ll_bc.setVisibility(View.VISIBLE);
                for (int i = 0; i < goods.getMultiPrice().size(); i++) {
                    // Each tier adds one inflated row, so three MultiPrice entries give three rows
                    // in the order they are listed.
                    holder.ll_bc.addView(getPirceView(goods.getMultiPrice().get(i)));
                }
            }
        } else {
            holder.ivBtnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one tier row showing the title, the price as RMB, the tier quantity and the
     * purchase limit.
     */
    private View getPirceView(MultiPrice multiPrice) {
        View view = View.inflate(getContext(), R.layout.view_cart_ptj, null);
        TextView tv_tjmc = view.findViewById(R.id.tv_tjmc);
        TextView tv_tj = view.findViewById(R.id.tv_tj);
        TextView tv_tjsl = view.findViewById(R.id.tv_tjsl);
        TextView tv_tj_xg = view.findViewById(R.id.tv_tj_xg);
        tv_tjmc.setText(multiPrice.getTitle());
        tv_tj.setText(BankTools.showRmbMoney(multiPrice.getPrice()));
        tv_tjsl.setText("x" + multiPrice.getNumber());
        // A maximum of -1 or lower shows the no-limit text. For example, 5 shows "限购5", while -1
        // shows "不限购".
        tv_tj_xg.setText(multiPrice.getMaximum() > -1 ? "限购" + multiPrice.getMaximum() : "不限购");
        return view;
    }

    @Override
    public void onItemClickAdd(Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;

            // Requests adding this goods id with the ordered quantity. The outcome is reported
            // only by toast, and the list is not changed.
            CommonApi.buildAddCartApi(goods.getId(), goods.getQuantity(), 1).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> stringResponseData) {
                    // Only the code "000000" counts as success. Any other code shows the server's
                    // message.
                    if (stringResponseData.getCode().equals("000000")) {
                        CmToast.showLong(getContext(), "添加成功");
                    } else {
                        CmToast.showLong(getContext(), stringResponseData.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");

                }
            });
        }
    }

    @Override
    public void onItemClick(Object obj) {
        if (obj instanceof OrderGoods) {
            OrderGoods goods = (OrderGoods) obj;
            // Opens goods detail by the goods id, the same id the add-to-cart call uses.
            GoodsDetailActivity.start(getContext(), goods.getId());
        }
    }
}
