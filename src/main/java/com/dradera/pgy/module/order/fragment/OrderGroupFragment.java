/*
 * Lists one category of the user's orders, paged from the server, with pull-to-refresh and
 * automatic load-more. Each row's buttons open details, buy again, pay, cancel, upload a voucher,
 * download invoices or track the shipment. getHttp is the single loader, driven by the shared page
 * counter: page 0 replaces the list and a higher page appends to it. Refresh, a successful cancel
 * and a payment event with status 0 all reset page to 0 before calling getHttp. The fragment
 * registers on EventBus so that it receives OrderPay events.
 */
package com.dradera.pgy.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.OrderItem;
import com.dradera.pgy.bean.common.OrderPay;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dialog.PayChoiceDialog;
import com.dradera.pgy.module.order.OrderDetailActivity;
import com.dradera.pgy.module.order.adapter.OrderGroupAdapter;
import com.dradera.pgy.module.order.express.ExpressActivity;
import com.dradera.pgy.module.order.up_von.UpVoncherActivity;
import com.dradera.pgy.tools.ShareInvoiceUtils;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.OnAppListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderGroupFragment extends BaseXFragment {
    /**
     * The order filter sent to the list API. It is read from the "type" argument and stays 0 when
     * no arguments exist.
     */
    private int type;
    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;
    private List<OrderItem> itemList;
    private OrderGroupAdapter adapter;

    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The adapter starts on this list. Later code either mutates it or replaces it through
        // setNewData, so the field and the adapter's data stay the same object.
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList);
    }

    @Override
    protected void initView() {
        super.initView();
        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);
        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binding the adapter to the RecyclerView lets setEmptyView with a layout id inflate the
        // empty view for this list.
        adapter.bindToRecyclerView(group_re);
    }

    /**
     * Zero-based page index. onLoadMore increments it before requesting, so the first load more
     * asks for page 1.
     */
    private int page = 0;

    @Override
    protected void initListener() {
        super.initListener();
        group_fresh.setEnableAutoLoadMore(true);
        // Load more is not offered until the rows fill the screen.
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getHttp();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every case reads the row through itemList.get(position), so the position must
                // still match the list the adapter is showing.
                switch (view.getId()) {
                    case R.id.v_btn_scan://查看详情
                        OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_0://再次购买
                        buyAgain(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_1://去支付
                        PayChoiceDialog dialog;
                        // Category 2 orders are offered only payment option 3, and other orders
                        // get options 1 through 5. In both cases the last argument is true
                        // whenever hempStatus is not 0.
                        if (itemList.get(position).getCategory()==2) {
                            dialog = new PayChoiceDialog(getActivity(), PayChoiceDialog.ORDER_TYPE_COMMON, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(),
                                    Arrays.asList(3), itemList.get(position).getHempStatus() != 0);
                        } else {
                            dialog = new PayChoiceDialog(getActivity(), PayChoiceDialog.ORDER_TYPE_COMMON, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(),
                                    Arrays.asList(1, 2, 3, 4, 5), itemList.get(position).getHempStatus() != 0);
                        }
                        dialog.show();
                        break;
                    case R.id.tv_btn_2://订单取消
                        orderCancel(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_4://上传凭证
                        // The first argument is true only when hempStatus equals 2.
                        UpVoncherActivity.start(getContext(), itemList.get(position).getHempStatus() == 2, itemList.get(position).getId(),itemList.get(position).getHempBack());
                        break;
                    case R.id.tv_btn_5:
                        // With no invoices, a toast is shown and nothing else happens. With one
                        // invoice, it opens directly. With more, a picker lists them.
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(getContext(), "无发票信息");
                            return;
                        }
                        if (itemList.get(position).getElectronicInvoice().size() == 1) {
                            ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get(0).getLink());
                        } else {
                            // The labels are numbered from 1. For example, three invoices give
                            // "下载发票1" to "下载发票3", and tapping the second sends position 1, which
                            // opens invoice index 1.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < itemList.get(position).getElectronicInvoice().size(); i++) {
                                list.add("下载发票" +(i + 1));
                            }
                            // Only the list is passed, so the pre-selected text is empty and no
                            // label starts highlighted.
                            ButListPop pop = new ButListPop(getContext(), list);
                            pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int action, Object... params) {
                                    // Only a row pick (12122) is handled. params[1] is the
                                    // position that ButListPop sends after the label.
                                    if (action == 12122) {
                                        ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get((int) params[1]).getLink());
                                    }
                                }
                            });
                            pop.show();
                        }
                        break;
                    case R.id.tv_btn_6:
                        ExpressActivity.start(getContext(),itemList.get(position).getOrderNumber());
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load starts from page 0 behind the loading view. Later loads come from
        // refresh, load more, a cancel or a payment event.
        page=0;
        showLoadingView();
        getHttp();
    }

    /**
     * A payment result with status 0 reloads the list from the first page. Any other status leaves
     * the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay event) {
        //微信支付订单结果通知
        if (event.getStatus() == 0) {
            showLoadingView();
            page = 0;
            getHttp();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void getHttp() {
        // Requests the current page for this fragment's type. The result either replaces the rows
        // (page 0) or is appended (later pages).
        CommonApi.buildOrderListApi(type, page).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> responseData) {
                if (responseData.getCode().equals("000000")) {
                    if (page == 0) {
                        // The old rows are cleared and the adapter notified first, so an empty
                        // first page shows no stale orders behind the empty view.
                        itemList.clear();
                        adapter.notifyDataSetChanged();
                        if (ListUtils.isEmpty(responseData.getContent().getData())) {
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        } else {
                            // The field is replaced by the response's list and handed to
                            // setNewData. Later appends go into this same list, which is what the
                            // adapter shows.
                            itemList = responseData.getContent().getData();
                            adapter.setNewData(itemList);
                        }
                    } else {
                        // Appends the next page to the shared list. Only success on a page above 0
                        // reaches here.
                        itemList.addAll(responseData.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Undoes the onLoadMore increment, so the next load more asks for the same
                    // page again; a failed first page stays at 0.
                    if (page > 0) {
                        page--;
                    }
                    adapter.setEmptyView(R.layout.layout_base_empty);
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
                // Both the refresh and the load-more indicators are finished whichever gesture
                // started the request.
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure decrements page without a floor and clears every row. A
                // failed first load therefore leaves page at -1, and the next load more asks for
                // page 0 again.
                page--;
                itemList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.layout_base_empty);
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
                CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Asks the server to add an order's goods to the cart again. The result is reported by toast,
     * and the order list is not reloaded.
     */
    private void buyAgain(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "已添加到购物车");
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");

            }
        });
    }

    /**
     * Cancels the order. On success it reloads from page 0 so the row shows its new state, and any
     * other code just shows the server message.
     */
    private void orderCancel(String orderNum) {
        showLoadingView();
        CommonApi.buildOrderCancelApi(orderNum).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // The loading view is hidden before the reload. getHttp does not show it again, so
                // the reload runs without the overlay.
                hideLoadingView();
                if (stringResponseData.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "取消成功");
                    page = 0;
                    getHttp();
                } else {
                    CmToast.showLong(getContext(), stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout that contains group_fresh and group_re, which initView looks up.
        return R.layout.fragment_order_group;
    }
}
