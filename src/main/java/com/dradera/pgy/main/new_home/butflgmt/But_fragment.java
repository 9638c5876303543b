/*
 * Shows a two-column grid of goods for one tag, fetched page by page from the index API. initData
 * shows the loading view and requests the first page. Each success appends the returned items to
 * goodsList, which the adapter also holds, and stores the server's pageNumber and totalPage.
 * Load-more then asks for pageNumber + 1 until the last page is reached. The loading and empty
 * views are switched so that the empty view shows only while the list has no goods.
 */
package com.dradera.pgy.main.new_home.butflgmt;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.adapter.HomeButRxAdapter;
import com.dradera.pgy.main.new_home.bean.PageList;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.DisplayUtil;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class But_fragment extends BaseXFragment {

    private RecyclerView but_re;
    private List<HomeItem> goodsList;
    private HomeButRxAdapter adapter;
    /**
     * page holds the last pageNumber the server reported, and pageAll holds its totalPage; both
     * are 0 until the first non-empty success.
     */
    private int page = 0, pageAll = 0;
    private SmartRefreshLayout but_refresh;

    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        goodsList = new ArrayList<>();
        adapter = new HomeButRxAdapter(goodsList);
    }

    @Override
    protected void initView() {
        super.initView();

        but_refresh = findViewById(R.id.but_refresh);
        // Load-more stays off until a response reports more pages. Enabling it here would request
        // a page before page and pageAll are known.
        but_refresh.setEnableLoadMoreWhenContentNotFull(false);
        but_refresh.setEnableLoadMore(false);
        but_refresh.setEnableAutoLoadMore(true);

        but_re = findViewById(R.id.but_re);

        but_re.setAdapter(adapter);
        but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid is given at least the window's height.
        but_re.setMinimumHeight(DisplayUtil.getWindowsHeight(getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        but_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The stored page is read when the gesture fires, so this requests the page after
                // the last one loaded.
                getHomeBut(tag, page);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // A goods id of 0 is treated as having no goods record, so a toast is shown
                // instead of opening the detail screen.
                if (goodsList.get(pos).id==0){
                    CmToast.showLong(getContext(),"未查询到商品信息");
                }else {
                    GoodsDetailActivity.start(getContext(), goodsList.get(pos).id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showButLoadingView();
        // The tag is read here, so setTag has to run before initData for the request to carry it.
        // page is still 0 at this point, so page 1 is requested.
        getHomeBut(tag, this.page);
    }

    /**
     * Only stores the tag; it sends no request by itself.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    private void getHomeBut(String tag, int page) {
        // The API gets page + 1. For example, with page 2 stored, page 3 is requested.
        CommonApi.newBuildIndexButApi(tag, page + 1)
                .submit(new RequestBack<ResponseData<PageList<HomeItem>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<HomeItem>> rd) {
                        // The load-more footer is finished first, so it stops in both the success
                        // branch and the error branch.
                        but_refresh.finishLoadMore();
                        if (rd.getCode().equals("000000")) {
                            // An empty list only shows the empty view (if nothing is loaded yet).
                            // page and pageAll keep their previous values.
                            if (ListUtils.isEmpty(rd.getContent().list)) {
                                showButEmptyView();
                            } else {

                                pageAll = rd.getContent().totalPage;
                                But_fragment.this.page = rd.getContent().pageNumber;
                                // For example, pageNumber 2 with totalPage 3 keeps load-more on;
                                // pageNumber 3 with totalPage 3 turns it off.
                                if (But_fragment.this.page >= pageAll) {
                                    but_refresh.setEnableLoadMore(false);
                                } else {
                                    but_refresh.setEnableLoadMore(true);
                                }
                                hideButEmptyView();
                                hideButLoadingView();

                                // Items are appended to the same list the adapter holds, so
                                // earlier pages stay above the new page.
                                goodsList.addAll(rd.getContent().list);
                                adapter.setNewData(goodsList);
                            }
                        } else {
                            // Any code other than "000000" shows the server message and the empty
                            // view (if nothing is loaded yet).
                            CmToast.showLong(getContext(), rd.getMessage());
                            showButEmptyView();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        but_refresh.finishLoadMore();
                        // Failure leaves page unchanged, so the next load-more retries the same
                        // page. The empty view appears only if nothing has loaded yet.
                        showButEmptyView();
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");


                    }
                });
    }

    /**
     * The loading and empty views are kept exclusive: showing either one hides the other. The
     * empty view covers the list, so it shows only while no goods are loaded.
     */
    private void showButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.VISIBLE);
        hideButEmptyView();
    }

    private void hideButLoadingView() {
        findViewById(R.id.but_loading).setVisibility(View.GONE);

    }

    private void showButEmptyView() {
        // Once any goods are loaded, a later empty or failed page leaves the list visible and only
        // hides the loading view.
        if (goodsList.isEmpty()) {
            findViewById(R.id.but_empty).setVisibility(View.VISIBLE);
        }
        hideButLoadingView();

    }

    private void hideButEmptyView() {
        findViewById(R.id.but_empty).setVisibility(View.GONE);

    }
}
