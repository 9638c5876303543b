/*
 * Shows a paged list of goods matching the host activity's search criteria, with each row drawn by
 * a GoodsItemView. Each page takes two requests: requestData sends the cached criteria to the
 * search API for matching goods ids, then getGoods fetches the full Goods records and passes them
 * to setRequestData under the same page number. Each row's view reports taps as numeric codes,
 * which the holder forwards to GoodsItemGo.
 */
package com.dradera.pgy.module.product.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradera.pgy.module.product.screen.imp.IScreenUI;
import com.dradera.pgy.tools.item.GoodsItemGo;
import com.dradera.pgy.tools.item.GoodsItemView;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsNewFragment extends BaseListFragment {

    /**
     * Hint label inside the empty view; it is null until createRefreshEmptyView runs, and the
     * response callbacks write into it.
     */
    private TextView tvHint;
    /**
     * Search criteria cached after the first getWords call that finds an IScreenUI host.
     */
    private GoodsWords words;

    public static GoodsNewFragment newInstance() {
        Bundle bundle = new Bundle();
        GoodsNewFragment pf = new GoodsNewFragment();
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
     * If the activity is detached or does not implement IScreenUI, this returns null and leaves
     * the cache empty, so a later call asks the host again.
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
        // The loading view is shown only while the list has no rows, so loading more pages does
        // not cover shown rows.
        if (getAllData().size() == 0) {
            loadView.showLoading();
        }
        setEnableAutoLoadMore(true);
        GoodsWords words0 = getWords();
        // Without criteria no request is sent and the page is completed with null.
        if (words0 == null) {
            setRequestData(page, null);
            return;
        }
        words0.setOldString(words0.toString());
        CommonApi.buildGoodsSearchApi(page, words0).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> data) {
                // Success code "000000" with a non-empty id list starts the second request, which
                // completes the page; an empty list completes it here and restores the default
                // hint.
                if ("000000".equals(data.getCode())) {

                    if (data.getContent().getList().size() > 0) {
                        getGoods(page, data.getContent().getList());
                    } else {
                        setRequestData(page, new ArrayList<>());
                        tvHint.setText("暂无相关商品~");
                    }

                } else if ("900008".equals(data.getCode())) {
                    // A fragment detached meanwhile has no host left to close.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    // No setRequestData call happens for this page in this branch.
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
                // A transport failure completes the page with null, unlike the empty list used for
                // server-reported errors.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    /**
     * Converts the hits to string ids in search order and requests their full records with the
     * same cached criteria; the server's list is passed as is to setRequestData for that page.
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
        View rv = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_new_list, parent, false);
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
     * Holds the bound Goods so that callbacks from the row view act on the row currently shown.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder {
        GoodsItemView goods_item_view;

        public GoodViewHolder(View itemView) {
            super(itemView);
            goods_item_view = itemView.findViewById(R.id.goods_item_view);
        }

        Goods goods;

        /**
         * A new listener is set on every bind. It reads the goods field when a callback fires, so
         * after recycling, taps act on the newly bound item.
         */
        public void setPostion(int postion) {
            goods = (Goods) getData(postion);
            goods_item_view.setData(goods,null);
            goods_item_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int code, Object... params) {
                    // Code 101 forwards to goods_start and 102 to goods_add, each with the context
                    // and this row's goods; any other code is ignored.
                    switch (code) {
                        case 101:
                            GoodsItemGo.goods_start(getContext(), goods);
                            break;
                        case 102:
                            GoodsItemGo.goods_add(getContext(), goods);
                            break;
                    }
                }
            });
        }
    }
}
