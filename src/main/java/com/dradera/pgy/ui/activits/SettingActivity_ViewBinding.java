/*
 * Connects the layout's views to SettingActivity's fields and sends their clicks to onViewClicked.
 * The constructor looks up each id under a root view, casts it and assigns the matching field. It
 * keeps each view that takes clicks and gives it a debouncing listener. unbind reverses both
 * steps, clearing fields and listeners, and can run only once. It must be built after the layout
 * is set, because every lookup is required and fails on a missing id.
 */
package com.dradera.pgy.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.pgy.R;

/**
 * Implements ButterKnife's Unbinder so the caller can release the bindings made here.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Click-target views kept so unbind can remove their listeners. tvWeixin, tvPhone, tvTjm and
   * llXx also back activity fields; the others take clicks only.
   */
  private View tvWeixinView;
  private View tvPhoneView;
  private View ivPhoneRightView;
  private View tvTjmView;
  private View llXxView;
  private View ivBtnBackView;
  private View llPsdView;
  private View llVersionView;
  private View llAddressView;
  private View tvBtnLogoutView;
  private View tvTjmBtnView;
  private View ivWeixinRightView;
  private View setQindanLyoutView;
  private View setSanfangLyoutView;
  private View llClearView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is absent under source, and the AsType and
   * castView variants also throw on a wrong view type. A missing or wrongly typed view therefore
   * stops binding with an exception naming the field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, whether it also backs a field or takes clicks
    // only.
    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // Views that are both fields and click targets are found once, cast for the field, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTjm = Utils.findRequiredViewAsType(source, R.id.ll_tjm, "field 'llTjm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tjm, "field 'tvTjm' and method 'onViewClicked'");
    target.tvTjm = Utils.castView(view, R.id.tv_tjm, "field 'tvTjm'", TextView.class);
    tvTjmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llXx is both a field and a click target; onViewClicked opens DxtsActivity for it.
    view = Utils.findRequiredView(source, R.id.ll_xx, "field 'llXx' and method 'onViewClicked'");
    target.llXx = Utils.castView(view, R.id.ll_xx, "field 'llXx'", LinearLayout.class);
    llXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views take clicks only, so no activity field is assigned; the description
    // string tells which lookup failed.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psd, "method 'onViewClicked'");
    llPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    tvBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjm_btn, "method 'onViewClicked'");
    tvTjmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_right, "method 'onViewClicked'");
    ivPhoneRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_right, "method 'onViewClicked'");
    ivWeixinRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_qindan_lyout, "method 'onViewClicked'");
    setQindanLyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sanfang_lyout, "method 'onViewClicked'");
    setSanfangLyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every activity field bound above and detaches every listener. A second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest of the work means that even an unbind that fails partway
    // cannot be repeated.
    this.target = null;

    // Fields are cleared first, so the activity no longer reaches the views even if a later
    // listener removal fails.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvStatus = null;
    target.etEmail = null;
    target.etQq = null;
    target.etContact = null;
    target.tvWeixin = null;
    target.tvVersion = null;
    target.tvVersionInfo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llTjm = null;
    target.tvTjm = null;
    target.llXx = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity; the view
    // references are released after that.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivPhoneRightView.setOnClickListener(null);
    ivPhoneRightView = null;
    tvTjmView.setOnClickListener(null);
    tvTjmView = null;
    llXxView.setOnClickListener(null);
    llXxView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    llPsdView.setOnClickListener(null);
    llPsdView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvBtnLogoutView.setOnClickListener(null);
    tvBtnLogoutView = null;
    tvTjmBtnView.setOnClickListener(null);
    tvTjmBtnView = null;
    ivWeixinRightView.setOnClickListener(null);
    ivWeixinRightView = null;
    setQindanLyoutView.setOnClickListener(null);
    setQindanLyoutView = null;
    setSanfangLyoutView.setOnClickListener(null);
    setSanfangLyoutView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
