/*
 * Shows one asset type picked by the "type" extra. Balance and points show a top panel with the
 * current value plus a paged detail list. Coupons hide that panel and list coupons. Any other type
 * shows a generic title and an empty list. The inner list view reads the Activity's type to choose
 * the API and reports each page back through setPage, which decides from the row count whether
 * more pages exist.
 */
package com.dradera.pgy.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.bean.common.MyAssetsBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产：type 0 余额，2 积分，8 优惠券；上方为当前值，下方为明细
 */
public class MeansActivity extends BaseXActivity {
    /**
     * Set once in initCreate and read later by the inner list view, so it must not change after
     * initView.
     */
    private int type;
    private TextView means_label, means_value;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_means;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // A missing extra defaults to 0, so the screen falls back to showing the balance.
        type = getIntent().getIntExtra("type", 0);
        isTopVisible(true);
        // Example: type 8 gives the coupon title, while a value such as 5 gets the generic "my
        // assets" title.
        setTitleText(type == 0 ? "余额" : type == 2 ? "积分" : type == 8 ? "优惠券" : "我的资产");
    }

    @Override
    protected void initView() {
        super.initView();
        means_label = findViewById(R.id.means_label);
        means_value = findViewById(R.id.means_value);
        // The list view is built in code and added into the means_content frame, not declared in
        // the layout.
        MeansListView listView = new MeansListView(this);
        ((FrameLayout) findViewById(R.id.means_content)).addView(listView);
        // Only balance and points have a current-value API; for coupons and other types the whole
        // top block is hidden and no top request is sent.
        if (type == 0 || type == 2) {
            means_label.setText(type == 0 ? "当前余额" : "可兑换积分");
            getTop();
        } else {
            findViewById(R.id.means_top).setVisibility(View.GONE);
        }
        // Starts the first page load for all types; for unknown types this produces an empty list.
        listView.refreshLoading();
    }

    private void getTop() {
        // Only reached for type 0 or 2, so a type other than 0 always means points here.
        NetApi api = type == 0 ? CommonApi.buildBalanceMeansApiTop() : CommonApi.buildMemberPointsMeansApiTop();
        api.submit(new RequestBack<ResponseData<MyAssetsBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<MyAssetsBean> data) {
                if (data.getCode().equals("000000")) {
                    // The balance is formatted as money, while points are shown as a plain number
                    // made into a String by concatenation.
                    means_value.setText(type == 0 ? BankTools.showMoney(data.getContent().getBalance()) : data.getContent().getMemberPoints() + "");
                } else {
                    CmToast.showLong(MeansActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(MeansActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 余额、积分明细的一条记录
     */
    public static class MeansItem {
        /**
         * All three fields are shown as received; the amount is not formatted because the server
         * sends it as text.
         */
        public String title;
        public String amount;
        public String createTime;
    }

    /**
     * Not static, so it can read the Activity's type to choose the API and how rows are shown.
     */
    class MeansListView extends BaseLitsViewGroup {

        MeansListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter setAdapter() {
            return new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_means, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    // Rows are told apart by runtime class: coupons show denomination and validity
                    // dates, and anything else is cast to MeansItem.
                    if (item instanceof CouponItem) {
                        CouponItem c = (CouponItem) item;
                        helper.setText(R.id.means_item_title, c.name);
                        helper.setText(R.id.means_item_amount, BankTools.showRmbMoney(c.denomination));
                        helper.setText(R.id.means_item_time, "有效期：" + c.useStartDate + "至" + c.useEndDate);
                    } else {
                        MeansItem m = (MeansItem) item;
                        helper.setText(R.id.means_item_title, m.title);
                        helper.setText(R.id.means_item_amount, m.amount);
                        helper.setText(R.id.means_item_time, m.createTime);
                    }
                }
            };
        }

        @Override
        protected boolean isLoadMore() {
            return true;
        }

        // page从1开始，接口的页码从0开始
        @Override
        protected void httpRequestData(int page) {
            // Type 8 loads coupons, and the 0 first argument is fixed for every page.
            if (type == 8) {
                CommonApi.buildCouponsApi(0, page - 1).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<CouponItem>> data) {
                        // A null content is passed on as a null list; setPage only reads the list
                        // when the code is a success.
                        setPage(page, data.getCode(), data.getMessage(), data.getContent() == null ? null : data.getContent().getData());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A null code never equals the success literal, so network failures take
                        // the error branch and show this message.
                        setPage(page, null, "查询失败,请检查网络是否通畅", null);
                    }
                });
            } else if (type == 0 || type == 2) {
                NetApi api = type == 0 ? CommonApi.buildBalanceMeansApiBut(page - 1) : CommonApi.buildMemberPointsMeansApiBut(page - 1);
                api.submit(new RequestBack<ResponseData<PageResult<MeansItem>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<MeansItem>> data) {
                        setPage(page, data.getCode(), data.getMessage(), data.getContent() == null ? null : data.getContent().getData());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        setPage(page, null, "查询失败,请检查网络是否通畅", null);
                    }
                });
            } else {
                // Unknown types finish at once with an empty list, and the current page is
                // reported as the last one.
                simpleRequestData(new ArrayList<>(), page, page);
            }
        }

        private void setPage(int page, String code, String message, List<?> list) {
            // Example: with page 2 and 40 rows, page 3 is reported so load-more stays on; with 15
            // rows, 2 is reported and loading stops.
            if ("000000".equals(code)) {
                // 不满一页即最后一页
                simpleRequestData(list, page, list.size() < 40 ? page : page + 1);
            } else {
                // On error the loading state is cleared, but the rows already loaded stay visible.
                hideLoading();
                CmToast.showLong(getContext(), message);
            }
        }
    }
}
