/*
 * Shows one category of promotion goods as a paged list that can be refreshed and extended by
 * loading more pages. `setType` stores a category code and calls `refreshAndLoading`.
 * `requestData` reads that code, so every request made after it uses the new category. Each
 * response is handed back through `setRequestData`, passing the page's goods on success or null on
 * error. `onBindViewHolder` fills one row from a `Goods` item. Tapping a row opens the goods
 * detail, and tapping the add button opens a buy dialog only for items in stock.
 */
package com.dradera.pgy.module.columncx;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.enjoy.xbase.xui.adapter.BaseRvAdapter;
import com.enjoy.xbase.xui.adapter.BaseRvViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.base.load.YygLoad;
import com.dradera.pgy.base.new_list.YygBaseListFragment;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.dialog.NewBuyGoodsDialog;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.item.GoodsTabView;

import java.util.ArrayList;
import java.util.List;

public class ItemDataFragment extends YygBaseListFragment {
    /**
     * Category code sent with every page request. It stays 0 until `setType` is called, because
     * `newInstance` puts nothing into the arguments bundle.
     */
    private int pageType;

    public static ItemDataFragment newInstance() {
        Bundle args = new Bundle();
        ItemDataFragment fragment = new ItemDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // Both overrides only delegate to `YygLoad`, so the load and empty views behave exactly as
        // the base class defines them.
        setLoad(new YygLoad() {

            @Override
            protected int getLoadLayoutId() {
                return super.getLoadLayoutId();
            }

            @Override
            protected void onLoadShow(View emptyView, boolean errorType, Object obj) {
                super.onLoadShow(emptyView, errorType, obj);
            }

        });

        setDataBackgroundColor(getResources().getColor(R.color.C6));

        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // The cast relies on the adapter holding only `Goods`, which holds because
                // `requestData` only ever feeds it a `List<Goods>`.
                Goods data = ((Goods) getData(position));
                GoodsDetailActivity.start(getContext(), data.getId());
            }
        });
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                // Only the add button is registered as a clickable child (see the end of
                // `onBindViewHolder`), so this id check filters out every other view.
                if (view.getId() == R.id.iv_btn_add) {
                    Goods data = (Goods) getData(position);
                    // Out-of-stock items ignore the tap. Their row already shows the greyed add
                    // icon and the stock tag.
                    if (data.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), data).show();
                    }
                }
            }
        });
    }

    /**
     * Changing the type reloads from scratch, so rows from the previous category are not mixed
     * with the new one.
     */
    public void setType(int type) {
        this.pageType = type;
        refreshAndLoading();
    }

    @Override

    protected void requestData(int page) {
        // Sends the page number, the current `pageType` and a fixed 9. A code of "000000" passes
        // the content on. Any other code passes null and toasts the server message. A transport
        // failure passes null without a toast.
        CommonApi.buildPromotionAreaApi1(page, pageType, 9).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    setRequestData(page, responseData.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showShort(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
            }
        });
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder helper, int position) {
        Goods data = (Goods) getData(position);
        // Starts from an empty list, so the `contains("17")` check below works even when the item
        // has no labels.
        List<String> arrTag = new ArrayList<>();
        if (data.getLabel() != null) {
            arrTag = data.getLabel();
        }
        View vSpan = helper.findViewById(R.id.v_span);
        // The top spacer shows only above the first row. The view is recycled, so it must be
        // hidden explicitly on every other row.
        if (helper.getAdapterPosition() == 0) {
            vSpan.setVisibility(View.VISIBLE);
        } else {
            vSpan.setVisibility(View.GONE);
        }
        ImgDown.loadGoods((ImageView) helper.findViewById(R.id.iv_icon), data.getImg());
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_company, data.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + data.getSpecification());
        TextView tv_time = (TextView) helper.findViewById(R.id.tv_time);
        // No expiry date shows "效期：-" in grey. A date that `TimeTools.isGoodsSoon` flags turns
        // red, and any other date stays grey.
        if (TextUtils.isEmpty(data.getExpirationDate())) {
            tv_time.setText("效期：-");
            tv_time.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_time.setText("效期：" + data.getExpirationDate());
            if (TimeTools.isGoodsSoon(data.getExpirationDate())) {
                tv_time.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                tv_time.setTextColor(Color.parseColor("#999999"));
            }
        }
        RelativeLayout hg_tag_lyout = (RelativeLayout) helper.findViewById(R.id.hg_tag_lyout);
        TextView tv_price_hg = ((TextView) helper.findViewById(R.id.tv_price_hg));
        TextView tv_price_hg_bt = ((TextView) helper.findViewById(R.id.tv_price_hg_bt));
        // The gift badge needs both a visible price and a non-empty gift description. Otherwise
        // the whole badge layout is hidden.
        if (!data.isPriceEnable() || TextUtils.isEmpty(data.getGiftDesc())) {
            hg_tag_lyout.setVisibility(View.GONE);
        } else {
            // With a gift price above 0 the badge text shrinks to 9 and the price shows beside it.
            // At 0 or below the price is hidden and the badge text is size 12, although its text
            // is still set below.
            if (data.getGiftPrice() > 0) {
                tv_price_hg_bt.setTextSize(9);
                tv_price_hg.setVisibility(View.VISIBLE);
            } else {
                tv_price_hg_bt.setTextSize(12);
                tv_price_hg.setVisibility(View.GONE);
            }
            // label "17" marks a swap-purchase offer
            if (arrTag.contains("17")) {
                tv_price_hg_bt.setText("换购");
            } else {
                tv_price_hg_bt.setText("买赠");
            }
            helper.setText(R.id.tv_price_hg, BankTools.showMoney(data.getGiftPrice()));
            helper.setText(R.id.tv_hg_msg, data.getGiftDesc());
            hg_tag_lyout.setVisibility(View.VISIBLE);
        }
        if (data.getHasVideo() == 1) {
            helper.findViewById(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        } else {
            helper.findViewById(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        // When `isPriceEnable` is false the price slot shows "审核中" instead of an amount.
        if (data.isPriceEnable()) {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(data.getSellingPrice()));
        } else {
            helper.setText(R.id.tv_price, "审核中");
        }

        double selling_price = 0;
        try {
            selling_price = Double.parseDouble(data.getSellingPrice());
        } catch (Exception e) {
            // non-numeric price: keep 0 so the original price stays hidden
        }

        TextView tv_price_cost = (TextView) helper.findViewById(R.id.tv_price_cost);
        // The struck-through retail price appears only if prices are enabled, the retail price is
        // present, the parsed selling price exceeds 0.009 and retail is higher. For example,
        // selling "12.50" with retail 15.0 shows 15.0 struck out, while selling "0" or a
        // non-numeric string hides it.
        if (data.isPriceEnable() && data.getRetailPrice() != null && selling_price > 0.009 && data.getRetailPrice() > selling_price) {
            helper.setText(R.id.tv_price_cost, BankTools.showRmbMoney(data.getRetailPrice().doubleValue()));
            // ORs the strike-through flag into the existing paint flags, so any other paint flags
            // are kept.
            tv_price_cost.getPaint().setFlags(tv_price_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_cost.setVisibility(View.VISIBLE);
        } else {
            tv_price_cost.setVisibility(View.GONE);
        }

        ImageView iv_btn_add = (ImageView) helper.findViewById(R.id.iv_btn_add);
        TextView tv_stock_tag = (TextView) helper.findViewById(R.id.tv_stock_tag);
        // Stock decides both the "out of stock" tag and which add icon is drawn. The click on the
        // add button is registered either way.
        if (data.getStockNum() > 0) {
            tv_stock_tag.setVisibility(View.GONE);
            iv_btn_add.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            tv_stock_tag.setVisibility(View.VISIBLE);
            iv_btn_add.setImageResource(R.drawable.icon_list_goods_add_un);
        }

        GoodsTabView goods_tabs_view = (GoodsTabView) helper.findViewById(R.id.goods_tabs_view);
        goods_tabs_view.setTabList(data);

        // Registering the add button here is what routes its taps to the child click listener in
        // `onInitBaseComplete`.
        helper.setOnClick(R.id.iv_btn_add);
    }

}
