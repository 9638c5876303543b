package com.dradera.pgy.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.dradera.pgy.R;
import com.dradera.pgy.module.place.view.SureListGiftView;

public class OrderSureActivity_ViewBinding implements Unbinder {
    private OrderSureActivity target;

    private View view7f080223;
    private View view7f080217;
    private View view7f0805a6;
    private View view7f08023a;
    private View view7f080239;
    private View view7f0805ab;
    private View view7f080525;
    private View view7f0805db;
    private View view7f080577;

    public OrderSureActivity_ViewBinding(OrderSureActivity target) {
        // Uses the window's decor view as the search root, so every required id below must be
        // present in the activity's inflated layout. A missing id throws IllegalStateException
        // during binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source and stores it on the target. Clickable views are also kept
     * in the view7f… fields so that unbind can detach their listeners later.
     */
    public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        view7f080223 = view;
        // These are ButterKnife debouncing listeners. Rapid repeated taps are collapsed into one
        // call, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view except the submit button goes to the same
                // onViewClicked(View). That method has to tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
        target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
        view7f080525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
        target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
        view7f080239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
        target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        view7f080577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
        target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
        view7f08023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        view7f0805ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
        target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
        target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        view7f0805a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        // The submit button is the only view routed to toSubmit(), and that call gets no view
        // argument. Moving it into onViewClicked would need a new branch there.
        view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
        target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
        view7f0805db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSubmit();
            }
        });
        target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
        target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
        // The view with this id must be a SureListGiftView. A different type in the layout fails
        // here when the binding is made, not later when the view is used.
        target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        // The back button has no target field. view7f080217 is the only reference kept to it, and
        // it exists only so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        view7f080217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSureActivity target = this.target;
        // Unbinding is one-shot. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any further unbind call hits the check above.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.ivAds = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvBtnOpen = null;
        target.ivHelpInvoice = null;
        target.tvInvoice = null;
        target.ivHelpPost = null;
        target.llPostInfo = null;
        target.tvPost = null;
        target.tvPostInfo = null;
        target.llPriceContent = null;
        target.tvPaySum = null;
        target.tvPayType = null;
        target.etRemark = null;
        target.etRecommend = null;
        target.llRecommend = null;
        target.tvSureSubmit = null;
        target.tvPriceSum = null;
        target.tvPriceYh = null;
        target.sure_gift_view = null;
        target.vLoad = null;

        // Each anonymous listener captures the final target. Clearing the listeners stops the
        // views from keeping the activity reachable after unbind.
        view7f080223.setOnClickListener(null);
        view7f080223 = null;
        view7f080525.setOnClickListener(null);
        view7f080525 = null;
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f080577.setOnClickListener(null);
        view7f080577 = null;
        view7f08023a.setOnClickListener(null);
        view7f08023a = null;
        view7f0805ab.setOnClickListener(null);
        view7f0805ab = null;
        view7f0805a6.setOnClickListener(null);
        view7f0805a6 = null;
        view7f0805db.setOnClickListener(null);
        view7f0805db = null;
        view7f080217.setOnClickListener(null);
        view7f080217 = null;
    }
}
