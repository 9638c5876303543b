/*
 * Compound view for one combination-package cart row: a header with checkbox, delete button,
 * quantity stepper, item count and summed total, over a nested list of the package's goods.
 * CartNewAdpater calls setData on each bind, storing the adapter, row position and CartItem that
 * every listener reads, so no listener works before the first setData. The checkbox, delete and
 * typed quantity go straight to CartListTool. The +/- buttons change the pack count locally,
 * redraw the row at once and send the new count 800 ms after the last tap through a shared Timer
 * field.
 */
package com.dradera.pgy.main.cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.toast.ToastUtils;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.dialog.NumInputPop;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;
import com.dradera.pgy.main.cart.new_cart.CartListTool;
import com.dradera.pgy.main.cart.new_cart.CartNewAdpater;
import com.dradera.pgy.tools.Arith;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CartBaoView extends BaseXViewGroup {


    private ImageView iv_btn_clear, iv_btn_cut, iv_btn_add;
    private TextView et_num_in, cb_title,cb_numstr,cb_allprice;
    private RecyclerView cart_bao_re;
    /**
     * This starts as an empty list so the adapter exists before any data arrives. setData later
     * replaces it with the CartItem's own list.
     */
    private List<CartGoods> beanList;//适配器数据
    private CartBaoAdapter adpater;
    private ImageView check_0;
    private CartNewAdpater cartNewAdpater;
    private int index;
    private CartItem cartItem;
    private Timer timer;

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        // The adapter is created here because iniView attaches it to the RecyclerView, so it must
        // already exist at that point.
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adpater = new CartBaoAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        iv_btn_clear = findViewById(R.id.iv_btn_clear);
        iv_btn_cut = findViewById(R.id.iv_btn_cut);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        et_num_in = findViewById(R.id.et_num_in);
        cb_title = findViewById(R.id.cb_title);
        check_0 = findViewById(R.id.check_0);
        cb_numstr = findViewById(R.id.cb_numstr);
        cb_allprice = findViewById(R.id.cb_allprice);
        cart_bao_re = findViewById(R.id.cart_bao_re);
        cart_bao_re.setAdapter(adpater);
        cart_bao_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_btn_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // getContext() must be an Activity, or the casts here and in the other listeners
                // throw ClassCastException.
                DialogUI.createHint((Activity) getContext(), "温馨提示", "是否确认删除该商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
                        // Deletion sends a single ChoiceGoods built from the pack's basket type,
                        // pack id and selection, with an empty final argument.
                        choiceGoodsList.add(new ChoiceGoods(cartItem.getBasketType(), cartItem.getPackId(), cartItem.getSelection(),""));
                        CartListTool.clearItem(choiceGoodsList);
                    }
                });
            }
        });
        check_0.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This flips 1 to 0 and any other value to 1. It changes the shared CartItem in
                // place before asking CartListTool to refresh the checked state.
                cartItem.setSelection(cartItem.getSelection() == 1 ? 0 : 1);
                CartListTool.upCheck(CartListTool.getUpCheckList());
            }
        });
        et_num_in.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup opens at the current pack count. With minimum 1 and quantity 10,
                // entering 0 or 11 shows a toast and changes nothing.
                NumInputPop.newInstance((Activity) getContext(), cartItem.getPackNum(), new NumInputPop.OnNumCallback() {
                    @Override
                    public void onBack(int num) {
                        if (num < cartItem.getMinimum()) {
                            ToastUtils.show("最少购买" + cartItem.getMinimum() + "份");
                            return;
                        }
                        if (num > cartItem.getQuantity()) {
                            ToastUtils.show("最多购买" + cartItem.getQuantity() + "份");
                            return;
                        }
                        cartItem.setPackNum(num);
                        // The update carries only the basket type, the pack id as the goods id,
                        // the new pack count and an empty fullCombinationId.
                        CartGoods cartGoods = new CartGoods();
                        cartGoods.setFullCombinationId("");
                        cartGoods.setBasketType(cartItem.getBasketType());
                        cartGoods.setId(cartItem.getPackId());
                        cartGoods.setCartTempNumber(cartItem.getPackNum());
                        CartListTool.updateNum(cartGoods);
                    }
                }).show();
            }
        });

        // This uses a plain click listener rather than NoDoubleClickListener so rapid taps each
        // count. The Timer below collapses them into one update.
        iv_btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = cartItem.getPackNum();
                // The count never goes below the minimum. With minimum 2 and a count of 2, a tap
                // only shows the toast.
                if (num <= cartItem.getMinimum()) {
                    ToastUtils.show("最少购买" + cartItem.getMinimum() + "份");
                    return;
                }
                num--;
                cartItem.setPackNum(num);
                // The row is redrawn at once, so the new count is visible before the server update
                // is sent.
                cartNewAdpater.notifyItemChanged(index);
                // A pending send is cancelled, so only the last tap within 800 ms sends an update.
                // Three taps 300 ms apart send one update, 800 ms after the third, with the final
                // count.
                if (timer != null) {
                    timer.cancel();
                }
                // The task holds its own Timer in `own`, so it cancels that Timer even after the
                // field has been replaced by a newer tap.
                final Timer own = timer = new Timer();
                own.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This is the Timer's only task, so its thread ends with it.
                        own.cancel();
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // cartItem is read when the timer fires, so the update carries the
                                // count left by the latest tap.
                                CartGoods cartGoods = new CartGoods();
                                cartGoods.setFullCombinationId("");
                                cartGoods.setBasketType(cartItem.getBasketType());
                                cartGoods.setId(cartItem.getPackId());
                                cartGoods.setCartTempNumber(cartItem.getPackNum());
                                CartListTool.updateNum(cartGoods);
                            }
                        });

                    }
                }, 800);


            }
        });

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = cartItem.getPackNum();
                // This mirrors the cut button: the count is capped at getQuantity. With quantity
                // 10 and a count of 10, a tap only shows the toast.
                if (num >= cartItem.getQuantity()) {
                    ToastUtils.show("最多购买" + cartItem.getQuantity() + "份");
                    return;
                }
                num++;
                cartItem.setPackNum(num);
                cartNewAdpater.notifyItemChanged(index);

                if (timer != null) {
                    timer.cancel();
                }
                final Timer own = timer = new Timer();
                own.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        own.cancel();
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CartGoods cartGoods = new CartGoods();
                                cartGoods.setFullCombinationId("");
                                cartGoods.setBasketType(cartItem.getBasketType());
                                cartGoods.setId(cartItem.getPackId());
                                cartGoods.setCartTempNumber(cartItem.getPackNum());
                                CartListTool.updateNum(cartGoods);
                            }
                        });

                    }
                }, 800);

            }
        });

    }



    /**
     * Called on every bind of a package row. It stores what the listeners need, then refreshes the
     * header and the nested list. getList must be non-null, because its size is read straight
     * away.
     */
    public void setData(CartNewAdpater cartNewAdpater,int index,CartItem cartItem) {
        this.cartNewAdpater = cartNewAdpater;
        this.index = index;
        this.cartItem = cartItem;
        et_num_in.setText(cartItem.getPackNum() + "");
        cb_title.setText(cartItem.getMsg());
        check_0.setImageResource(cartItem.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        // The count is the number of goods entries in the package, not the pack quantity.
        cb_numstr.setText(cartItem.getList().size()+"");
        double all = 0;
        for(int i =0;i<this.cartItem.getList().size();i++){
            // The total is the sum of cartNumber × price over the package's goods, built up
            // through Arith. For example, 2 × 3.5 plus 1 × 4.2 gives 11.2.
            all = Arith.add(all,Arith.mul(this.cartItem.getList().get(i).getCartNumber(),this.cartItem.getList().get(i).getPrice()));

        }
        // The double is printed with plain string conversion, so 10 shows as "10.0" with no
        // currency formatting.
        cb_allprice.setText(all+"");
        beanList = cartItem.getList();
        // setNewData swaps the nested adapter's data for the CartItem's list and redraws the
        // nested rows.
        adpater.setNewData(beanList);
    }
}
