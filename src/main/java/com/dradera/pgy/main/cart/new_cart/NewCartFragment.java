/*
 * Drives the shopping-cart screen: it binds the cart list, the bottom settlement bar and the
 * coupon banner, and turns taps into calls on the static CartListTool, which holds the cart items
 * and sends the changes. Item taps open details, toggle selection, change quantities (button
 * changes wait 800 ms before they are sent) or delete rows. Bar taps switch edit mode, select all,
 * clear invalid goods, add to favourites, delete or submit. Network replies through CommonApi fill
 * tipMessage and the coupon views, and submitting opens OrderSureActivity. The isUpData flag
 * limits the first list refresh and coupon queries to one run while it stays false.
 */
package com.dradera.pgy.main.cart.new_cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.JpfPageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CartPrice;
import com.dradera.pgy.bean.common.CouponBean;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.bean.common.PlaceSureData;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dialog.CouponReceiveDialog;
import com.dradera.pgy.dialog.NumInputPop;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;
import com.dradera.pgy.module.coupon.CouponActivity;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.module.place.OrderSureActivity;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.NumTools;
import com.dradera.pgy.tools.SwipeLinearLayout;
import com.dradera.pgy.tools.xx_tool.JSONTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 新购物车
 */
public class NewCartFragment extends BaseXFragment {
    /**
     * Gates the refresh in initEvery and onHiddenChanged; nothing in this class sets it back to
     * false, so each gate runs only while some other code has cleared it.
     */
    public boolean isUpData = false;
    private LinearLayout iv_btn_back, ll_coupon, ll_edit, ll_yh_cd, ll_yh_lyout;
    private CartListView cart_list_view;
    private TextView tv_title_center;
    private TextView tv_title_right;
    private TextView tv_price, tv_couprice, tv_yh_price, tv_yh_text;
    private TextView tv_coupon_info, tv_btn_get;
    private ImageView check_all_img;
    /**
     * One timer shared by the minus and plus buttons; each new tap cancels the pending one, so
     * only the last quantity change within 800 ms is sent.
     */
    private Timer timer;
    private int type;//是否底部导航栏
    /**
     * Set from the place-tips reply; when non-empty, submitting first shows a dialog offering to
     * settle directly or fetch coupons, and showCouponTip(false, …) clears it.
     */
    private String tipMessage;
    private TextView tbv_cart_hint;

    /**
     * Stores type in the arguments bundle under "type" so it survives re-creation; onCreate reads
     * it back with 0 as the default.
     */
    public static NewCartFragment newInstance(int type) {
        Bundle args = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ll_yh_cd = findViewById(R.id.ll_yh_cd);
        tv_yh_price = findViewById(R.id.tv_yh_price);
        tv_yh_text = findViewById(R.id.tv_yh_text);
        ll_yh_lyout = findViewById(R.id.ll_yh_lyout);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_info = findViewById(R.id.tv_coupon_info);
        tv_btn_get = findViewById(R.id.tv_btn_get);
        tbv_cart_hint = findViewById(R.id.tbv_cart_hint);
        check_all_img = findViewById(R.id.check_all_img);
        cart_list_view = findViewById(R.id.cart_list_view);
        // The list view needs this fragment and the static tool needs the list view; initListener
        // uses cart_list_view's adapter, so these lookups must already be done.
        cart_list_view.setFragment(this);
        CartListTool.setView(cart_list_view);
        iv_btn_back = findViewById(R.id.iv_btn_back);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");
        ll_edit = findViewById(R.id.ll_edit);
        tv_price = findViewById(R.id.tv_price);
        tv_couprice = findViewById(R.id.tv_couprice);
        // Routes these view ids to onClick; the adapter's child clicks are handled separately in
        // initListener.
        setOnClick(R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back, R.id.tv_btn_dell, R.id.check_all, R.id.tv_title_right,
                R.id.tv_btn_submit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Positions index CartListTool.getList(), whose rows carry the cart item in baseBean; the
        // cast to CartGoods holds only for rows whose baseBean is a cart item.
        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item://进入商品详情
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        GoodsDetailActivity.start(getContext(), cartGoods.getCartGoodsId());
                        break;
                    case R.id.check_0:
                        cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Selection is a 0/1 flag, so this flips 1 to 0 and anything else to 1.
                        cartGoods.setSelection(cartGoods.getSelection() == 1 ? 0 : 1);
                        cart_list_view.getAdapter().notifyDataSetChanged();
                        showCheckAll();
                        setPrice(CartListTool.getAllPrice());
                        // Updates the header check and the price total before sending the new
                        // selection set from getUpCheckList.
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    case R.id.iv_btn_cut://加减
                        CartGoods minusGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Only items whose isUpdateNumber is 1 accept quantity changes; for others
                        // the tap does nothing.
                        if (minusGoods.getIsUpdateNumber() == 1) {
                            NumTools.ComNum comNum = NumTools.computerMinus(getContext(), minusGoods, minusGoods.getCartTempNumber());
                            // NumTools returns the allowed count; when it equals the current count
                            // (for example already at the limit) nothing is updated, redrawn or
                            // sent.
                            if (comNum.num != minusGoods.getCartTempNumber()) {
                                minusGoods.setCartTempNumber(comNum.num);
                                minusGoods.setCartNumber(comNum.num);
                                cart_list_view.getAdapter().notifyItemChanged(position);
                                // Debounce: taps at 0, 300 and 600 ms each cancel the previous
                                // timer, so one updateNum runs at about 1400 ms with the final
                                // count.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                final Timer own = timer = new Timer();
                                own.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // This is the Timer's only task, so its thread ends
                                        // with it.
                                        own.cancel();
                                        // TimerTask runs on the Timer's own background thread;
                                        // updateNum is posted back to the main thread, also
                                        // when the fragment has been detached meanwhile.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CartListTool.updateNum(minusGoods);
                                            }
                                        });

                                    }
                                }, 800L);
                            }
                        }
                        break;
                    case R.id.iv_btn_add://加减
                        CartGoods addGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Same flow as the minus button, with computerAdd choosing the next
                        // allowed count.
                        if (addGoods.getIsUpdateNumber() == 1) {
                            NumTools.ComNum comNum = NumTools.computerAdd(getContext(), addGoods, addGoods.getCartTempNumber());
                            // An unchanged count skips the redraw and leaves any pending send
                            // untouched.
                            if (comNum.num != addGoods.getCartTempNumber()) {
                                addGoods.setCartTempNumber(comNum.num);
                                addGoods.setCartNumber(comNum.num);
                                cart_list_view.getAdapter().notifyItemChanged(position);
                                if (timer != null) {
                                    timer.cancel();
                                }
                                final Timer own = timer = new Timer();
                                own.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        own.cancel();
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CartListTool.updateNum(addGoods);
                                            }
                                        });

                                    }
                                }, 800L);
                            }
                        }
                        break;
                    case R.id.tv_btn_clear:
                        // Unlike the bottom-bar clear button, this path shows the dialog without
                        // first checking that invalid goods exist.
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                        break;
                    case R.id.tv_delete://删除
                        // getViewByPosition returns null when the row's view is not bound, in
                        // which case only the scroll is skipped and the item is still removed.
                        SwipeLinearLayout swipeLinearLayout = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (swipeLinearLayout != null) {
                            swipeLinearLayout.scrollAuto(1);
                        }
                        CartGoods cartGoodItem = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // clearItem takes a list, so the single item is wrapped in a one-element
                        // list and goes through the same path as bulk delete.
                        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
                        choiceGoodsList.add(new ChoiceGoods(cartGoodItem));
                        CartListTool.clearItem(choiceGoodsList);
                        break;
                    case R.id.et_num_in:
                        final CartGoods incartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Items that do not allow quantity changes ignore the input tap.
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        final int nownum = incartGoods.getCartTempNumber();
                        final int goodsId = incartGoods.getId();
                        NumInputPop.newInstance(getActivity(), nownum, new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(int num) {
                                // The direction is 1 when the typed number is larger and -1
                                // otherwise; with nownum 5, typing 8 passes 1 and typing 3 or 5
                                // passes -1.
                                NumTools.ComNum comNum = NumTools.computerNum(getContext(), incartGoods, num, (num - nownum) > 0 ? 1 : -1);
                                CartGoods cartGoodItem = incartGoods;
                                if (null != cartGoodItem) {
                                    if (cartGoodItem.getId() == goodsId) {
                                        // When the allowed count equals the count before the popup
                                        // opened, nothing changes and no request is sent.
                                        if (comNum.num == nownum) {
                                            return;
                                        }
                                        incartGoods.setCartTempNumber(comNum.num);
                                        incartGoods.setCartNumber(comNum.num);
                                        // Unlike the button changes, a typed number is sent at
                                        // once, with no timer, after the price total is refreshed.
                                        setPrice(CartListTool.getAllPrice());
                                        CartListTool.updateNum(incartGoods);
                                    }
                                }
                            }
                        }).show();
                        break;
                }
            }
        });

        // NoDoubleClickListener drops rapid repeated taps so MainActivity is not started twice.
        ll_yh_cd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MainActivity.start(getContext(), 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn_back:
                // Closes the hosting activity; initData shows this button only when type is not 0.
                getActivity().finish();
                break;
            case R.id.tv_title_right:
                // The edit panel's visibility is the edit-mode state: the title's right text shows
                // "完成" while the panel is visible and "编辑" while it is gone.
                if (ll_edit.getVisibility() == View.GONE) {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;
            case R.id.check_all://全选
                // With no items in either list, select-all does nothing.
                if (ListUtils.isEmpty(CartListTool.getPtList()) && ListUtils.isEmpty(CartListTool.getZhList())) {
                    return;
                }
                // Toggles as a whole: when every item is already selected all are cleared;
                // otherwise all are set, including any that were already selected.
                if (CartListTool.isCheckAll()) {//如果是全选的话
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        CartListTool.getPtList().get(i).setSelection(0);
                    }
                    for (int i = 0; i < CartListTool.getZhList().size(); i++) {
                        CartListTool.getZhList().get(i).setSelection(0);
                    }
                } else {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        CartListTool.getPtList().get(i).setSelection(1);
                    }
                    for (int i = 0; i < CartListTool.getZhList().size(); i++) {
                        CartListTool.getZhList().get(i).setSelection(1);
                    }
                }
                // Sends the new selection and then refreshes the coupon amount; this branch does
                // not itself call showCheckAll or setPrice.
                CartListTool.upCheck(CartListTool.getUpCheckList());
                getUpDataMsg();
                break;
            case R.id.tv_btn_clear:
                // Stops with a toast when there are no invalid goods, so the confirm dialog only
                // appears when there is something to clear.
                if (ListUtils.isEmpty(CartListTool.getSxList())) {
                    CmToast.showLong(getContext(), "无失效产品");
                    break;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearSXList());
                    }
                });
                break;
            case R.id.tv_btn_addcollect:
                // Favourites act only on selected goods; with none selected a toast is shown and
                // nothing is sent.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    break;
                }
                CartListTool.addCollect();
                break;
            case R.id.tv_btn_dell:
                // Deletion also needs a selection, and then asks for confirmation before clearItem
                // removes getClearList's items.
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    break;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearList());
                    }
                });
                break;
            case R.id.tv_btn_get:
                // The button's own label carries the state set by showCouponTip: "立即领取" opens the
                // claim dialog, while any other label opens the coupon centre.
                if (tv_btn_get.getText().toString().equals("立即领取")) {
                    getCouponUnreceive();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            case R.id.tv_btn_submit:
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    break;
                }
                // With no tip, submitting goes straight to placeOrder; otherwise the dialog lets
                // the user settle anyway (left) or claim coupons (right).
                if (TextUtils.isEmpty(tipMessage)) {
                    placeOrder();
                } else {
                    DialogUI.createHint(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                            placeOrder();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            dialog.dismiss();
                            getCouponUnreceive();
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Type 0 hides the back button, matching the field's note; any other value shows it.
        if (type == 0) {
            iv_btn_back.setVisibility(View.GONE);
        } else {
            iv_btn_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Switches the status bar to dark icons and text each time initEvery runs.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
        // The tool is static and shared with CartActivity's cart; point it back at this list
        // whenever this page shows, else its actions refresh a closed page's list.
        CartListTool.setView(cart_list_view);
        // Runs the first list refresh and both coupon queries only while isUpData is false, then
        // sets it so repeats are skipped.
        if (isUpData == false) {
            isUpData = true;
            cart_list_view.refresh();
            getCouponPlaceTips();
            getCouponTips();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same gate as in initEvery, applied when a hidden fragment is shown again.
        if (!hidden && isUpData == false) {
            isUpData = true;
            cart_list_view.refresh();
            getCouponPlaceTips();
            getCouponTips();
        }
    }

    /**
     * 是否全选check
     */
    public void showCheckAll() {
        // Picks the checked or unchecked image from CartListTool.isCheckAll; it must be called
        // again after any selection change.
        if (CartListTool.isCheckAll()) {
            check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    public void setPrice(CartPrice cartPrice) {
        // Both amounts come from CartPrice and are formatted by BankTools.showRmbMoney; the second
        // line shows the amount of goods that can take coupons.
        tv_price.setText(BankTools.showRmbMoney(cartPrice.price));
        tv_couprice.setText("可用券商品金额：" + BankTools.showRmbMoney(cartPrice.couPrice));
    }

    public void getCouponPlaceTips() {
        // Only sets tipMessage, which the submit button reads later; a failed request leaves the
        // old value.
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Only reply code "200926" keeps the server message as the tip; every other code
                // clears it.
                if (data.getCode().equals("200926")) {
                    tipMessage = data.getMessage();
                } else {
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR e) {
            }
        });
    }

    public void getCouponTips() {
        // The reply code picks the banner state through showCouponTip; a failed request leaves the
        // banner as it was.
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // "000000" hides the banner, "200926" shows it with the server message (label
                // "立即领取"), "200986" shows it with no text (label "前往领券中心"), and any other code
                // hides it.
                if (data.getCode().equals("000000")) {
                    showCouponTip(false, "");
                } else if (data.getCode().equals("200926")) {
                    showCouponTip(true, data.getMessage());
                } else if (data.getCode().equals("200986")) {//去领取
                    showCouponTip(true, "");
                } else {
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }


    /**
     * 获取未领取优惠券,然后弹个优惠券给领取
     */
    public void getCouponUnreceive() {
        // The loading view is hidden again on both success and failure.
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The dialog needs an activity, so a reply arriving after the fragment is
                    // detached shows nothing.
                    if (null != getActivity()) {
                        CouponReceiveDialog receiveDialog = new CouponReceiveDialog(getActivity(), data.getContent().getData());
                        // Closing the dialog queries the tips again so the banner reflects coupons
                        // just claimed.
                        receiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getCouponTips();
                            }
                        });
                        receiveDialog.show();
                    }
                } else {
                    // Non-success codes show the server's message as a toast.
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 直接提交
     */
    public void placeOrder() {
        // getOkList supplies the goods to submit; with an empty list a toast is shown and no
        // request is made.
        final List<ChoiceGoods> okList = CartListTool.getOkList();
        if (okList.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        // Submits the goods with the fixed value 1 and an empty list; the same okList is passed on
        // to the confirm page on success.
        CommonApi.buildSubmitApi(okList, 1, new ArrayList<>()).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The confirm page receives the goods both on the reply's content and as JSON.
                    data.getContent().setChoiceGoods(okList);
                    OrderSureActivity.start(getContext(), data.getContent(), JSONTools.toJSON(okList));
                } else {
                    // On a rejected submit the list is reloaded before the server message is
                    // shown.
                    cart_list_view.refreshLoading();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 优惠金额
     */
    private void getCouponAmount() {
        // With nothing in getYHJList the discount row is hidden and no request is sent; the
        // freight hint is left as it was.
        List<ChoiceGoods> yhjList = CartListTool.getYHJList();
        if (yhjList.size() <= 0) {
            ll_yh_lyout.setVisibility(View.GONE);
            return;
        }
        CommonApi.buildgetCouponAmount(yhjList).submit(new RequestBack<ResponseData<CouponBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CouponBean> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    try {
                        // Each block has its own try, so a failure in the discount text does not
                        // stop the freight hint from being set; for example a missing content
                        // object makes both blocks hide their views.
                        ll_yh_lyout.setVisibility(TextUtils.isEmpty(data.getContent().text) ? View.GONE : View.VISIBLE);
                        // The discount text is HTML from the server, shown as styled text.
                        Spanned html = Html.fromHtml(data.getContent().text);
                        tv_yh_text.setText(html);
                    } catch (Exception e) {
                        ll_yh_lyout.setVisibility(View.GONE);
                    }
                    try {
                        // The freight hint is shown only when the reply's freight text is
                        // non-empty.
                        tbv_cart_hint.setVisibility(TextUtils.isEmpty(data.getContent().freight) ? View.GONE : View.VISIBLE);
                        tbv_cart_hint.setText(data.getContent().freight);
                    } catch (Exception e) {
                        tbv_cart_hint.setVisibility(View.GONE);
                    }
                } else {
                    // Any non-success code hides both the discount row and the freight hint.
                    ll_yh_lyout.setVisibility(View.GONE);
                    tbv_cart_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A failed request hides the same two views as a rejected one.
                ll_yh_lyout.setVisibility(View.GONE);
                tbv_cart_hint.setVisibility(View.GONE);
            }
        });

    }

    public void showCouponTip(boolean isShow, String message) {
        if (isShow) {
            tv_coupon_info.setText(message);
            // An empty message means there is no specific coupon to claim, so the button points to
            // the coupon centre; the label is later read in onClick.
            if (TextUtils.isEmpty(message)) {
                tv_btn_get.setText("前往领券中心");
            } else {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            // Hiding the banner also clears the tip, so submitting no longer shows the coupon
            // dialog.
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * 每次影响价格操作之后执行的方法
     */
    public void getUpDataMsg() {
        // Logs and then refreshes only the coupon amount and freight hint; in this class it is
        // called after select-all, and it is public so other callers can use it.
        LogUtils.e("每次影响价格操作之后执行的方法");
        getCouponAmount();
    }
}
