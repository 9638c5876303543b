/*
 * Connects the views of OrderSureActivity's layout to the activity's fields and routes their
 * clicks to its handlers, then undoes both on unbind. The one-argument constructor searches the
 * window's decor view and hands off to the two-argument constructor, which does all lookups in a
 * single pass. Nine views get click listeners: eight call onViewClicked with the clicked view, so
 * the activity must tell them apart by id, and the submit view calls toSubmit. unbind may run once
 * per binding, because it clears target and throws if target is already null.
 */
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
    /**
     * Set once by the constructor and cleared by unbind, so a null value means the binding was
     * already released and is the guard against a second unbind.
     */
    private OrderSureActivity target;

    /**
     * These hold the clickable views apart from the target's fields because unbind nulls the
     * target fields first and still needs these references to detach listeners afterwards.
     */
    private View ivBtnMoreView;
    private View ivBtnBackView;
    private View tvPayTypeView;
    private View ivHelpPostView;
    private View ivHelpInvoiceView;
    private View tvPostView;
    private View tvBtnOpenView;
    private View tvSureSubmitView;
    private View tvInvoiceView;

    public OrderSureActivity_ViewBinding(OrderSureActivity target) {
        // The decor view covers the whole window, so this only works after the activity's content
        // view is set; before that every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source and stores it on the target. Clickable views are also kept
     * in the *View fields so that unbind can detach their listeners later.
     */
    public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // TextView, and the quoted text names the field in that error message.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Clickable views are fetched once as a plain View and then cast for the field, so the
        // same instance gets the listener and is kept in ivBtnMoreView; the description names both
        // the field and the handler it feeds.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has
        // finished being handled, so a fast double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, which is why unbind must clear each
                // listener to let the activity be released.
                target.onViewClicked(p0);
            }
        });
        target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
        target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
        tvBtnOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
        target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
        ivHelpInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
        target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        tvInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
        target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
        ivHelpPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        tvPostView = view;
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
        tvPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        // Unlike the other clickable views, this one is bound to toSubmit, which takes no
        // argument.
        view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
        target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
        tvSureSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSubmit();
            }
        });
        target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
        target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
        // The cast fails at bind time if the layout declares this id with a class other than
        // SureListGiftView.
        target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        // The back button has no target field. ivBtnBackView is the only reference kept to it, and
        // it exists only so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = view;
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
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block any activity code that still reads these fields gets null, so nothing
        // may touch them once unbind has run.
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

        // Each view is detached before its reference is dropped; skipping a detach would leave a
        // listener, and through it the activity, reachable from that view.
        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        tvBtnOpenView.setOnClickListener(null);
        tvBtnOpenView = null;
        ivHelpInvoiceView.setOnClickListener(null);
        ivHelpInvoiceView = null;
        tvInvoiceView.setOnClickListener(null);
        tvInvoiceView = null;
        ivHelpPostView.setOnClickListener(null);
        ivHelpPostView = null;
        tvPostView.setOnClickListener(null);
        tvPostView = null;
        tvPayTypeView.setOnClickListener(null);
        tvPayTypeView = null;
        tvSureSubmitView.setOnClickListener(null);
        tvSureSubmitView = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
    }
}
