/*
 * Shows the detail page for one product. On the first onCreateView it binds the views and wires
 * the banner and retry listeners, then sends three separate requests: product detail,
 * recommendations and the HTML description. A detail response goes through setData into updateUi,
 * which fills the media banner, the price and promotion rows, the stock and quantity editor and
 * the attribute table, and then requests coupons. The shared state is goods (null until the detail
 * arrives, and read by the click handlers and the coupon callback), goodsId from the arguments,
 * and the data list shared with the banner adapter. The quantity buttons and add-to-cart work
 * through NumTools and the GoodNumChange that updateInNum creates.
 */
package com.dradera.pgy.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.LadderPrice;
import com.dradera.pgy.bean.base.PageResult;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.base.UserData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.bean.common.GoodsMedia;
import com.dradera.pgy.bean.common.GoodsWords;
import com.dradera.pgy.bean.common.HomeUnit;
import com.dradera.pgy.bean.goods.Goods;
import com.dradera.pgy.bean.goods.GoodsDetail;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.dialog.CSDialog;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.goods.DragImgActivity;
import com.dradera.pgy.module.goods.adapter.MideaAdapter;
import com.dradera.pgy.module.goods.adapter.RecommendAdapter;
import com.dradera.pgy.module.goods.pop.GoodsJoinPop;
import com.dradera.pgy.module.product.GoodListActivity;
import com.dradera.pgy.module.relation.RelationDetailActivity;
import com.dradera.pgy.tools.BankTools;
import com.dradera.pgy.tools.GoodNumChange;
import com.dradera.pgy.tools.NumTools;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.item.GoodsDelPriceView;
import com.dradera.pgy.tools.item.GoodsLeftImgView;
import com.dradera.pgy.tools.item.GoodsTabView;
import com.dradera.pgy.tools.xx_tool.JSONTools;
import com.dradera.pgy.tools.xx_tool.OnAppListener;
import com.dradera.pgy.tools.xx_tool.xxbase.http.PublicHttp;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;
import com.dradera.pgy.ui.activits.CartActivity;
import com.dradera.pgy.views.TextBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品详细
public class GoodFragment extends Fragment
{
    /**
     * The annotated views are injected by ButterKnife.bind in onCreateView and are null before
     * that call.
     */
    @BindView(R.id.v_banner)
    Banner           banner;
    @BindView(R.id.tv_img_num)
    TextView         tvImgNum;
    @BindView(R.id.goods_tabs_view)
    GoodsTabView     goods_tabs_view;
    @BindView(R.id.goods_limg_view)
    GoodsLeftImgView goods_limg_view;
    @BindView(R.id.goods_del_msg)
    TextView         goods_del_msg;
    @BindView(R.id.goods_dprice_view)
    GoodsDelPriceView goods_dprice_view;
    /**
     * Filled by getCouponList once the detail has loaded; it is given an empty list when the
     * coupon request fails.
     */
    @BindView(R.id.del_coupon_view)
    GdelCouponView del_coupon_view;


    @BindView(R.id.rv_recommend)
    RecyclerView    rvRecommend;
    @BindView(R.id.tl_content)
    TableLayout     tlContent;
    /**
     * Receives HTML from getText; its container detailLyout is made visible only when the text is
     * not blank.
     */
    @BindView(R.id.del_web)
    GDelHtmlView    del_web;
    /**
     * Holds the purchase quantity as text. updateInNum sets it to the NumTools minimum, and
     * addCart and the plus/minus buttons parse it back to an int.
     */
    @BindView(R.id.et_num_in)
    EditText        etNumIn;
    @BindView(R.id.tv_stock)
    TextView        tvStock;
    @BindView(R.id.tv_buy_fixed)
    TextView        tvBuyFixed;
    @BindView(R.id.tv_buy_efftext)
    TextView        tvbuyEfftext;
    @BindView(R.id.tv_buy_spetext)
    TextView        tvbuySpetext;
    @BindView(R.id.tv_name)
    TextView        tvName;
    /**
     * Shows the purchase-limit text only when restriction is on and the maximum is above zero;
     * otherwise it is set to empty.
     */
    @BindView(R.id.tv_maxBuy)
    TextView        tvXG;
    @BindView(R.id.tv_btn_addcart)
    TextView        tvBtnAddCart;
    @BindView(R.id.tv_cart)
    TextView        tvCart;

    /**
     * When the ladder rows are rebuilt, the first child of this layout is kept and every child
     * after index 0 is replaced.
     */
    @BindView(R.id.ll_ladder_price)
    LinearLayout  llLadderPrice;
    @BindView(R.id.ll_ladder_price_cost)
    LinearLayout  llLadderPriceCost;
    @BindView(R.id.ll_price_shop)
    LinearLayout  llPriceShop;
    @BindView(R.id.ll_coupon_info)
    LinearLayout  llCouponInfo;
    @BindView(R.id.tv_ladder_price_cost)
    TextView      tvLadderPriceCost;
    @BindView(R.id.ll_buy_fixed)
    LinearLayout  llBuyFixed;
    @BindView(R.id.ll_buy_spe)
    LinearLayout  llbuySpe;
    @BindView(R.id.tv_price_shop)
    TextView      tvPriceShop;
    @BindView(R.id.tv_coupon_price)
    TextView      tvCouponPrice;
    @BindView(R.id.detail_lyout)
    LinearLayout  detailLyout;
    @BindView(R.id.ll_recommend)
    LinearLayout  llRecommend;
    @BindView(R.id.ll_activit_info)
    LinearLayout  llActivitInfo;
    @BindView(R.id.ll_activit_cx)
    LinearLayout  llActivitCx;
    @BindView(R.id.ll_activit_bpj)
    LinearLayout  llActivitBpj;
    @BindView(R.id.tv_activit_cx_title)
    TextView llactivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.ll_activit_zhg)
    LinearLayout  llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView      tvActivitZhg;
    @BindView(R.id.ll_activit_pp)
    LinearLayout  llActivitPP;
    @BindView(R.id.img_activit_pp)
    ImageView     imgActivitPP;
    @BindView(R.id.tv_activit_pp_text)
    TextView      tvActivitPPtext;
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout  llactivitPPlyout;

    /**
     * Cached so that a later onCreateView returns the same hierarchy without binding, wiring
     * listeners or loading data again.
     */
    private View           rootView;
    private DefaultLoadView loadView;
    private MideaAdapter   mideaAdapter;
    /**
     * The same list object is passed to MideaAdapter and to banner.setDatas; updateUi clears and
     * refills it in place.
     */
    private List<Object>   data                = new ArrayList<>();
    /**
     * Set to 1 in updateChangeCollect and back to 0 in both the success and failure callbacks;
     * taps arriving while it is 1 are dropped.
     */
    private int            changeCollect       = 0; //0空闲，1正在请求
    /**
     * Null until the first successful detail response reaches setData.
     */
    private GoodsDetail    goods;
    /**
     * Read from the arguments in onCreate: -1 when the key is absent, and it stays 0 when there is
     * no arguments bundle.
     */
    private int            goodsId;
    private RecommendAdapter recommendAdapter;
    /**
     * Recreated on each updateInNum; addCart compares the typed number with its getLastNum to pick
     * the direction of adjustment.
     */
    private GoodNumChange    goodNumChange;


    /**
     * Stores the id in the fragment arguments under "goodsId", so it is kept when the fragment is
     * recreated; onCreate reads it back.
     */
    public static GoodFragment newInstance(int id)
    {
        Bundle     args     = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("goodsId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The null check makes the setup run only once per fragment instance, even if the system
        // asks for the view again.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    private void initView()
    {
        // The load view is looked up by hand rather than through ButterKnife, and must exist
        // before initListener attaches the retry callback.
        loadView = rootView.findViewById(R.id.v_load);
        // The adapter holds the data field itself, so later clear/addAll calls on that list change
        // what it sees.
        mideaAdapter = new MideaAdapter(getContext(), banner, data);
        banner.setAdapter(mideaAdapter);
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The recommendation strip scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
    }

    private void initListener()
    {
        banner.setOnBannerListener(new OnBannerListener()
        {
            @Override
            public void OnBannerClick(Object data, int position)
            {
               // Sends the whole goods object and the tapped position; when the product has a
               // video, position 0 is the video, because getBannerDatas puts it first.
               DragImgActivity.start(getContext(), goods, position);
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Converts the 0-based page into a 1-based counter, e.g. page 0 of 4 items shows
                // "1/4", and pauses any playing video when the page changes.
                tvImgNum.setText(position + 1 + "/" + banner.getRealCount());
                Jzvd.goOnPlayOnPause();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The retry on the load view repeats only the detail request, not the recommendation or
        // description requests.
        loadView.setLoadRefresh(() ->
        {
            refreshData();
        });
    }

    private void initData()
    {
        // The three requests do not depend on each other and may complete in any order; only the
        // detail path writes goods.
        refreshData();
        getRecommendGoods();
        getText();
    }

    //设置商品数据
    public void setData(GoodsDetail goods)
    {
        // Public so a caller can push a detail object directly; updateUi does nothing while goods
        // is null or the fragment has no context.
        this.goods = goods;
        updateUi();
    }

    private void updateUi()
    {
        Context context = getContext();
        if (goods == null)
        {
            return;

        }
        if (context == null)
        {
            return;
        }
        // Any status other than 1 is treated as off the shelf. A hint dialog is posted 300 ms
        // later, and the page is still filled below because there is no return. The right button
        // calls onBackPressed on the context cast to an Activity; the left button only dismisses.
        if (goods.getGoodsStatus() != 1)
        {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    DialogUI.createHintOne(getActivity(), "很遗憾，商品已经下架了", "返回", new DialogUI.OnClickBack()
                    {
                        @Override
                        public void onLeft(DialogInterface dialog)
                        {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRight(DialogInterface dialog)
                        {
                            ((Activity)context).onBackPressed();
                        }
                    });
                }
            }, 300);
        }


        // The list is refilled in place because the adapter holds this same list.
        data.clear();
        data.addAll(getBannerDatas(goods));
        banner.setDatas(data);
        // Resets the counter to the first page for the new media set.
        tvImgNum.setText("1/" + banner.getRealCount());
        banner.start();
        updateBaseInfo(context);
        updateInNum(context);
        // Insurance class and code are added only when they are non-empty. The map is appended to
        // the description list, so these rows render after the other attributes.
        Map<String, String> insuranceRows = new HashMap<>();
        if (!TextUtils.isEmpty(goods.getYbfl()))
        {
            insuranceRows.put("医保分类", goods.getYbfl());
        }
        if (!TextUtils.isEmpty(goods.getYbbh()))
        {
            insuranceRows.put("医保编码", goods.getYbbh());
        }
        goods.getDesc().add(insuranceRows);
        for (Map<String, String> map : goods.getDesc())
        {
            for (String key : map.keySet())
            {
                // Each key of each description map becomes one key/value row in the table. Because
                // HashMap order is not fixed, the two insurance rows may appear in either order.
                View    view       = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView keyText    = view.findViewById(R.id.tv_key);
                TextView valueText = view.findViewById(R.id.tv_val);
                keyText.setText(key);
                valueText.setText(map.get(key));
                tlContent.addView(view);
            }
        }
        // A favorite status of 1 draws the collected state; see updateCollect.
        updateCollect(context,goods.getFavoriteStatus());
    }

    /**
     * Shows or hides each optional block according to whether the goods fields carry usable
     * values, and fills its texts.
     */
    private void updateBaseInfo(Context context)
    {
        tvName.setText(goods.getName());
        goods_tabs_view.setTabDel(this.goods);
        goods_limg_view.setData(goods,80);
        goods_dprice_view.showStatePrice(goods);
        // When tiered pricing is present, the ladder rows and the cost row replace the single
        // price view, which is hidden.
        if (goods.getTieredPricingList() != null && goods.getTieredPricingList().size() > 0) //是否阶梯价格
        {
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            goods_dprice_view.setVisibility(View.GONE);
            // Counts down to index 1, so child 0 survives; e.g. with 4 children it removes indices
            // 3, 2 and 1.
            for (int i = llLadderPrice.getChildCount() - 1; i > 0; i--)
            {
                llLadderPrice.removeViewAt(i);
            }
            for (LadderPrice ladderPrice : goods.getTieredPricingList())
            {
                View     itemview      = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                TextView tvPrice       = itemview.findViewById(R.id.tv_price);
                TextView tvPriceNumber = itemview.findViewById(R.id.tv_num);
                tvPrice.setText(BankTools.showRmbMoney(ladderPrice.getPrice()));
                // Each tier shows its price and its threshold, e.g. quantity 10 gives "x≥10".
                tvPriceNumber.setText("x≥" + ladderPrice.getQuantity());
                llLadderPrice.addView(itemview);
            }
            // The cost row under the ladder shows the normal selling price.
            tvLadderPriceCost.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
        }
        else
        {
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
        }
        // Coupon and market prices are shown only when they are non-null and positive.
        if (goods.getCouponPrice() != null && goods.getCouponPrice() > 0)//是否有券
        {
            llCouponInfo.setVisibility(View.VISIBLE);
            tvCouponPrice.setText(BankTools.showRmbMoney(goods.getCouponPrice()));
        }
        else
        {
            llCouponInfo.setVisibility(View.GONE);
        }
        if (goods.getMarketPrice() != null && goods.getMarketPrice() > 0)//设置市场价
        {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(BankTools.showRmbMoney(goods.getMarketPrice()));
        }
        else
        {
            llPriceShop.setVisibility(View.GONE);
        }
        // The row needs both fields non-null. An empty expiration string prints "-", and dates
        // flagged by TimeTools.isGoodsSoon are drawn in color C1.
        if (goods.getExpirationDate() != null && goods.getSpecification() != null)//设置效期
        {
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格：" + goods.getSpecification());
            tvbuyEfftext.setText("效期："+(TextUtils.isEmpty(goods.getExpirationDate()) ? "-" :goods.getExpirationDate()));
            if(TimeTools.isGoodsSoon(goods.getExpirationDate()))
            {
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }
        }
        else
        {
            llbuySpe.setVisibility(View.GONE);
        }
        // The fixed-purchase row is always hidden by this method.
        llBuyFixed.setVisibility(View.GONE);
        if (goods.getLabel() != null)
        {
            // Labels containing both "4" and "17" show 促销, "4" alone shows 买赠, and "17" alone
            // shows 换购; each feeds the gift rule as text to the banner. With a non-null label that
            // matches none of these, the row's visibility is not touched.
            if (goods.getLabel().contains("4") && goods.getLabel().contains("17"))
            {//促销
                llActivitCx.setVisibility(View.VISIBLE);
                llactivitCxTitle.setText("促销");
                tbvActivitCx.setDatas(Arrays.asList(goods.getGiftRule() + ""));
                tbvActivitCx.startViewAnimator();
            }
            else if (goods.getLabel().contains("4"))
            {//买赠
                llActivitCx.setVisibility(View.VISIBLE);
                llactivitCxTitle.setText("买赠");
                tbvActivitCx.setDatas(Arrays.asList(goods.getGiftRule() + ""));
                tbvActivitCx.startViewAnimator();
            }
            else if (goods.getLabel().contains("17"))
            {//换购
                llActivitCx.setVisibility(View.VISIBLE);
                llactivitCxTitle.setText("换购");
                tbvActivitCx.setDatas(Arrays.asList(goods.getGiftRule() + ""));
                tbvActivitCx.startViewAnimator();
            }
        }
        else
        {
            llActivitCx.setVisibility(View.GONE);
        }
        // The subsidy row needs a positive coin value and a non-empty description.
        if (goods.getInVogueCoin()>0&&!TextUtils.isEmpty(goods.getInVogueDesc())) //是否有补贴价
        {
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setDatas(Arrays.asList(goods.getInVogueDesc()+""));
            tbvActivitBpj.startViewAnimator();
        }
        else
        {
            llActivitBpj.setVisibility(View.GONE);
        }
        // A label containing "18" together with a description shows the combination row, whose tap
        // is handled in onViewClicked.
        if(goods.getLabel()!=null&&goods.getLabel().contains("18")&&!TextUtils.isEmpty(goods.getDescription()))
        {//组合销售
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goods.getDescription());

        }
        else
        {
            llActivitZhg.setVisibility(View.GONE);
        }

        // The brand row needs both a brand name and a positive brand id; the same pair is checked
        // again when the row is tapped.
        if(!TextUtils.isEmpty(goods.getBrandName())&&goods.getBrandId()>0)
        {//品牌
            llActivitPP.setVisibility(View.VISIBLE);
            ImgDown.load(imgActivitPP,goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());

        }
        else
        {
            llActivitPP.setVisibility(View.GONE);
        }
    }

    public void updateInNum(Context context)
    {
        // Stock above 800 prints 充足 instead of the number, e.g. 801 shows 充足 and 800 shows "800".
        tvStock.setText("库存："+ (goods.getQuantity()>800?"充足":(goods.getQuantity()+"")));
        if (goods.getMaximum() > 0&&goods.isRestriction())
        {
            tvXG.setText("(限购" + goods.getMaximum() + ")");
        }
        else
        {
            tvXG.setText("");
        }
        // The starting quantity comes from NumTools.getInMinNum. A new GoodNumChange then watches
        // the edit text and is given the promotion maximum and goods_del_msg.
        etNumIn.setText("" + NumTools.getInMinNum(goods));
        goodNumChange = new GoodNumChange(context, etNumIn, goods);
        goodNumChange.setTJXG(goods.getPromotionMaximum(),goods_del_msg);
    }

    /**
     * A collect value of exactly 1 draws the filled icon and 已收藏; any other value draws the empty
     * icon and 收藏.
     */
    public void updateCollect(Context context,int collect)
    {
        if(context==null)
        {
            return;
        }
        if(collect!=1)
        {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect),null,null);
            tvCollect.setText("收藏");
        }
        else
        {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.icon_good_detail_collect),null,null);
            tvCollect.setText("已收藏");
        }
    }

    /**
     * Builds the banner items: an optional video entry first (type 1, with video and cover), then
     * one type-2 entry per picture using its watermark URL. This order sets the banner positions
     * used by the click listener.
     */
    private List<GoodsMedia> getBannerDatas(GoodsDetail goods)
    {
        List<GoodsMedia> data = new ArrayList<>();
        if (goods.getHasVideo() == 1)
        {
            data.add(new GoodsMedia(1, "", goods.getVideo(), goods.getCover()));
        }
        for (Goods.Img img : goods.getPictures())
        {
            data.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return data;
    }

    /**
     * Optimistic toggle: the icon flips before the request is sent, while goods' favorite status
     * changes only on success, so a failure redraws from the unchanged status. The request sends 1
     * to collect when the product is not collected and 0 otherwise.
     */
    @OnClick({R.id.tv_collect})
    public void updateChangeCollect()
    {
        if (changeCollect == 1)
        {
            return;
        }
        changeCollect = 1;
        updateCollect(getContext(),goods.getFavoriteStatus() == 1 ? 0 : 1);

        CommonApi.buildGoodsCollectApi(goodsId, goods.getFavoriteStatus() != 1 ? 1 : 0, 1,null).submit(new RequestBack<ResponseData<String>>()
        {
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                // "000000" is the response code these callbacks treat as success; any other code
                // redraws the old state and shows the server message.
                if (data.getCode().equals("000000"))
                {
                    goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                }
                else
                {
                    updateCollect(getContext(),goods.getFavoriteStatus());
                    CmToast.showLong(getContext(), data.getMessage());
                }
                changeCollect = 0;
            }

            @Override
            public void onFailed(ERR err)
            {
                updateCollect(getContext(),goods.getFavoriteStatus());
                // The status has not changed yet, so 1 means an uncollect failed and anything else
                // means a collect failed.
                if (goods.getFavoriteStatus() == 1)
                {
                    CmToast.showLong(getContext(), "取消收藏失败,请检查网络是否通畅");
                }
                else
                {
                    CmToast.showLong(getContext(), "收藏失败,请检查网络是否通畅");
                }
                changeCollect = 0;
            }

            @Override
            public void onStart()
            {

            }
        });
    }

    //刷新数据
    private void refreshData()
    {
        // Shows the loading state first. On the success code the data view is shown and the page
        // filled; on any other code the message is toasted and the activity finished, or, when the
        // fragment is detached, the failure view is shown, which has the retry attached.
        loadView.showLoad();
        CommonApi.buildGoodsDetailApi(goodsId, null, null).submit(new RequestBack<ResponseData<GoodsDetail>>()
        {
            @Override
            public void onSuccess(ResponseData<GoodsDetail> data)
            {
                if (data.getCode().equals("000000"))
                {
                    loadView.showData();
                    setData(data.getContent());
                    // Coupons are requested only after setData, so goods is set when the coupon
                    // callback reads getWith_coupon.
                    getCouponList();
                }
                else
                {
                    CmToast.showLong(getContext(), data.getMessage());
                    Activity activity = getActivity();
                    if(activity==null)
                    {
                        loadView.showFaill();
                    }
                    else
                    {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailed(ERR err)
            {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                loadView.showFaill();
            }

            @Override
            public void onStart()
            {

            }
        });
    }

    //获取优惠券
    private void getCouponList()
    {
        CommonApi.buildCouponsApi(0).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>()
        {
            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> data)
            {
                if (data.getCode().equals("000000"))
                {
                    // Whether the request succeeds, returns another code or fails, the view
                    // receives a list (empty when not successful) plus the goods' with-coupon
                    // value.
                    del_coupon_view.setData(data.getContent().getData(),goods.getWith_coupon());
                }
                else
                {
                    del_coupon_view.setData(new ArrayList<CouponItem>(),goods.getWith_coupon());
                }
            }

            @Override
            public void onFailed(ERR err)
            {
                del_coupon_view.setData(new ArrayList<CouponItem>(),goods.getWith_coupon());
            }

            @Override
            public void onStart()
            {

            }
        });
    }

    //获取推荐商品
    public void getRecommendGoods()
    {
        CommonApi.buildGoodsDetailRecommendApi(goodsId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>()
        {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data)
            {
                if (data.getCode().equals("000000"))
                {
                    // Reads the section stored under "detailRecommendFor". The strip stays hidden
                    // unless it has at least one item, and failures are silent.
                    HomeUnit recommendUnit = data.getContent().get("detailRecommendFor");
                    if (recommendUnit.getItems().size() > 0)
                    {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setGoods(recommendUnit.getItems());
                    }
                }
            }

            @Override
            public void onFailed(ERR err)
            {

            }

            @Override
            public void onStart()
            {

            }
        });
    }

    //获取文字描述
    public void getText()
    {
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>()
        {
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                if (data.getCode().equals("000000"))
                {
                    // Empty content or a single space leaves the description section hidden.
                    if (TextUtils.isEmpty(data.getContent()) || data.getContent().equals(" "))
                    {
                        return;
                    }
                    del_web.setHtml(data.getContent());
                    detailLyout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(ERR err)
            {

            }

            @Override
            public void onStart()
            {

            }
        });
    }

    /**
     * Parses the trimmed quantity and toasts on text that is not a number. Nothing happens until
     * updateInNum has created goodNumChange. The direction is 1 when the typed number exceeds the
     * last one (e.g. last 5, typed 8) and -1 otherwise.
     */
    public void addCart()
    {
        int num = 0;
        try
        {
            num = Integer.parseInt(etNumIn.getText().toString().trim());
        }
        catch (Exception e)
        {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange == null)
        {
            return;
        }
        NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, num, num - goodNumChange.getLastNum() > 0 ? 1 : -1);
        // When NumTools adjusts the count, the edit text is rewritten and the cursor is moved to
        // the end.
        if (comNum.num != num)
        {
            etNumIn.setText("" + comNum.num);
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // This zero check uses the typed number, while the request below sends the adjusted
        // comNum.num.
        if (num <= 0)
        {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }

        CommonApi.buildAddCartApi(goods.getId(), comNum.num,goods.getCartBasketType()).submit(new RequestBack<ResponseData<String>>()
        {
            @Override
            public void onSuccess(ResponseData<String> data)
            {
                if (data.getCode().equals("000000"))
                {
                    CmToast.showLong(getContext(), "添加成功");
                }
                else
                {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err)
            {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onStart()
            {

            }
        });
    }

    @OnClick({R.id.tv_kefu, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_cart, R.id.tv_btn_addcart, R.id.ll_activit_pp_lyout, R.id.ll_activit_zhg, 2131232120})
    public void onViewClicked(View view)
    {
        int num = 0;
        switch (view.getId())
        {
            case R.id.tv_btn_addcart:
                UserData userData = MsgManger.getInstance().getUserData();
                // A label containing "8" while the user has not joined opens the join popup
                // instead of adding to the cart.
                if(goods.getLabel()!=null&&goods.getLabel().contains("8")&&!userData.join)
                {
                    GoodsJoinPop popUpView=new GoodsJoinPop(getActivity());
                    popUpView.show();
                }
                else
                {
                    addCart();
                }
                break;
            case R.id.ll_activit_zhg:
                // Does nothing when the combination id is 0 or its name is empty.
                if(goods.getCombinationSaleId()==0||TextUtils.isEmpty(goods.getCombinationSaleName()))
                {
                    return;
                }
                RelationDetailActivity.start(getContext(),goods.getCombinationSaleId()+"",goods.getCombinationSaleName());

                break;
            case R.id.ll_activit_pp_lyout:
                if(TextUtils.isEmpty(goods.getBrandName())||goods.getBrandId()==0)
                {
                    return;
                }
                GoodsWords words=new GoodsWords();
                words.brandId=goods.getBrandId()+"";
                GoodListActivity.start(getContext(),goods.getBrandName(),words);
                break;
            case R.id.iv_btn_cut:
                // A parse failure leaves num at 0, and that 0 is passed to computerMinus.
                try
                {
                    num = Integer.parseInt(etNumIn.getText().toString());
                }
                catch (Exception e)
                {

                }
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), goods, num);
                etNumIn.setText("" + comNum.num);
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                try
                {
                    // A parse failure leaves num at 0, and that 0 is passed to computerAdd.
                    num = Integer.parseInt(etNumIn.getText().toString());
                }
                catch (Exception e)
                {

                }
                comNum = NumTools.computerAdd(getContext(), goods, num);
                etNumIn.setText("" + comNum.num);
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.tv_kefu:
                // Requests the home page first and opens the customer-service dialog in the
                // callback whatever the code, using the customerService value of the current user;
                // the user is then logged as JSON.
                PublicHttp.getInstance().getHomePage(new OnAppListener.OnHttpListener() {
                    @Override
                    public void onCallback(int code, Object... obj) {
                        CSDialog cs = new CSDialog(getActivity(), UserTool.getUser().customerService);
                        cs.show();
                        LogUtils.e(JSONTools.toJSON(UserTool.getUser()));
                    }
                });
                break;
            case R.id.tv_cart:
                // Opens the cart screen.
                CartActivity.start(getContext());
                break;
        }
    }
}
