/*
 * Shows a paged list of goods matching search criteria that the host activity supplies, as cards
 * with prices, stock and gift tags. Each page takes two requests: requestData sends the criteria
 * to the search API to get matching goods ids, then getGoods fetches the full Goods records for
 * those ids and passes them to setRequestData under the same page number. The criteria are read
 * from the host once and cached in words. GoodViewHolder binds one Goods per row and sends taps
 * either to a buy dialog or to the detail screen.
 */
package com.dradera.pgy.module.product.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.bean.common.ListGoodsKey;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.dialog.NewBuyGoodsDialog;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.product.screen.imp.IScreenUI;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.item.GoodsLeftImgView;
import com.dradera.pgy.tools.item.GoodsTabView;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseListFragment {

    /**
     * Hint label inside the empty view; it stays null until createRefreshEmptyView runs, and the
     * network callbacks write into it, so that view must exist before a response arrives.
     */
    private TextView tvHint;
    /**
     * Cached search criteria, filled by the first getWords call that finds an IScreenUI host.
     */
    private GoodsWords words;

    /**
     * The bundle is empty, so the fragment takes no arguments and gets its criteria from the host
     * activity instead.
     */
    public static GoodsFragment newInstance() {
        Bundle bundle = new Bundle();
        GoodsFragment pf = new GoodsFragment();
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup rv) {
        // Inflated with attachToRoot false, so the layout is returned for the caller to add to rv.
        View lyout = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, rv, false);
        tvHint = lyout.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");
        return lyout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the cache if set; otherwise asks the host, which works only when the activity is
     * attached and implements IScreenUI. Otherwise it returns null and leaves the cache empty, so
     * a later call asks again.
     */
    private GoodsWords getWords() {
        if (words != null) {
            return words;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            IScreenUI ui = (IScreenUI) activity;
            words = ui.getWords();
        }
        return words;
    }

    @Override
    protected void requestData(final int page) {
        // The loading view is shown only when no rows are displayed, so loading a further page or
        // refreshing does not cover rows already on screen.
        if (getAllData().size() == 0) {
            loadView.showLoading();
        }
        setEnableAutoLoadMore(true);
        GoodsWords words0 = getWords();
        // Without criteria no request is sent; the page is completed with null instead.
        if (words0 == null) {
            setRequestData(page, null);
            return;
        }
        // Stores the criteria's current string form on the object itself just before it is sent.
        words0.setOldString(words0.toString());
        CommonApi.buildGoodsSearchApi(page, words0).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                // Code "000000" counts as success; a non-empty id list starts the second request,
                // and this page is completed only in getGoods' callbacks.
                if ("000000".equals(data.getCode())) {

                    if (data.getContent().getList().size() > 0) {
                        getGoods(page, data.getContent().getList());
                    } else {
                        // An empty result completes the page with an empty list and restores the
                        // default hint, which an earlier server message may have replaced.
                        setRequestData(page, new ArrayList<>());
                        tvHint.setText("暂无相关商品~");
                    }

                } else if ("900008".equals(data.getCode())) {
                    // A fragment detached meanwhile has no host left to close.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    // setRequestData is not called in this branch, so this page is never completed
                    // here.
                    CmToast.showLong(getContext(), data.getMessage());
                } else {
                    // Any other code completes the page with an empty list and shows the server's
                    // message as the hint.
                    setRequestData(page, new ArrayList<>());
                    tvHint.setText(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure completes the page with null rather than an empty list,
                // unlike a server-reported error.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });


    }

    /**
     * Turns the search hits into string ids in search order, for example hits with ids 12 and 7
     * become ["12", "7"]. It then requests their full records with the same cached criteria.
     * Whatever list the server returns is handed to setRequestData for the same page.
     */
    public void getGoods(final int page, List<ListGoodsKey.Item> items) {
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item item : items) {
            goodsIds.add(String.valueOf(item.getGoodsId()));
        }
        CommonApi.buildGoodsListByIdsApi(goodsIds, false, getWords()).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> data) {
                if ("000000".equals(data.getCode())) {
                    setRequestData(page, data.getContent());

                } else {
                    setRequestData(page, new ArrayList<>());
                    tvHint.setText(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View rv = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodViewHolder(rv);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodViewHolder) holder).setPostion(position);
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


    /**
     * One card per row. It is its own click listener for both the add button and the whole-item
     * area, and goods holds the last bound item so that clicks act on the row currently shown.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View vTopSpan;
        ImageView ivIcon;
        RelativeLayout hg_tag_lyout;
        TextView tv_zyy_tip;
        TextView tv_price_hg;
        TextView tv_price_hg_bt;
        ImageView ivImgbgHg;
        TextView tv_hg_msg;
        ImageView ivVideoTag;
        TextView tvStockTag;
        TextView tvName;
        TextView tvCompany;
        TextView tvModel;
        TextView tvTime;
        GoodsTabView goods_tabs_view;
        GoodsLeftImgView goods_limg_view;
        TextView tvPrice;
        TextView tvCostPrice;
        ImageView ivBtnAdd;

        public GoodViewHolder(View itemView) {
            super(itemView);
            vTopSpan = itemView.findViewById(R.id.v_span);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tv_zyy_tip = itemView.findViewById(R.id.tv_zyy_tip);
            tv_price_hg_bt = itemView.findViewById(R.id.tv_price_hg_bt);
            hg_tag_lyout = itemView.findViewById(R.id.hg_tag_lyout);
            ivImgbgHg = itemView.findViewById(R.id.iv_img_bg_hg);
            tv_hg_msg = itemView.findViewById(R.id.tv_hg_msg);
            tv_price_hg = itemView.findViewById(R.id.tv_price_hg);
            ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
            tvStockTag = itemView.findViewById(R.id.tv_stock_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvTime = itemView.findViewById(R.id.tv_time);
            goods_tabs_view = itemView.findViewById(R.id.goods_tabs_view);
            goods_limg_view = itemView.findViewById(R.id.goods_limg_view);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCostPrice = itemView.findViewById(R.id.tv_price_cost);
            // OR-ing the strike-through flag keeps the paint's other flags; it is set once per
            // holder because the paint persists across rebinds.
            tvCostPrice.getPaint().setFlags(tvCostPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间线
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            ivBtnAdd.setOnClickListener(this);
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);

        }

        /**
         * Null until the first setPostion call.
         */
        Goods goods;

        /**
         * Each branch below sets visibility both ways because holders are recycled, so a state
         * left by the previous row would otherwise leak into this one. The top spacer appears only
         * above the first row.
         */
        public void setPostion(int postion) {
            if (postion == 0) {
                vTopSpan.setVisibility(View.VISIBLE);
            } else {
                vTopSpan.setVisibility(View.GONE);
            }
            goods = (Goods) getData(postion);
            // A null label list is replaced by an empty one so the contains check below cannot
            // fail.
            List<String> goodsLabel;
            if (goods.getLabel() != null) {
                goodsLabel = goods.getLabel();
            } else {
                goodsLabel = new ArrayList<>();
            }
            // Uses the first image's thumbnail, or the default goods icon when there are no
            // images.
            if (goods.getList() != null && goods.getList().size() > 0) {
                ImgDown.loadGoods(ivIcon, goods.getList().get(0).getThumbnail());
            } else {
                ivIcon.setImageResource(R.drawable.icon_default_goods);
            }
            if (goods.getHasVideo() == 1) {
                ivVideoTag.setVisibility(View.VISIBLE);
            } else {
                ivVideoTag.setVisibility(View.GONE);
            }
            // In stock: the stock tag is hidden and the active add icon is shown. The gift tag
            // appears only when the price is enabled and a gift description exists.
            if (goods.getStockNum() > 0) {
                tvStockTag.setVisibility(View.GONE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add);
                if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getGiftDesc())) {
                    hg_tag_lyout.setVisibility(View.VISIBLE);
                    ivImgbgHg.setVisibility(View.VISIBLE);
                    tv_hg_msg.setText(goods.getGiftDesc());
                    tv_price_hg.setText(BankTools.showMoney(goods.getGiftPrice()));
                    // Label "17" selects the first caption; any other label set gets the second.
                    if (goodsLabel.contains("17")) {
                        tv_price_hg_bt.setText("换购");
                    } else {
                        tv_price_hg_bt.setText("买赠");
                    }
                    // With a gift price of 0 the caption grows to 12sp and the price is hidden;
                    // with 5.0 the caption is 9sp and the price is shown.
                    if (!(goods.getGiftPrice() > 0.0)) {//没加钱,隐藏加钱显示
                        tv_price_hg_bt.setTextSize(12f);
                        tv_price_hg.setVisibility(View.GONE);
                    } else {
                        tv_price_hg_bt.setTextSize(9f);
                        tv_price_hg.setVisibility(View.VISIBLE);
                    }
                } else {
                    hg_tag_lyout.setVisibility(View.GONE);
                }
            } else {
                // Out of stock: the gift tag and its background are hidden, the stock tag is shown
                // and the inactive add icon is used.
                hg_tag_lyout.setVisibility(View.GONE);
                tvStockTag.setVisibility(View.VISIBLE);
                ivBtnAdd.setImageResource(R.drawable.icon_list_goods_add_un);
                ivImgbgHg.setVisibility(View.GONE);
            }
            tvName.setText(goods.getName());
            // The holder's name is used unless it is empty or "-", in which case the manufacturer
            // name is shown.
            if (!TextUtils.isEmpty(goods.getMarketingAuthorizationHolder()) && !goods.getMarketingAuthorizationHolder().equals("-")) {
                tvCompany.setText(goods.getMarketingAuthorizationHolder());
            } else {
                tvCompany.setText(goods.getManufacturerName());
            }
            tvModel.setText("规格：" + goods.getSpecification());
            // The expiry row is hidden when there is no expiration date.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("效期：" + (!TextUtils.isEmpty(goods.getExpirationDate()) ? goods.getExpirationDate() : "-"));
            }
            Tools.setViewZyy(tv_zyy_tip, goods.getAfter_discount_price());
            goods_tabs_view.setTabList(goods);
            goods_limg_view.setData(goods, 35);
            // The selling price is shown only when the price is enabled; otherwise a
            // pending-review label is shown instead.
            if (goods.isPriceEnable()) {
                tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            } else {
                tvPrice.setText("审核中");
            }
            // The selling price arrives as a string; if parsing fails, sPrice stays 0, which hides
            // the struck-through price below.
            double sPrice = 0;
            try {
                sPrice = Double.parseDouble(goods.getSellingPrice());
            } catch (Exception e) {
            }
            // The retail price is shown struck through only when it is present and above a selling
            // price over 0.009. For example, selling "12.50" with retail 15.0 shows 15.0 struck
            // through, while retail 12.0, or a selling price of "0" or one that cannot be parsed,
            // hides it.
            if (goods.isPriceEnable() && goods.getRetailPrice() != null && sPrice > .009 && goods.getRetailPrice() > sPrice) {
                tvCostPrice.setText(BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
                tvCostPrice.setVisibility(View.VISIBLE);
            } else {
                tvCostPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The add button opens the buy dialog only when stock is positive and does nothing
            // otherwise; the only other registered view, the item area, opens the detail screen by
            // goods id.
            switch (v.getId()) {
                case R.id.iv_btn_add:
                    if (goods.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), goods).show();
                    }
                    break;
                default:
                    GoodsDetailActivity.start(getContext(), goods.getId());
                    break;
            }
        }
    }

}
