/*
 * Binds GoodFragment's view fields and click handlers from an inflated view tree, in the form
 * ButterKnife generates. The constructor looks up each id in source and casts it to the field's
 * type. It throws if a required view is missing or of the wrong type, and the quoted description
 * names the field or method in the error message. Views that get a click listener are also kept in
 * private fields so that unbind can detach them. unbind may be called only once: it clears the
 * target reference, every bound field and every listener.
 */
package com.dradera.pgy.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dradera.pgy.R;
import com.dradera.pgy.tools.item.GoodsDelPriceView;
import com.dradera.pgy.tools.item.GoodsLeftImgView;
import com.dradera.pgy.tools.item.GoodsTabView;
import com.dradera.pgy.views.TextBannerView;

public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private GoodFragment target;

  /**
   * Each of these nine fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View tvCartView;
  private View tvCollectView;
  private View tvBtnAddCartView;
  private View tvKefuView;
  private View llActivitZhgView;
  private View llactivitPPlyoutView;
  private View tvCouponScanView;
  private View ivBtnCutView;
  private View ivBtnAddView;

  /**
   * source is the root of the inflated layout; every id looked up below must exist in it, since
   * all lookups are required.
   */
  public GoodFragment_ViewBinding(final GoodFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; the quoted text only
    // feeds the error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
    target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost, "field 'llLadderPriceCost'", LinearLayout.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
    target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
    target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
    target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
    target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
    target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // The field tvXG is filled from the view with id tv_maxBuy.
    target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
    target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Click-bound views are first found as a plain View and then cast into the field, so the same
    // object can receive the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    // DebouncingOnClickListener forwards each accepted click to doClick with the clicked view.
    // That view is passed on to onViewClicked, which several buttons share, so the handler
    // receives which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other handlers, the collect button calls updateChangeCollect, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChangeCollect();
      }
    });
    // The add-to-cart button shares the onViewClicked handler with the cart, kefu, activity and
    // stepper views.
    view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
    target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
    tvBtnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
    // A TextView found by tv_activit_cx_title is stored in the field llactivitCxTitle; if the view
    // is missing, the error text names tvActivitCxTitle.
    target.llactivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
    target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextBannerView.class);
    target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
    target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextBannerView.class);
    // The kefu view follows the same steps as the cart button: find, cast, keep and listen.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onViewClicked'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole LinearLayout row is the click target, not a child view inside it.
    view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
    target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
    llActivitZhgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
    target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
    target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
    target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
    target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
    llactivitPPlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
    target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
    target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
    target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
    // These lookups cast straight to the app's custom view classes, so a layout that puts a
    // different view type at these ids fails here.
    target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
    target.goods_tabs_view = Utils.findRequiredViewAsType(source, R.id.goods_tabs_view, "field 'goods_tabs_view'", GoodsTabView.class);
    target.goods_limg_view = Utils.findRequiredViewAsType(source, R.id.goods_limg_view, "field 'goods_limg_view'", GoodsLeftImgView.class);
    target.del_coupon_view = Utils.findRequiredViewAsType(source, R.id.del_coupon_view, "field 'del_coupon_view'", GdelCouponView.class);
    target.goods_dprice_view = Utils.findRequiredViewAsType(source, R.id.goods_dprice_view, "field 'goods_dprice_view'", GoodsDelPriceView.class);
    target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
    // The coupon scan, minus and plus views only get click handlers. GoodFragment has no field for
    // them, so they live only in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.tv_coupon_scan, "method 'onViewClicked'");
    tvCouponScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    ivBtnCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; every listener set in this constructor is removed in unbind through the
    // nine kept views.
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    ivBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after the constructor; calling it again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    GoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Nulling each bound field leaves GoodFragment with no references into the old view tree.
    target.banner = null;
    target.tvImgNum = null;
    target.tvName = null;
    target.llLadderPrice = null;
    target.tvLadderPriceCost = null;
    target.llLadderPriceCost = null;
    target.llCouponInfo = null;
    target.tvCouponPrice = null;
    target.tvPriceShop = null;
    target.llPriceShop = null;
    target.tvBuyFixed = null;
    target.llBuyFixed = null;
    target.llActivitInfo = null;
    target.etNumIn = null;
    target.tvStock = null;
    target.tvXG = null;
    target.tlContent = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvCart = null;
    target.tvCollect = null;
    target.tvBtnAddCart = null;
    target.llActivitCx = null;
    target.llactivitCxTitle = null;
    target.tbvActivitCx = null;
    target.llActivitBpj = null;
    target.tbvActivitBpj = null;
    target.tv_kefu = null;
    target.llActivitZhg = null;
    target.tvActivitZhg = null;
    target.llActivitPP = null;
    target.imgActivitPP = null;
    target.tvActivitPPtext = null;
    target.llactivitPPlyout = null;
    target.llbuySpe = null;
    target.tvbuySpetext = null;
    target.tvbuyEfftext = null;
    target.detailLyout = null;
    target.del_web = null;
    target.goods_tabs_view = null;
    target.goods_limg_view = null;
    target.del_coupon_view = null;
    target.goods_dprice_view = null;
    target.goods_del_msg = null;

    // Each kept view loses its listener, which had captured target, and is then dropped from this
    // binding.
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvBtnAddCartView.setOnClickListener(null);
    tvBtnAddCartView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    llActivitZhgView.setOnClickListener(null);
    llActivitZhgView = null;
    llactivitPPlyoutView.setOnClickListener(null);
    llactivitPPlyoutView = null;
    tvCouponScanView.setOnClickListener(null);
    tvCouponScanView = null;
    ivBtnCutView.setOnClickListener(null);
    ivBtnCutView = null;
    ivBtnAddView.setOnClickListener(null);
    ivBtnAddView = null;
  }
}
