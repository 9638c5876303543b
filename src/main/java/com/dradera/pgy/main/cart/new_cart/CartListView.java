/*
 * Fetches the cart, turns the server's CartItem groups into the typed rows that CartListTool
 * keeps, and shows them through its adapter. httpRequestData ignores the page number and loads the
 * cart with a single request. On a matching code it stores the rows with CartListTool.setList,
 * shows them, and then updates the fragment's check-all state, price and message. setFragment must
 * have run before any response arrives, because both callbacks write cartFragment.isUpData. When
 * there are no rows, an empty view is shown with a button that opens MainActivity.
 */
package com.dradera.pgy.main.cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.BaseCartBean;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.MainActivity;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CartListView extends BaseLitsViewGroup {
    /**
     * Set by setFragment and read by both request callbacks.
     */
    private NewCartFragment cartFragment;

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with no data. Rows arrive through simpleRequestData after each fetch.
        return new CartNewAdpater(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildCartApi().submit(
                new RequestBack<ResponseData<List<CartItem>>>() {

                    @Override
                    public void onSuccess(ResponseData<List<CartItem>> listResponseData) {
                        // Loading is hidden and isUpData cleared before the code check, so these
                        // two steps happen for both matching and rejected responses.
                        hideLoading();
                        cartFragment.isUpData = false;
                        if (listResponseData.getCode().equals("000000")) {
                            setIsEmpty(false);
                            List<BaseCartBean> cartBeen = new ArrayList<>();
                            List<CartGoods> sxList = new ArrayList<>();
                            // An empty cart goes on with no rows, so the old rows, price and
                            // selection are cleared and the empty view shows.
                            List<CartItem> content = ListUtils.isEmpty(listResponseData.getContent()) ? new ArrayList<CartItem>() : listResponseData.getContent();
                            for (CartItem cartItem : content) {
                                List<CartGoods> cartGoods = new ArrayList<>();
                                List<CartGoods> cartGoodsList = cartItem.getList();
                                // Moves goods with basket status 1 out of the item's own list into
                                // sxList, and copies the rest into cartGoods. After remove, the
                                // next goods shifts into index j, so j-- keeps it from being
                                // skipped. For [a, b(status 1), c], b is removed at j=1, c moves
                                // to index 1, and c is read on the next pass.
                                for (int j = 0; j < cartGoodsList.size(); j++) {
                                    if (cartGoodsList.get(j).getBasketStatus()==1){
                                        sxList.add(cartGoodsList.get(j));
                                        cartGoodsList.remove(j);
                                        j--;
                                    }else{
                                        cartGoods.add(cartGoodsList.get(j));
                                    }
                                }
                                // Types 1 and 2 each become one ZUHE row, and type 3 becomes one
                                // ZEBAO row. Each of these rows holds the whole CartItem, whose
                                // list now has only valid goods, and an item left with no goods
                                // gets no row. Any other type gives one BIAOTI title row for the
                                // item, then one PUTONG row for each valid goods.
                                switch (cartItem.getCombinationType()){
                                    case 1:
                                    case 2:
                                        if (!ListUtils.isEmpty(cartGoodsList)){
                                            BaseCartBean cartBean=new BaseCartBean(CartListTool.ZUHE);
                                            cartBean.baseBean = cartItem;
                                            cartBeen.add(cartBean);
                                        }
                                        break;
                                    case 3:
                                        if (!ListUtils.isEmpty(cartGoodsList)) {
                                            BaseCartBean cartBean = new BaseCartBean(CartListTool.ZEBAO);
                                            cartBean.baseBean = cartItem;
                                            cartBeen.add(cartBean);
                                        }
                                        break;
                                    default:
                                        if (!ListUtils.isEmpty(cartGoods)){
                                            //标题
                                            BaseCartBean titleBean=new BaseCartBean(CartListTool.BIAOTI);
                                            titleBean.baseBean = cartItem;
                                            cartBeen.add(titleBean);
                                            //普通商品
                                            for (int k=0;k<cartGoods.size();k++){
                                                BaseCartBean goodsBean=new BaseCartBean(CartListTool.PUTONG);
                                                goodsBean.baseBean = cartGoods.get(k);
                                                cartBeen.add(goodsBean);
                                            }
                                        }

                                }
                            }

                            //失效商品
                            if (!ListUtils.isEmpty(sxList)){
                                // Invalid goods from every item are gathered at the end under one
                                // built title item, each goods as a SHIXIAO row.
                                CartItem cartItem=new CartItem();
                                cartItem.setColor("#bebebe");
                                cartItem.setTag("失效");
                                cartItem.setMsg("商品已失效");
                                BaseCartBean titleBean = new BaseCartBean(CartListTool.BIAOTI);
                                titleBean.baseBean = cartItem;
                                cartBeen.add(titleBean);
                                for (int j = 0; j < sxList.size(); j++) {
                                    BaseCartBean goodsBean=new BaseCartBean(CartListTool.SHIXIAO);
                                    goodsBean.baseBean = sxList.get(j);
                                    cartBeen.add(goodsBean);
                                }
                            }

                            if (!ListUtils.isEmpty(cartBeen)){
                                // Added last, and only when at least one row exists, so an empty
                                // cart keeps an empty list.
                                cartBeen.add(new BaseCartBean(CartListTool.BUT));
                            }
                            // Must come before getAllPrice runs, because getAllPrice reads the
                            // list stored in CartListTool.
                            CartListTool.setList(cartBeen);
                            simpleRequestData(CartListTool.getList(),0,0);
                            //设置是否全选
                            cartFragment.showCheckAll();
                            //设置金额
                            cartFragment.setPrice(CartListTool.getAllPrice());

                            cartFragment.getUpDataMsg();

                        } else {
                            // A rejected response shows the empty state and the server's message,
                            // and setList is not called, so the rows stored in CartListTool stay
                            // as they were.
                            setIsEmpty(true);
                            CmToast.showLong(getContext(), listResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request shows the empty state and clears isUpData. It also
                        // leaves CartListTool's stored rows unchanged.
                        setIsEmpty(true);
                        cartFragment.isUpData = false;
                        hideLoading();
                        CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                }
        );
    }

    public void setFragment(NewCartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }
    private View getEmpView() {
        View emptyView = View.inflate(getContext(), R.layout.layout_list_empty_cart, null);
        TextView tv_ok = emptyView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MainActivity.start(getContext(),0);
            }
        });
        return emptyView;
    }

}
