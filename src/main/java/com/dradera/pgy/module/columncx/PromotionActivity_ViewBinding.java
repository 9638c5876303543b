/*
 * Connects `PromotionActivity`'s annotated fields and click method to real views. The constructor
 * finds each required view by id under a root view and stores it in the activity's fields. It also
 * attaches debouncing click listeners that forward to `onViewClicked`. `unbind` clears the fields
 * and listeners, and it can run only once.
 */
package com.dradera.pgy.module.columncx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private PromotionActivity target;

  /**
   * These views are kept only so `unbind` can detach their click listeners.
   */
  private View ivBtnMoreView;
  private View ivBtnBackView;
  private View ivBtnHuntView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent, rather than leaving a null field.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // `iv_btn_more` serves both as the `ivBtnMore` field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prom_tab = Utils.findRequiredViewAsType(source, R.id.prom_tab, "field 'prom_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    ivBtnHuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // A second `unbind` throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.prom_tab = null;

    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    ivBtnHuntView.setOnClickListener(null);
    ivBtnHuntView = null;
  }
}
