/*
 * Centred popup that lists coupons through GdelCopAdapter, which shows only each coupon's name.
 * Callers pass the coupons to show(List), which loads them into the adapter and then displays the
 * popup. The close button only hides it, while the confirm button opens CouponActivity and then
 * hides.
 */
package com.dradera.pgy.module.columncx;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.module.goods.adapter.GdelCopAdapter;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销专区的优惠券弹窗：列出可领的券，“去领取”打开领券中心
 */
public class CouponDialog extends BaseXPopup {
    private GdelCopAdapter adapter;

    public CouponDialog(Activity context) {
        super(context, BaseXPopup.BASE_POP_CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView re = findViewById(R.id.pcop_re);
        re.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is null until initView has run, and show(List) relies on it existing.
        adapter = new GdelCopAdapter(new ArrayList<>());
        re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.pcop_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        findViewById(R.id.pcop_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // context comes from BaseXPopup. The coupon centre is started before the popup
                // hides.
                CouponActivity.start(context);
                hide();
            }
        });
    }

    public void show(List<CouponItem> list) {
        // Replaces any earlier list, so a reopened popup shows only the latest coupons.
        adapter.setNewData(list);
        show();
    }
}
