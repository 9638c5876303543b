/*
 * Shows a horizontal row of coupons with a receive-all button and a link to the full coupon
 * screen, hidden until setData gets a non-empty list. iniCreate creates the coupon list and its
 * adapter, iniView binds them to the RecyclerView, and iniClick wires both buttons. Receiving
 * sends the ids of every listed coupon in one request. On the success code the list is emptied and
 * the section hidden; otherwise a toast shows the server message or a network hint.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.adapter.HomeCoupAdapter;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponsView extends BaseHzViewGroup {

    private RecyclerView coup_re;
    private TextView tv_btn_receive, tv_btn_more;

    private HomeCoupAdapter adapter;
    /**
     * This is the one list shared with the adapter; its contents are replaced but the reference
     * never changes.
     */
    private List<HomeItem> coupons;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        coupons = new ArrayList<>();
        // coupons is the same list instance the adapter holds. setData and the receive handler
        // change it in place so the adapter always sees the current coupons.
        adapter = new HomeCoupAdapter(coupons);
    }

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = findViewBy(R.id.tv_btn_receive);
        tv_btn_more = findViewBy(R.id.tv_btn_more);
        coup_re = findViewBy(R.id.coup_re);
        // The adapter must already exist at this point, so iniCreate has to run before iniView.
        coup_re.setAdapter(adapter);
        // A single span laid out horizontally gives one row that scrolls sideways.
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        coup_re.setNestedScrollingEnabled(false);
        // The section stays hidden until setData receives coupons.
        setVisibility(View.GONE);
    }

    @Override
    public void iniClick() {
        super.iniClick();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CouponActivity.start(getContext());
            }
        });
        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // This collects the ids of every coupon currently in coupons. With no coupons an
                // empty list is submitted.
                List<Integer> list = new ArrayList<>();
                for (HomeItem coupon : coupons) {
                    list.add(coupon.getId());
                }
                // All ids go out in a single request; the adapter changes only once the response
                // arrives.
                CommonApi.buildCouponReceiveAllApi(list)
                        .submit(new RequestBack<ResponseData<String>>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(ResponseData<String> data) {
                                // Only a code string equal to the one tested here counts as
                                // success; any other code shows the server's message and keeps the
                                // coupons listed.
                                if (data.getCode().equals("000000")) {
                                    CmToast.showLong(getContext(), "领取成功");
                                    // Emptying the shared list and then notifying clears the row
                                    // before it is hidden, so the adapter holds nothing until
                                    // setData fills it again.
                                    coupons.clear();
                                    adapter.notifyDataSetChanged();
                                    setVisibility(GONE);
                                } else {
                                    CmToast.showLong(getContext(), data.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(ERR err) {
                                // On a request failure coupons is left untouched, so the button can
                                // be tapped again.
                                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
                            }
                        });
            }
        });
    }

    public void setData(List<HomeItem> list) {
        // Null or empty input hides the section but does not clear coupons.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            // Replacing the contents in place keeps coupons the same object used by the adapter
            // and the receive handler. Passing it back to setNewData keeps the adapter on that
            // same instance.
            coupons.clear();
            coupons.addAll(list);
            adapter.setNewData(coupons);
            setVisibility(View.VISIBLE);
        }
    }
}
