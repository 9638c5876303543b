/*
 * Looks up the qualification screen's views under a root view, stores them on the activity's
 * fields, and routes clicks from the five button views to the activity's onViewClicked; unbind
 * reverses both. The constructor must run after the activity's layout is in place, because each
 * required lookup throws when its id is missing or has the wrong type. The button views are also
 * kept in this object's own fields, so unbind can still detach their listeners after it has nulled
 * the activity's fields.
 */
package com.dradera.pgy.module.qualification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.enjoy.xbase.view.WrapRecyclerView;
import com.dradera.pgy.R;

/**
 * Binds QualificationActivity's fields and sends the five buttons to onViewClicked (ButterKnife
 * finds this class by name).
 */
public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private QualificationActivity target;
  /**
   * These five fields hold the clickable views apart from the activity's fields, so unbind can
   * clear their listeners after nulling the activity's references.
   */
  private View tvBtnEditView;
  private View tvBtnOkView;
  private View tvBtnSureView;
  private View tvBtnSubmitView;
  private View tvBtnSureEditView;

  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is of another
    // type.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rg_apply, "field 'rgApply'", RadioGroup.class);
    // Fetched as a plain View first so that one instance can be cast for the field, remembered for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_edit, "field 'tvBtnEdit' and method 'onViewClicked'");
    target.tvBtnEdit = Utils.castView(view, R.id.tv_btn_edit, "field 'tvBtnEdit'", TextView.class);
    tvBtnEditView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share onViewClicked, which must tell them apart from the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onViewClicked'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    tvBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onViewClicked'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit' and method 'onViewClicked'");
    target.tvBtnSureEdit = Utils.castView(view, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit'", TextView.class);
    tvBtnSureEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clStatus = Utils.findRequiredViewAsType(source, R.id.cl_status, "field 'clStatus'", ConstraintLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", WrapRecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", WrapRecyclerView.class);
    target.rbApply1 = Utils.findRequiredViewAsType(source, R.id.rb_apply_1, "field 'rbApply1'", RadioButton.class);
    target.rbApply2 = Utils.findRequiredViewAsType(source, R.id.rb_apply_2, "field 'rbApply2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // A second unbind fails here instead of reaching the already nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity.
    this.target = null;

    // Drops the activity's references to every bound view.
    target.rgType = null;
    target.rgApply = null;
    target.tvBtnEdit = null;
    target.tvBtnOk = null;
    target.tvBtnSure = null;
    target.tvBtnSubmit = null;
    target.tvBtnSureEdit = null;
    target.clStatus = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvStatusInfo = null;
    target.rvUser = null;
    target.rvItem = null;
    target.rbApply1 = null;
    target.rbApply2 = null;

    // The listeners capture target, so they are removed to stop these views from calling
    // onViewClicked on an unbound activity.
    tvBtnEditView.setOnClickListener(null);
    tvBtnEditView = null;
    tvBtnOkView.setOnClickListener(null);
    tvBtnOkView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
    tvBtnSureEditView.setOnClickListener(null);
    tvBtnSureEditView = null;
  }
}
