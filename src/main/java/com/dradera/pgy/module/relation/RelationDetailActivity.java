/*
 * Shows the goods of one combination sale as a paged list. start passes the sale id and a title in
 * the intent, initCreate reads them back, and initView adds a RelationListView to the content
 * frame and triggers the first load. The list view requests each page by sale id and hands the
 * result to simpleRequestData along with the page that should load next. Taps on a row's child
 * views are passed to GoodsItemGo together with that row's goods.
 */
package com.dradera.pgy.module.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.item.GoodsItemClass;
import com.dradera.pgy.tools.item.GoodsItemGo;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合购：列出组合里的商品
 */
public class RelationDetailActivity extends BaseXActivity {
    /**
     * Read from the intent in initCreate and sent with every page request. It is null if the
     * activity was started without the "id" extra.
     */
    private String combinationSaleId;
    private RelationListView listView;

    public static void start(Context context, String combinationSaleId, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        // These keys must match the ones read back in initCreate.
        intent.putExtra("id", combinationSaleId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText(getIntent().getStringExtra("name"));
        combinationSaleId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        super.initView();
        listView = new RelationListView(this);
        ((FrameLayout) findViewById(R.id.relation_content)).addView(listView);
        // Starts the first page load for the list.
        listView.refreshLoading();
    }

    class RelationListView extends BaseLitsViewGroup {

        RelationListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            // Starts empty, and each row is drawn by GoodsItemClass from its Goods.
            return new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.re_goods_new, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, Goods item) {
                    GoodsItemClass.setNewGoodsItem(mContext, helper, item);
                }
            };
        }

        @Override
        public void AdapterListener() {
            // 商品行打开详情，加号打开加购弹窗
            getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's data, so the goods passed on is the row that
                    // the tapped child belongs to.
                    GoodsItemGo.goods_start_go(RelationDetailActivity.this, view, (Goods) adapter.getData().get(position));
                }
            });
        }

        @Override
        protected boolean isLoadMore() {
            return true;
        }

        // page从1开始，接口的页码从0开始
        @Override
        protected void httpRequestData(int page) {
            CommonApi.buildRelationDetailApi(combinationSaleId, null, null, "", page - 1).submit(new RequestBack<ResponseData<List<Goods>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<List<Goods>> data) {
                    if (data.getCode().equals("000000")) {
                        // A full page of 40 reports page + 1 as the next page. For example, on
                        // page 2, 40 goods give next page 3, while 15 goods give 2, which marks
                        // the last page.
                        List<Goods> list = data.getContent();
                        // 不满一页即最后一页
                        simpleRequestData(list, page, list.size() < 40 ? page : page + 1);
                    } else {
                        // Reports an empty page with the current page as the next one, the same
                        // signal used for a last page, then shows the server's message.
                        simpleRequestData(new ArrayList<>(), page, page);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // simpleRequestData is not called on failure, so the list keeps its current
                    // rows and only the loading indicator is hidden.
                    hideLoading();
                    CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                }
            });
        }
    }
}
