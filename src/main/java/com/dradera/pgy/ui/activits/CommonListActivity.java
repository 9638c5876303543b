/*
 * Shows one goods list chosen by the launch extras: the activity sets the title from type and
 * hosts ListFragment, which gets the same extras as its arguments. The fragment maps type 2 and
 * type 1 to two different paged requests. It reports results or failures back to the
 * PageListFragment base with the page number that was asked for, and binds each Goods row through
 * GoodsItemClass. Any other type produces an empty page with no network call.
 */
package com.dradera.pgy.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.JpfPageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.item.GoodsItemClass;
import com.dradera.pgy.tools.item.GoodsItemGo;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.ui.fragments.PageListFragment;

import java.util.ArrayList;

/**
 * 商品清单：type 2 我的收藏（buildCollectListApi）、1 常购清单（buildRegularApi）；
 * isPage 为 true 时可上拉加载下一页
 */
public class CommonListActivity extends BaseXActivity {

    /**
     * Both extras are read again inside ListFragment, so these keys must match the ones read in
     * type() and canLoadmore().
     */
    public static void start(Context context, int type, boolean isPage) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isPage", isPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        int type = getIntent().getIntExtra("type", 0);
        // Nested choice: 2 gives the favourites title and 1 the regular-purchase title. Any other
        // value, including the default 0 when the extra is missing, gives the generic goods-list
        // title.
        setTitleText(type == 2 ? "我的收藏" : type == 1 ? "常购清单" : "商品清单");
        ListFragment fragment = new ListFragment();
        // The fragment receives a copy of the intent extras, which is how type and isPage reach
        // it.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    public static class ListFragment extends PageListFragment {

        private int type() {
            // Returns 0 when no arguments were set, which requestData treats as an unknown type.
            return getArguments() == null ? 0 : getArguments().getInt("type");
        }

        @Override
        protected void requestData(final int page) {
            NetApi api;
            if (type() == 2) {
                api = CommonApi.buildCollectListApi(page);
            } else if (type() == 1) {
                api = CommonApi.buildRegularApi(page);
            } else {
                // Unknown types answer the requested page at once with an empty list instead of
                // calling the network.
                setRequestData(page, new ArrayList<>());
                return;
            }
            api.submit(new RequestBack<ResponseData<JpfPageResult<Goods>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<JpfPageResult<Goods>> data) {
                    // page is captured from the enclosing call, so each response is reported
                    // against the page that requested it, even when several requests overlap.
                    setPageData(page, data);
                }

                @Override
                public void onFailed(ERR err) {
                    setPageFailed(page, "商品数据加载失败，请检查网络是否通畅");
                }
            });
        }

        @Override
        protected boolean canRefresh() {
            return true;
        }

        @Override
        protected boolean canLoadmore() {
            // Load-more is offered only when isPage was true at launch; a missing extra or missing
            // arguments leave the list refresh-only.
            return getArguments() != null && getArguments().getBoolean("isPage");
        }

        @Override
        protected String getEmptyHint() {
            return type() == 2 ? "暂无收藏商品~" : "暂无商品~";
        }

        @Override
        protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.re_goods_new, parent, false));
        }

        @Override
        protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Goods goods = (Goods) getData(position);
            BaseViewHolder helper = (BaseViewHolder) holder;
            GoodsItemClass.setNewGoodsItem(getContext(), helper, goods);
            // 行与加购按钮的点击（此处没有 BRVAH 适配器转发子控件点击）
            View.OnClickListener click = v -> GoodsItemGo.goods_start_go(getActivity(), v, goods);
            helper.getView(R.id.regmn_lyout).setOnClickListener(click);
            helper.getView(R.id.regmn_add_view).setOnClickListener(click);
        }
    }
}
