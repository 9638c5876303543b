/*
 * Binds DemandListActivity's title views and its back and add buttons under a root view, sending
 * both clicks to onViewClicked. The right-hand title view is looked up once and used both as the
 * tvTitleRight field and as a click source, hence the cast after findRequiredView. unbind clears
 * fields and listeners and throws on a second call.
 */
package com.dradera.pgy.module.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.pgy.R;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  private View tvTitleRightView;

  private View ivBtnBackView;

  public DemandListActivity_ViewBinding(DemandListActivity target) {
    // Searches the decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    // castView reports a wrong view type using the quoted field name.
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DemandListActivity target = this.target;
    // Guards against unbinding twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
