/*
 * Displays one goods list row as a self-contained view. setData stores the goods, fills the text
 * fields, and passes the goods to the image, add, price and tab child views. It then applies
 * GoodsStateClass rules to the title, group-buy limit, expiry, insurance and error views. The
 * stored goods is what the two click listeners send to getListener().onCallback, with START_DEL
 * for a row tap and START_CART for an add-button tap. When a BaseViewHolder is passed, the same
 * two ids are also registered as adapter child clicks.
 */
package com.dradera.pgy.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsItemView extends BaseXViewGroup {

    /**
     * Callback codes the listener receives. START_DEL means the row was tapped and START_CART
     * means the add view was tapped.
     */
    public static final int START_DEL  = 101;
    public static final int START_CART = 102;
    private TextView              regm_pt_xg;
    private TextView              regmn_cj;
    private TextView              regmn_gg;
    private TextView              regmn_name;
    private TextView              regmn_syu;
    private TextView              regmn_xq;
    private GoodsAddView          regmn_add_view;
    private GoodsPriceView        regmn_price_view;
    private GoodsTabView          regmn_tabs_view;
    private GoodsStateImgView     regmn_img_view;
    private TextView              regmn_ybbm;
    private TextView              regmn_yb;
    private LinearLayout          regmn_lyout;
    private TextView              regmn_zyy_tip;
    private ImageView             regmn_img_error;
    /**
     * The goods from the last setData call. It is null before the first bind, so a tap before
     * binding passes null to the callback.
     */
    private Goods goods;

    public GoodsItemView(Context context) {
        super(context);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_goods_new;
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_cj = findViewById(R.id.regmn_cj);
        regmn_gg = findViewById(R.id.regmn_gg);
        regmn_xq = findViewById(R.id.regmn_xq);
        regm_pt_xg = findViewById(R.id.regmn_pt_xg);
        regmn_name = findViewById(R.id.regmn_name);
        regmn_syu = findViewById(R.id.regmn_syu);
        regmn_yb = findViewById(R.id.regmn_yb);
        regmn_ybbm = findViewById(R.id.regmn_ybbm);
        regmn_lyout = findViewById(R.id.regmn_lyout);
        regmn_zyy_tip = findViewById(R.id.regmn_zyy_tip);
        regmn_img_error = findViewById(R.id.regmn_img_error);
        regmn_add_view = findViewById(R.id.regmn_add_view);
        regmn_price_view = findViewById(R.id.regmn_price_view);
        regmn_tabs_view = findViewById(R.id.regmn_tabs_view);
        regmn_img_view = findViewById(R.id.regmn_img_view);
    }

    @Override
    public void initListener() {
        super.initListener();
        regmn_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The goods is read from the field when the tap happens, so the callback always
                // gets the latest bound item.
                getListener().onCallback(START_DEL,goods);
            }
        });
        regmn_add_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(START_CART,goods);
            }
        });
    }

    public void setData(Goods goods, BaseViewHolder helper) {
        this.goods = goods;
        // One try covers every step. An exception anywhere is logged through LogUtils and the
        // remaining steps are skipped, leaving the row partly bound.
        try {
            // A null helper skips adapter click registration; the view's own listeners from
            // initListener are set either way.
            if (null != helper)
                helper.addOnClickListener(R.id.regmn_lyout, R.id.regmn_add_view);//设置点击  View 上的 id
            regmn_name.setText(goods.getName());
            regmn_cj.setText(TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName());
            regmn_gg.setText("规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
            regmn_xq.setText("效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
            regmn_img_view.setData(goods);
            regmn_add_view.setCartData(goods);
            regmn_price_view.showStatePrice(goods);
            regmn_tabs_view.setTabList(goods);
            // The flag returned here is ignored; only its effect on regmn_zyy_tip is kept.
            GoodsStateClass.show_quanhou(goods, regmn_zyy_tip);
            // show_title runs after the name text is set, so any change it makes takes precedence.
            GoodsStateClass.show_title(goods, regmn_name);
            GoodsStateClass.show_ptxg(goods, regm_pt_xg, regmn_syu);
            GoodsStateClass.show_xiaoqi(goods, regmn_xq);
            // Insurance info is handled only in this view; GoodsItemClass.setNewGoodsItem does not
            // call show_yibao.
            GoodsStateClass.show_yibao(goods, regmn_yb, regmn_ybbm);
            GoodsStateClass.show_error(goods, regmn_img_error);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
