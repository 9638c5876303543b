/*
 * Bottom dialog listing coupons from the shopping cart that the user can claim one at a time or
 * all at once. Both paths go through receive, which submits the request and, only on the success
 * code, adds the claimed coupons to the received set and redraws the list so their buttons read
 * "已领取". The received set lives only as long as this dialog, so it starts empty every time the
 * dialog is built.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.dialog.BaseDialog;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.dao.CommonApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车 领取优惠券
 */
public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {
    private Activity context;
    private List<CouponItem> list;
    private BaseQuickAdapter<CouponItem, BaseViewHolder> adapter;
    /**
     * Membership is decided by CouponItem's equals and hashCode; the same objects from list are
     * what get added and looked up.
     */
    private final Set<CouponItem> received = new HashSet<>();//已领取

    public CouponReceiveDialog(Activity context, List<CouponItem> list) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        // A null list becomes an empty one so the adapter and the claim-all loop never see null.
        this.list = list == null ? new ArrayList<CouponItem>() : list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_receive;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_all).setOnClickListener(this);
        RecyclerView coupon_re = findViewById(R.id.coupon_re);
        // The adapter is given this same list, so a row position is also an index into list.
        adapter = new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_receive, list) {
            @Override
            protected void convert(BaseViewHolder helper, CouponItem item) {
                // Registers the claim button so taps reach the item-child listener below instead
                // of the row.
                helper.addOnClickListener(R.id.tv_btn_receive);
                helper.setText(R.id.tv_coupon_price, "¥" + item.denomination);
                helper.setText(R.id.tv_coupon_name, item.name);
                helper.setText(R.id.tv_coupon_condition, item.useCondition);
                helper.setText(R.id.tv_coupon_date, item.useStartDate + " 至 " + item.useEndDate);
                // Chosen on each bind, so notifyDataSetChanged after a claim is enough to change
                // the label.
                helper.setText(R.id.tv_btn_receive, received.contains(item) ? "已领取" : "领取");
            }
        };
        coupon_re.setAdapter(adapter);
        coupon_re.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Coupons already in received are skipped silently, so tapping a claimed coupon
                // sends no request.
                CouponItem item = list.get(position);
                if (!received.contains(item)) {
                    List<CouponItem> one = new ArrayList<>();
                    one.add(item);
                    // The single-coupon request takes the id as a string; the coupon still goes in
                    // a one-element list so receive handles both paths the same way.
                    receive(CommonApi.buildCouponreceiveApi(item.id + ""), one);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.tv_btn_all://一键领取
                // items and ids are filled together so the coupons marked received match the ids
                // sent.
                List<CouponItem> items = new ArrayList<>();
                List<Integer> ids = new ArrayList<>();
                for (CouponItem item : list) {
                    if (!received.contains(item)) {
                        items.add(item);
                        ids.add(item.id);
                    }
                }
                // When every coupon is already claimed, no request is made and only a toast is
                // shown.
                if (ids.isEmpty()) {
                    CmToast.showLong(context, "优惠券已全部领取");
                    return;
                }
                receive(CommonApi.buildCouponReceiveAllApi(ids), items);
                break;
        }
    }

    /**
     * items are marked received only after the server answers "000000"; any other code shows the
     * server message and a network failure shows a fixed toast, leaving the set unchanged in both
     * cases.
     */
    private void receive(NetApi api, final List<CouponItem> items) {
        api.submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // Adds all coupons of the request at once, so a claim-all success marks every
                    // sent coupon even though the code only reports one result.
                    received.addAll(items);
                    adapter.notifyDataSetChanged();
                    CmToast.showLong(context, "领取成功");
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(context, "领取失败,请检查网络是否通畅");
            }
        });
    }
}
