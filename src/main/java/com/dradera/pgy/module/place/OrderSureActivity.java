/*
 * Lets the user review a pending order and place it. It starts from a PlaceSureData snapshot and a
 * JSON list of chosen goods, both passed by start. It shows consignee, goods, prices, freight,
 * payment type and invoice choice. Whenever the payment type or gift choices change, it re-runs
 * settle so the prices come from a new server PlaceSureData. toSubmit sends the final choices; on
 * success a PayChoiceDialog opens, and the screen closes when that dialog is dismissed. The fields
 * data, payType, invoice and isOpen are the shared state that showData renders.
 */
package com.dradera.pgy.module.place;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.ILoadRefresh;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.dradera.pgy.R;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.OrderItem;
import com.dradera.pgy.bean.common.PlaceSureData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dialog.PayChoiceDialog;
import com.dradera.pgy.dialog.ShortcutMenu;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;
import com.dradera.pgy.module.order.fragment.ButListPop;
import com.dradera.pgy.module.place.fragment.PlaceGoodsFragment;
import com.dradera.pgy.module.place.view.SureListGiftView;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.xx_tool.JSONTools;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 确认订单
 */
public class OrderSureActivity extends BaseActivity {
    /**
     * showData and the picker read entry payType - 1, and the picker writes back the picked index
     * plus one.
     */
    private static final List<String> PAY_TYPES = Arrays.asList("在线支付", "对公转账");//paymentMethod 1, 2
    /**
     * Indexed directly by invoice; unlike PAY_TYPES there is no offset.
     */
    private static final List<String> INVOICES = Arrays.asList("不开发票", "电子普通发票");//invoice 0, 1

    TextView tvTitleCenter;
    ImageView ivBtnMore;
    ImageView ivAds;
    TextView tvName;
    TextView tvAddress;
    TextView tvBtnOpen;
    ImageView ivHelpInvoice;
    TextView tvInvoice;
    ImageView ivHelpPost;
    LinearLayout llPostInfo;
    TextView tvPost;
    TextView tvPostInfo;
    LinearLayout llPriceContent;
    TextView tvPaySum;
    TextView tvPayType;
    EditText etRemark;
    EditText etRecommend;
    LinearLayout llRecommend;
    TextView tvSureSubmit;
    TextView tvPriceSum;
    TextView tvPriceYh;
    SureListGiftView sure_gift_view;
    DefaultLoadView vLoad;

    /**
     * The current settlement result; each successful settle replaces it whole, after which
     * showData redraws from it.
     */
    private PlaceSureData data;
    /**
     * Decoded once from the intent and resent unchanged with every settle and submit request.
     */
    private List<ChoiceGoods> choiceGoods;
    private PlaceGoodsFragment goodsFragment;
    /**
     * Starts at 1 and stays within 1 to PAY_TYPES.size(), because it is only ever set from a
     * picked index plus one.
     */
    private int payType = 1;
    /**
     * Changed only by the invoice picker and sent only with the final order, not with settle.
     */
    private int invoice = 0;
    /**
     * Expanded state of the goods list; it is pushed to goodsFragment and reflected in the toggle
     * text.
     */
    private boolean isOpen = false;
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private ShortcutMenu shortcutMenu;

    /**
     * The goods list travels as a JSON string and is parsed back with a Gson TypeToken in
     * onCreateUI.
     */
    public static void start(Context context, PlaceSureData data, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        data = (PlaceSureData) getIntent().getSerializableExtra("data");
        // The anonymous TypeToken subclass keeps the generic List<ChoiceGoods> type for parsing.
        choiceGoods = JSONTools.fromJson(getIntent().getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
        }.getType());
        tvTitleCenter.setText("确认订单");
        goodsFragment = PlaceGoodsFragment.newInstance();
        // Set before the fragment is added, so it starts in the same collapsed state that the
        // toggle text shows.
        goodsFragment.setOpen(isOpen);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, goodsFragment).commit();
        //赠品选择变了 重新结算
        sure_gift_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... obj) {
                // Only callback code 100 triggers a new settlement; other codes are ignored.
                if (code == 100) {
                    settle();
                }
            }
        });
        sure_gift_view.setData(data.getGiftList());
        // Retrying from the load view's failed state runs settle again with the current choices.
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                settle();
            }
        });
        // The first screen uses the passed-in data directly, so no request is made until something
        // changes.
        vLoad.showData();
        showData();
    }

    private void showData() {
        tvName.setText(data.getConsignee() + "  " + data.getPhone());
        tvAddress.setText(data.getAddress());
        goodsFragment.setPlaceGoods(data.getGoodsList());
        // For example, three goods with the list collapsed read "共3种商品 展开".
        tvBtnOpen.setText("共" + data.getGoodsList().size() + "种商品 " + (isOpen ? "收起" : "展开"));
        tvPriceSum.setText(BankTools.showRmbMoney(data.getTotalAmount()));
        tvPriceYh.setText("-" + BankTools.showRmbMoney(data.getDiscountAmount()));
        tvPost.setText("快递配送  运费" + BankTools.showRmbMoney(data.getFreight()));
        tvPostInfo.setText(data.getFreightMsg());
        tvPaySum.setText(BankTools.showRmbMoney(data.getPayableAmount()));
        tvPayType.setText(PAY_TYPES.get(payType - 1));
        tvInvoice.setText(INVOICES.get(invoice));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_btn_open:
                // Toggling flips the fragment's state, then redraws everything from the current
                // data so the toggle text updates.
                isOpen = !isOpen;
                goodsFragment.setOpen(isOpen);
                showData();
                break;
            case R.id.iv_help_invoice:
                showHint("电子普通发票在订单发货后开具，可在订单列表下载");
                break;
            case R.id.iv_help_post:
                showHint(data.getFreightMsg());
                break;
            case R.id.tv_post:
                // Each tap on the freight line toggles the detail block between visible and gone.
                llPostInfo.setVisibility(llPostInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_invoice:
                ButListPop invoicePop = new ButListPop(this, INVOICES, INVOICES.get(invoice));
                invoicePop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int action, Object... params) {
                        // Action 12122 carries the picked index in params[1]. Picking an invoice
                        // type only changes the label and does not re-settle.
                        if (action == 12122) {
                            invoice = (int) params[1];
                            tvInvoice.setText(INVOICES.get(invoice));
                        }
                    }
                });
                invoicePop.show();
                break;
            case R.id.tv_pay_type:
                ButListPop payPop = new ButListPop(this, PAY_TYPES, PAY_TYPES.get(payType - 1));
                payPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int action, Object... params) {
                        // The picked index is shifted by one into payType, and picking the current
                        // type is ignored. For example, index 0 while payType is 1 sends nothing,
                        // while index 1 sets payType to 2 and re-settles.
                        if (action == 12122 && (int) params[1] + 1 != payType) {
                            payType = (int) params[1] + 1;
                            settle();
                        }
                    }
                });
                payPop.show();
                break;
        }
    }

    /**
     * Both dialog buttons just dismiss it.
     */
    private void showHint(String msg) {
        DialogUI.createHint(this, msg, "知道了", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 重新结算(支付方式、赠品变化)
     */
    private void settle() {
        // Switches the load view to loading. Success returns it to data and failure to the failed
        // state, from which the refresh handler can retry.
        vLoad.showLoad();
        // Sends the goods, the current payment type and the current gift states; the invoice
        // choice is not part of settlement.
        CommonApi.buildSubmitApi(choiceGoods, payType, sure_gift_view.getStateList()).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> response) {
                if (response.getCode().equals("000000")) {
                    vLoad.showData();
                    data = response.getContent();
                    showData();
                } else {
                    vLoad.showFaill();
                    CmToast.showLong(OrderSureActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                vLoad.showFaill();
                CmToast.showLong(OrderSureActivity.this, "结算失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 提交订单, 成功后选择支付方式
     */
    public void toSubmit() {
        // Shows the loading view until the place request returns, whether it succeeds or fails.
        showLoadingView();
        // Remark and recommender are read as typed at the moment of submission, including empty
        // text.
        CommonApi.buildPlaceApi(choiceGoods, invoice, payType, etRemark.getText().toString(), etRecommend.getText().toString(),
                sure_gift_view.getStateList()).submit(new RequestBack<ResponseData<OrderItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OrderItem> response) {
                hideLoadingView();
                if (response.getCode().equals("000000")) {
                    OrderItem order = response.getContent();
                    //对公转账的订单只能转账
                    List<Integer> payTypes = order.getCategory() == 2 ? Arrays.asList(3) : Arrays.asList(1, 2, 3, 4, 5);
                    // A hempStatus other than 0 is passed to the dialog as a flag, along with the
                    // order's id, number and payable amount.
                    PayChoiceDialog dialog = new PayChoiceDialog(OrderSureActivity.this, PayChoiceDialog.ORDER_TYPE_COMMON, order.getId(),
                            order.getOrderNumber(), order.getPayableAmount(), payTypes, order.getHempStatus() != 0);
                    // The screen finishes whenever the pay dialog is dismissed, so this screen
                    // does not stay open after an order has been placed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    CmToast.showLong(OrderSureActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }
}
