/*
 * Shows a horizontal list of coupons that stays hidden until setData receives a non-empty list.
 * iniCreate builds the list and adapter, and iniView needs that adapter to exist when it attaches
 * it to the RecyclerView. setData also switches between two header rows by a state flag. A tap on
 * the re_cop_okt row or on any coupon opens CouponActivity.
 */
package com.dradera.pgy.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.module.goods.adapter.GdelCopAdapter;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GdelCouponView  extends BaseXViewGroup {


    private List<CouponItem> beanList;
    private GdelCopAdapter adapter;
    private LinearLayout re_cop_okt,re_cop_not;
    private RecyclerView re_cop_re;
    public GdelCouponView(Context context) {
        super(context);
    }

    public GdelCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelCouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        beanList=new ArrayList<>();
        adapter=new GdelCopAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        re_cop_okt=findViewById(R.id.re_cop_okt);
        re_cop_not=findViewById(R.id.re_cop_not);
        re_cop_re=findViewById(R.id.re_cop_re);
        re_cop_re.setAdapter(adapter);
        re_cop_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off, so the list does not join nested scrolling with an
        // enclosing scroll parent.
        re_cop_re.setNestedScrollingEnabled(false);
        // Starts hidden, so nothing shows before setData is called with coupons.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        re_cop_okt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponActivity.start(getContext());
            }
        });
    }

    /**
     * A state of 0 shows re_cop_not and hides re_cop_okt; any other value, such as 1, does the
     * reverse. An empty list hides the whole view and leaves the adapter's previous items in
     * place.
     */
    public void setData(List<CouponItem> data,int state){

        if (ListUtils.isEmpty(data)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            re_cop_not.setVisibility(state==0? VISIBLE:GONE);
            re_cop_okt.setVisibility(state==0? GONE: VISIBLE);
            // The caller's list becomes both beanList and the adapter's data, replacing the list
            // made in iniCreate.
            this.beanList=data;
            adapter.setNewData(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_coupon;
    }
}
