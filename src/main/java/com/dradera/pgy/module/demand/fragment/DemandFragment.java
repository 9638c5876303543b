/*
 * Shows the paged list of demand entries on top of BaseListFragment. requestData loads one page
 * through CommonApi and returns its rows, or null, to setRequestData. The base class then calls
 * onCreateRvViewHolder and onBindRvViewHolder for each row. Refresh and load-more are both on.
 * Tapping a row opens DemandDetailActivity with that row's DemandData.
 */
package com.dradera.pgy.module.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.old.BaseListFragment;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.JpfPageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.DemandData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.demand.DemandAddActivity;
import com.dradera.pgy.module.msg.detail.DemandDetailActivity;
import com.dradera.pgy.tools.BankTools;

public class DemandFragment extends BaseListFragment {

    /**
     * The arguments bundle starts empty; nothing is read back from it.
     */
    public static DemandFragment newInstance() {
        Bundle bundle = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestData(final int page) {
        // The same page number goes to the API builder and to every setRequestData call, so the
        // base list can tell which page the answer belongs to.
        CommonApi.buildDemandListApi(page).submit(new RequestBack<ResponseData<JpfPageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<DemandData>> data) {
                // Only the code "000000" counts as success. Any other code still answers the page
                // with null and then shows the server's message in a toast.
                if(data.getCode().equals("000000")){
                    setRequestData(page, data.getContent().getData());
                }else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a network failure the page is also answered with null, and a fixed toast is
                // shown.
                setRequestData(page, null);
                CmToast.showLong(getContext(),"商品数据加载失败，请检查网络是否通畅");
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

    /**
     * Coming back with request code DemandAddActivity.result reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return carrying this request code reloads the list.
        if (requestCode == DemandAddActivity.result) {
            refreshData();
        }
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // The view is inflated without attaching it to the parent and then returned for the base
        // class to place. Its hint text is replaced with this screen's empty-list message.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无求购信息~");
        return view;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder item = (ItemViewHolder) holder;
        // The cast assumes that every item in the base list is a DemandData.
        item.bindData((DemandData)getData(position));
    }

    /**
     * Non-static so that it can call the fragment's getContext and getString. The fields are
     * filled by ButterKnife.bind in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        /**
         * Updated on every bind because holders are recycled, so a click always opens the entry
         * the row currently shows.
         */
        DemandData demandData;

        public ItemViewHolder(View view) {
            super(view);
            // Must run before bindData, since bindData writes straight to these fields.
            ButterKnife.bind(this, view);
            // The whole row is clickable, and the holder itself handles the click.
            view.setOnClickListener(this);
        }

        private void bindData(DemandData demandData) {
            this.demandData = demandData;
            tvName.setText(demandData.getName());
            tvCompany.setText(demandData.getManufacturer());
            tvModel.setText(demandData.getSpecification());
            // Appending "" always produces text, so setText is never given a number that it would
            // read as a resource id.
            tvNum.setText(demandData.getQuantity() + "");
            tvTime.setText(demandData.getExpirationTime());
            tvPrice.setText(BankTools.showRmbMoney(demandData.getPrice()));
            // Both branches set visibility because recycled rows keep the state of their last
            // item. A non-empty reply is shown with the app name and a colon in front of it;
            // otherwise the view is collapsed with GONE.
            if (!TextUtils.isEmpty(demandData.getReply())) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText(getString(R.string.app_name) + "：" + demandData.getReply());
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the entry from the most recent bindData call.
            DemandDetailActivity.start(getContext(), demandData);
        }
    }
}
