/*
 * Lists value-added (recharge package) orders. The Activity only sets the title and places a
 * ListFragment into the shared list layout. The fragment lets PageListFragment drive refresh and
 * load-more, and for each page it asks requestData to fetch orders. Results go back through
 * setPageData or setPageFailed with the same page number, and each row is bound from the OrderItem
 * at its position.
 */
package com.dradera.pgy.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.OrderItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.ui.fragments.PageListFragment;

/**
 * 增值订单（充值套餐订单）列表
 */
public class IncrementOrderActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncrementOrderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("增值订单");
        // The fragment is attached during creation, so the fragment_content container in
        // activity_common_list must already exist.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new ListFragment()).commit();
    }

    /**
     * Public and static, so the framework can re-create it without an enclosing Activity instance.
     */
    public static class ListFragment extends PageListFragment {

        @Override
        protected void requestData(final int page) {
            // The page number from PageListFragment goes to the API unchanged; the first argument
            // is always 0 here.
            CommonApi.buildOrderRechargeApi(0, page).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                    // The page is handed back with the response so the base class knows whether to
                    // replace the list or append to it.
                    setPageData(page, data);
                }

                @Override
                public void onFailed(ERR err) {
                    // Failures report the page as well, so the base class can tell a failed
                    // refresh from a failed load-more.
                    setPageFailed(page, "订单加载失败，请检查网络是否通畅");
                }
            });
        }

        @Override
        protected boolean canRefresh() {
            return true;
        }

        @Override
        protected boolean canLoadmore() {
            return true;
        }

        @Override
        protected String getEmptyHint() {
            return "暂无订单~";
        }

        @Override
        protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
            // The anonymous holder adds no fields, so onBind looks up every view by id on each
            // bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_increment_order, parent, false)) {
            };
        }

        @Override
        protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getData returns the list element untyped; every element is expected to be an
            // OrderItem, so the cast fails if another type is ever added.
            OrderItem item = (OrderItem) getData(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tv_number)).setText("订单号：" + item.getOrderNumber());
            ((TextView) v.findViewById(R.id.tv_status)).setText(item.getStatusName());
            ((TextView) v.findViewById(R.id.tv_time)).setText(item.getCreateTime());
            ((TextView) v.findViewById(R.id.tv_price)).setText(BankTools.showRmbMoney(item.getPayableAmount()));
        }
    }
}
