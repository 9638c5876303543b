/*
 * A self-loading coupon list on top of BaseLitsViewGroup, backed by a DuihListAdapter that starts
 * empty. Refresh is on and load-more is off. Each request fetches the whole list, shows the user's
 * point balance in an optional TextView, and copies that balance into every coupon before handing
 * the list over.
 */
package com.dradera.pgy.module.duihuan_coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.base.XPageData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.module.duihuan_coupon.bean.GdelConpen;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class DuihListView extends BaseLitsViewGroup {


    /**
     * Optional balance label set through setTextView. It is null-checked, so the list also works
     * without it.
     */
    private TextView duihuan_jifen;

    public DuihListView(Context context) {
        super(context);
    }

    public DuihListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuihListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DuihListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new DuihListAdapter(new ArrayList<>());
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return false;
    }

    /**
     * page is not used: the request takes no page argument and load-more is off, so one call
     * returns the whole list.
     */
    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildeChangeCoupons(

        ).submit(new RequestBack<ResponseData<XPageData<GdelConpen>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<GdelConpen>> data) {
                // The loading indicator is hidden for every response code. A non-success code
                // leaves the list as it was.
                hideLoading();
                if(data.getCode().equals("000000")){
                    try {
                        if(duihuan_jifen!=null) {
                            duihuan_jifen.setText(data.getContent().point_amount + "");
                        }

                        // Each coupon gets the balance as my_points, so the adapter and the click
                        // handler can compare pointNumber against it per row.
                        for(int i=0;i<data.getContent().data.size();i++){
                            data.getContent().data.get(i).my_points = data.getContent().point_amount;
                        }
                        simpleRequestData(data.getContent().data, 0, 0);
                    } catch (Exception e) {
                        simpleRequestData(new ArrayList<>(), 0, 0);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a network failure only the loading indicator is hidden; the list and the
                // balance label keep their previous values.
                hideLoading();

            }
        });
    }

    /**
     * Must be called before a load completes for that load's balance to appear.
     */
    public void setTextView(TextView duihuan_jifen) {
        this.duihuan_jifen = duihuan_jifen;
    }
}
