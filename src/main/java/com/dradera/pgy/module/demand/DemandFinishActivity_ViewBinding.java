/*
 * Wires DemandFinishActivity's views in the ButterKnife style. It looks up the title text view and
 * the three buttons under the given root and routes each button click to onViewClicked. Creating
 * it binds at once, and unbind reverses the work and may run only once.
 */
package com.dradera.pgy.module.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.pgy.R;

public class DemandFinishActivity_ViewBinding implements Unbinder {
  private DemandFinishActivity target;

  private View ivBtnBackView;

  private View tvBtnHomeView;

  private View tvBtnAboutView;

  public DemandFinishActivity_ViewBinding(DemandFinishActivity target) {
    // With no explicit root the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DemandFinishActivity_ViewBinding(final DemandFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field or method name in its message when the id
    // is absent from the layout.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    // DebouncingOnClickListener drops taps that arrive right after another handled tap, guarding
    // against a double trigger of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    tvBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    tvBtnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandFinishActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // Listeners are cleared so the views no longer hold references to the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnHomeView.setOnClickListener(null);
    tvBtnHomeView = null;
    tvBtnAboutView.setOnClickListener(null);
    tvBtnAboutView = null;
  }
}
