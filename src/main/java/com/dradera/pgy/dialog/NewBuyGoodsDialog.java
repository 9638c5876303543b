/*
 * Popup dialog for choosing how many units of one product to add to the cart. setData() fills the
 * views from the IGood and seeds the quantity field with the minimum allowed count. The minus and
 * plus buttons and the confirm button run the typed number through NumTools, and addCart() sends
 * the corrected count to the add-cart API. On a success code it shows a toast, notifies
 * AddCartBack with true and hides itself. Dismissing also closes the soft keyboard over the
 * quantity field.
 */
package com.dradera.pgy.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.goods.IGood;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.GoodNumChange;
import com.dradera.pgy.tools.KeyBoardUtils;
import com.dradera.pgy.tools.NumTools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXPopup;

public class NewBuyGoodsDialog extends BaseXPopup {

    private IGood goods;
    private TextView adp_msg;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvInfo;
    private EditText etIn;
    private GoodNumChange goodNumChange;
    private ConstraintLayout buy_dialog_layout;

    private AddCartBack addCartBack;

    /**
     * Both constructors call setData(), which uses the views bound in initView(), so those views
     * must already be found when the constructor body runs.
     */
    public NewBuyGoodsDialog(Activity context, IGood good) {
        super(context, BASE_POP_CENTER);
        goods = good;
        setData();
    }


    public NewBuyGoodsDialog(Activity context, IGood good, AddCartBack addCartBack) {
        super(context, BASE_POP_CENTER);
        goods = good;
        this.addCartBack = addCartBack;
        setData();
    }

    public interface AddCartBack {
        void addCart(boolean back);
    }


    @Override
    protected void initView() {
        super.initView();
        adp_msg = findViewById(R.id.adp_msg);
        ivImg = findViewById(R.id.iv_img);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        tvModel = findViewById(R.id.tv_model);
        tvTime = findViewById(R.id.tv_time);
        tvPrice = findViewById(R.id.tv_price);
        tvInfo = findViewById(R.id.tv_info);
        etIn = findViewById(R.id.et_in);
        buy_dialog_layout = findViewById(R.id.buy_dialog_layout);
        setKeyBoard();
    }

    /**
     * Builds the limits line from minimum and maximum; e.g. minNum 5, buyMax 10, unit "盒",
     * restricted: first "5盒起购 ", then "5盒起购 限购10盒"; with minNum 0 and no restriction the line
     * stays empty and is hidden.
     */
    public void setData() {
        ImgDown.loadGoods(ivImg, goods.getImg());
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        String info = "";


        if (goods.getMinNum() > 0) {
            info = goods.getMinNum() + goods.getUnit() + "起购 ";
        }
        // The purchase cap is shown only when the good is flagged as restricted; a positive buyMax
        // by itself adds nothing.
        if (goods.getBuyMax() > 0 && goods.isRestriction()) {
            info = info + ("限购" + goods.getBuyMax() + goods.getUnit());
        }

        if (info != null && info.length() > 0) {
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(goods.getDateTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            // This branch only runs when the date is non-empty, so the "-" fallback inside it is
            // never chosen.
            tvTime.setText("效期：" + (TextUtils.isEmpty(goods.getDateTime()) ? "-" : goods.getDateTime()));
        }
        // When the price is not enabled, the label reads "审核中" in place of an amount.
        if (goods.isPriceEnable()) {
            tvPrice.setText(BankTools.showRmbMoney(goods.getBuyPrice()));
        } else {
            tvPrice.setText("审核中");
        }


        // The field starts at the minimum count NumTools works out for this good, with the cursor
        // at the end and focus requested so typing goes straight to it.
        int minNum = NumTools.getInMinNum(goods);
        etIn.setText("" + minNum);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        // GoodNumChange is given the field and the good; its getLastNum() is read later by
        // addCart() to tell whether the user raised or lowered the count.
        goodNumChange = new GoodNumChange(context, etIn, goods);
        // The promotion maximum and the adp_msg view are handed over so the helper can show a
        // message about the promotion limit.
        goodNumChange.setTJXG(goods.getPromotionMaximum(), adp_msg);
    }


    /**
     * A quantity that is empty or not a number shows a toast and sends nothing.
     */
    public void addCart() {
        int addNum;
        try {
            addNum = Integer.parseInt(etIn.getText().toString().trim());

        } catch (Exception e) {
            CmToast.showLong(context, "请输入正确的购买数量");
            return;
        }
        //根据起购等计算出合适的数量
        NumTools.ComNum comnum = NumTools.computerNum(context, goods, addNum, (addNum - goodNumChange.getLastNum()) > 0 ? 1 : -1);
        // If NumTools changed the count, the field is rewritten so the user sees the number that
        // will actually be sent.
        if (comnum.num != addNum) {
            etIn.setText("" + comnum.num);
            etIn.setSelection(etIn.getText().toString().length());
        }
        // This check tests the typed value, not the corrected one, so a typed 0 or a negative
        // number is rejected even though a corrected count was already written to the field.
        if (addNum <= 0) {
            CmToast.showLong(context, "购买数量不能为0");
            return;
        }

        // The request carries comnum.num, the corrected count, together with the good's basket
        // type.
        CommonApi.buildAddCartApi(goods.getGoodsId(), comnum.num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        // Only this exact code counts as success; any other code shows the
                        // server's message and leaves the dialog open so the count can be changed.
                        if (response.getCode()
                                .equals("000000")) {
                            CmToast.showLong(context, "添加成功");
                            if (addCartBack != null) {
                                addCartBack.addCart(true);
                            }
                            hide();
                        } else
                            CmToast.showLong(context, response.getMessage());
                        return;
                    }

                    @Override
                    public void onFailed(ERR errMsg) {
                        // A transport failure only shows a toast; the dialog stays open and
                        // AddCartBack is not called.
                        CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }


    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_btn_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        // Unparseable text counts as 0 before NumTools.computerMinus works out the lower count, so
        // the field always ends up with a number.
        findViewById(R.id.iv_btn_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comnum = NumTools.computerMinus(context, goods, num);


                etIn.setText("" + comnum.num);
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        // Same pattern as minus, with NumTools.computerAdd working out the next allowed higher
        // count.
        findViewById(R.id.iv_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                try {
                    num = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comnum = NumTools.computerAdd(context, goods, num);


                etIn.setText("" + comnum.num);
                etIn.setSelection(etIn.getText().toString().length());
            }
        });
        // NoDoubleClickListener is used here so that quick repeated taps on the confirm button do
        // not send more than one add-cart request.
        findViewById(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                addCart();

            }
        });
    }


    /**
     * Keyboard hiding comes after the base dismiss so the soft keyboard opened for etIn does not
     * stay on screen.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, etIn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initData() {

    }

}
