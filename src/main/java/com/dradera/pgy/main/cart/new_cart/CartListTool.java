/*
 * Keeps the cart screen's flattened row list and its view in static fields, and derives from those
 * rows the lists, selection state and totals that the cart screen and its requests need. Each row
 * is a BaseCartBean whose itemType decides what baseBean holds: a CartGoods for PUTONG and SHIXIAO
 * rows, and a CartItem for ZUHE, ZEBAO and BIAOTI rows. The getters rebuild their results from the
 * stored list on every call, so setList or apply must run before any getter. setView must run
 * before upData or any request method that uses the view. Most request methods show the view's
 * loading state, submit through CommonApi, and call the view's refresh when the response code
 * matches.
 */
package com.dradera.pgy.main.cart.new_cart;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.app.MyApp;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.BaseCartBean;
import com.dradera.pgy.bean.common.CartItem;
import com.dradera.pgy.bean.common.CartPrice;
import com.dradera.pgy.bean.goods.CartGoods;
import com.dradera.pgy.bean.goods.MultiPrice;
import com.dradera.pgy.bean.goods.PlaceGoods;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.cart.bean.CheckGoods;
import com.dradera.pgy.main.cart.bean.ChoiceGoods;
import com.dradera.pgy.tools.Arith;
import com.dradera.pgy.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CartListTool {
    /**
     * Row type codes stored in BaseCartBean.itemType. CartListView assigns them and the getters
     * filter on them. BUT is added once, after all other rows.
     */
    public static final  int BIAOTI = 3;
    public static final  int PUTONG = 1;
    public static final  int ZUHE = 2;
    public static final  int SHIXIAO = 4;
    public static final  int ZEBAO = 5;
    public static final  int BUT = 100;

    /**
     * Shared by every instance and every static call. It is null until setList or apply runs, and
     * each getter iterates it directly.
     */
    private static List<BaseCartBean> cartList;
    /**
     * Set by setView and read by upData and by the request callbacks, which run later, so it must
     * still point at the shown view when a response arrives.
     */
    private static CartListView cart_list_view;

    public static List<BaseCartBean> getList() {
        return cartList;
    }

    //静态工厂方法
    public static CartListTool getInstance() {
        return new CartListTool();
    }

    /**
     * Replaces the shared list with an empty one, so the getters return empty results. Because the
     * field is static, the change is seen by every caller, not only by this instance.
     */
    public void apply(){
        cartList = new ArrayList<>();
    }

    public static void setList(List<BaseCartBean> list) {
        // Keeps the caller's list reference, so any later change the caller makes to that list
        // shows through every getter.
        cartList = list;
    }


    public static void setView(CartListView view) {
        cart_list_view = view;
    }

    /**
     * 获取普通商品列表
     * @return
     */
    public static List<CartGoods> getPtList() {
        // Flattens PUTONG rows and the goods inside each ZUHE row into one list, in row order.
        // ZEBAO packs are left out and handled as whole packs by getZhList. For example, rows
        // [BIAOTI, PUTONG a, ZUHE{b,c}, ZEBAO p] give [a, b, c].
        List<CartGoods> goodsList = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).itemType == PUTONG) {
                goodsList.add(((CartGoods) cartList.get(i).baseBean));
            }
            if (cartList.get(i).itemType == ZUHE) {
                goodsList.addAll(((CartItem) cartList.get(i).baseBean).getList());
            }
        }
        return goodsList;
    }


    /**
     * 获取套餐列表
     * @return
     */
    public static List<CartItem> getZhList() {
        List<CartItem> cartItems = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).itemType == ZEBAO) {
                cartItems.add((CartItem) cartList.get(i).baseBean);
            }
        }
        return cartItems;
    }

    /**
     * 获取失效商品列表
     * @return
     */
    public static List<CartGoods> getSxList() {
        List<CartGoods> goodsList = new ArrayList<>();
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).itemType == SHIXIAO) {
                goodsList.add((CartGoods) cartList.get(i).baseBean);
            }
        }
        return goodsList;
    }

    /**
     * 获取选中的商品
     * @return
     */
    public static List<CartGoods> getCheckList(){
        // Only a selection of 1 counts as checked. Checked goods come first. Then comes one built
        // CartGoods for each checked ZEBAO pack, carrying the pack id as id, the pack count as
        // temp number and an empty combination id, so that packs fit the goods-based lists built
        // from this one.
        List<CartGoods> goodsList = new ArrayList<>();
        for (int i = 0; i < getPtList().size(); i++) {
            CartGoods goods = getPtList().get(i);
            if (goods.getSelection()==1)
                goodsList.add(goods);
        }
        for (int i = 0; i < getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            if (cartItem.getSelection()==1){
                CartGoods cartGoods = new CartGoods();
                cartGoods.setFullCombinationId("");
                cartGoods.setBasketType(cartItem.getBasketType());
                cartGoods.setId(cartItem.getPackId());
                cartGoods.setCartTempNumber(cartItem.getPackNum());
                goodsList.add(cartGoods);
            }
        }
        return goodsList;
    }

    /**
     * 上传数据
     * @return
     */
    public static List<CheckGoods> getUpCheckList(){
        // Unlike getCheckList, this sends every goods row and every pack with its current
        // selection value, checked or not. upCheck passes the result to buildUpdateSelect. Packs
        // are sent with their pack id and an empty combination id.
        List<CheckGoods> goodsList = new ArrayList<>();
        for (int i = 0; i < getPtList().size(); i++) {
            CartGoods goods = getPtList().get(i);
            CheckGoods checkGoods = new CheckGoods(goods.getBasketType(),goods.getId(),goods.getSelection(),goods.getFullCombinationId());
            goodsList.add(checkGoods);
        }
        for (int i = 0; i < getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            CheckGoods checkGoods = new CheckGoods(cartItem.getBasketType(),cartItem.getPackId(),cartItem.getSelection(),"");
            goodsList.add(checkGoods);
        }
        return goodsList;
    }

    /**
     * 获取清空选中商品列表
     *
     * @return
     */
    public static List<ChoiceGoods> getClearList() {
        // getClearList and getOkList build the same entries from the checked list: basket type,
        // id, cart number and combination id.
        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
        for (int i = 0; i < getCheckList().size(); i++) {
            CartGoods goods = getCheckList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(), goods.getFullCombinationId());
            choiceGoodsList.add(choiceGoods);
        }
        return choiceGoodsList;
    }


    /**
     * 获取购物车选中列表
     * @return
     */
    public static List<ChoiceGoods> getOkList() {
        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
        for (int i = 0; i < getCheckList().size(); i++) {
            CartGoods goods = getCheckList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(), goods.getFullCombinationId());
            choiceGoodsList.add(choiceGoods);
        }
        return choiceGoodsList;
    }
/**
 * 获取收藏商品Id列表
 * @return
 */
public static List<Integer> getCollectList(){
    // One id per checked goods row, in getCheckList order; a checked pack (getCheckList's
    // synthetic goods, with no cart goods id) is no goods and is left out. An empty result makes
    // addCollect show a toast instead of sending a request.
    List<Integer> goodsIdList=new ArrayList<>();
    for (int i = 0; i < getCheckList().size(); i++) {
        CartGoods cartGoods = getCheckList().get(i);
        if (cartGoods.getCartGoodsId() != 0)
            goodsIdList.add(Integer.valueOf(cartGoods.getCartGoodsId()));
    }
    return goodsIdList;
}

    /**
     * 获取清空失效商品列表
     * @return
     */
    public static List<ChoiceGoods> getClearSXList(){
        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
        for (int i = 0; i < getSxList().size(); i++) {
            CartGoods goods = getSxList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(), goods.getFullCombinationId());
            choiceGoodsList.add(choiceGoods);
        }
        return choiceGoodsList;
    }

    /**
     * 获取优惠券商品列表
     * @return
     */
    public static List<ChoiceGoods> getYHJList() {
        // Uses the ChoiceGoods constructor that takes price and goods labels in place of the
        // combination id.
        List<ChoiceGoods> choiceGoodsList = new ArrayList<>();
        for (int i = 0; i < getCheckList().size(); i++) {
            CartGoods goods = getCheckList().get(i);
            ChoiceGoods choiceGoods = new ChoiceGoods(goods.getBasketType(), goods.getId(), goods.getCartNumber(),goods.getPrice(),goods.getGoodsLabels());
            choiceGoodsList.add(choiceGoods);
        }
        return choiceGoodsList;
    }

    /**
     * 是否全选
     * @return
     */
    public static boolean isCheckAll(){
        // With no goods and no packs there is nothing to select, so the all-checked state is
        // false.
        if (ListUtils.isEmpty(getPtList())&&ListUtils.isEmpty(getZhList()))
            return false;
        // Only a selection of 0 clears the flag here, while getCheckList counts only 1 as checked.
        // For example, one goods and one pack that both have selection 1 give true.
        boolean isCheck  = true;
        for (int i = 0; i < getPtList().size(); i++) {
            CartGoods goods = getPtList().get(i);
            if (goods.getSelection()==0){
                isCheck = false;
                break;
            }
        }

        for (int i = 0; i < getZhList().size(); i++) {
            CartItem cartItem = getZhList().get(i);
            if (cartItem.getSelection()==0){
                isCheck = false;
                break;
            }
        }
        return isCheck;
    }

    /**
     * 获取累计金额
     * @return
     */
    public static CartPrice getAllPrice(){
        // The price field sums everything checked. couPrice sums only the coupon-enabled parts of
        // checked goods rows, and packs never add to it.
        CartPrice cartPrice = new CartPrice();
        for (int i = 0; i < getPtList().size(); i++) {
            CartGoods goods = getPtList().get(i);
            if (goods.getSelection()==1){
                // With no price tiers, the unit price comes from getNumPrice for the temp quantity
                // and is multiplied by that quantity. For example, temp number 3 with
                // getNumPrice(3) at 2.5 adds 7.5.
                if (ListUtils.isEmpty(goods.getMultiPrice())){
                    cartPrice.price = Arith.add(cartPrice.price,Arith.mul((goods.getNumPrice(goods.getCartTempNumber())),goods.getCartTempNumber()));
                    if (goods.isCouponEnabled())
                        cartPrice.couPrice  = Arith.add(cartPrice.couPrice,Arith.mul((goods.getNumPrice(goods.getCartTempNumber())),goods.getCartTempNumber()));


                }else {
                    // With tiers, each entry's price and number strings are parsed and multiplied,
                    // and the temp quantity is not used. For example, tiers (10, 2) and (8, 5) add
                    // 20 + 40 = 60. parseDouble throws NumberFormatException on text that is not a
                    // number.
                    for (int j = 0; j < goods.getMultiPrice().size(); j++) {
                        double price=Double.parseDouble(goods.getMultiPrice().get(j).getPrice());
                        double number= Double.parseDouble(goods.getMultiPrice().get(j).getNumber());
                        cartPrice.price = Arith.add(cartPrice.price,Arith.mul((price),number));
                        if (goods.getMultiPrice().get(j).isCouponEnabled())
                            cartPrice.couPrice  = Arith.add(cartPrice.couPrice,Arith.mul((price),number));
                    }
                }

                // Each gift line adds quantity times gift price. It counts toward couPrice by the
                // parent goods' coupon flag, not by any flag of the gift.
                if (goods.getGiftGoodsViews()!=null&&goods.getGiftGoodsViews().size()>0){
                    for (int j = 0; j < goods.getGiftGoodsViews().size(); j++) {
                        PlaceGoods.GiftGoods giftGoods = goods.getGiftGoodsViews().get(j);
                        cartPrice.price = Arith.add(cartPrice.price,Arith.mul(giftGoods.getGiveawayQuantity(),giftGoods.getGiftPrice()));
                        if (goods.isCouponEnabled())
                            cartPrice.couPrice  = Arith.add(cartPrice.couPrice,Arith.mul(giftGoods.getGiveawayQuantity(),giftGoods.getGiftPrice()));
                    }
                }

            }
        }

        for (int i = 0; i < getZhList().size(); i++) {
            CartItem item = getZhList().get(i);
            if (item.getSelection()==1){
                // A checked pack adds cart number times price for each goods inside it. Goods
                // inside ZUHE rows were already priced in the loop above, through getPtList.
                for (int j = 0; j < item.getList().size(); j++) {
                    cartPrice.price = Arith.add(cartPrice.price,Arith.mul((item.getList().get(j).getCartNumber()),item.getList().get(j).getPrice()));
                }
            }
        }
        return cartPrice;
    }


    /**
     * 刷新列表
     */
    public static void upData(){
        // Redraws from the adapter's current data without making a new request.
        cart_list_view.getAdapter().notifyDataSetChanged();
    }
    
    /**
     * 上传选中状态
     */
    public static void upCheck(List<CheckGoods> goodsList){
        // The loading view is hidden here only on a rejected response or a failed request. The
        // matching-code branch calls refresh instead.
        cart_list_view.showLoadingView();
        CommonApi.buildUpdateSelect(goodsList).submit(
                new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        if (stringResponseData.getCode().equals("000000")) {
                            cart_list_view.refresh();
                        }else {
                            cart_list_view.hideLoadingView();
                            CmToast.showLong(MyApp.getInstance(),stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        cart_list_view.hideLoadingView();
                        CmToast.showLong(MyApp.getInstance(), "商品勾选失败,请检查网络");
                    }

                    @Override
                    public void onStart() {

                    }
                }
        );
    }

    public static void updateNum(CartGoods cartGoods){
        cart_list_view.showLoadingView();
        // Sends the goods' temp quantity. A rejected change still calls refresh so the list is
        // reloaded, and it also hides loading and shows the server's message.
        CommonApi.buildUpdateCartGNumApi(cartGoods,cartGoods.getCartTempNumber()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode().equals("000000")) {
                    cart_list_view.refresh();
                }else {
                    cart_list_view.refresh();
                    cart_list_view.hideLoadingView();
                    CmToast.showLong(MyApp.getInstance(),stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                cart_list_view.hideLoadingView();
                CmToast.showLong(MyApp.getInstance(), "数量修改失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * 删除选中的商品
     */
    public static void clearItem(List<ChoiceGoods> choiceGoodsList) {
        cart_list_view.showLoadingView();
        // Same flow as upCheck, applied to deleting the given entries.
        CommonApi.buildDellCartGoodsApi(choiceGoodsList).submit(
                new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        if (result.getCode().equals("000000")) {
                            cart_list_view.refresh();
                        }else {
                            cart_list_view.hideLoadingView();
                            CmToast.showLong(MyApp.getInstance(),result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        cart_list_view.hideLoadingView();
                        CmToast.showLong(MyApp.getInstance(), "删除失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                }
        );
    }

    /**
     * 收藏
     */
    public static void addCollect(){
        // Never uses cart_list_view and shows no loading state, and it reports each outcome only
        // by toast.
        List<Integer>goodsId=CartListTool.getCollectList();
        if (goodsId.size()<=0) {
            CmToast.showLong(MyApp.getInstance(),"暂无选择商品");
        }else{
            CommonApi.buildGoodsCollectApi(1,1,goodsId,null).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> stringResponseData) {
                    if (stringResponseData.getCode().equals("000000")){
                        CmToast.showLong(MyApp.getInstance(),"收藏成功");
                    }else{
                        CmToast.showLong(MyApp.getInstance(),stringResponseData.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(MyApp.getInstance(),"收藏失败,请检查网络是否通畅");
                }

                @Override
                public void onStart() {

                }
            });
        }
    }
}
