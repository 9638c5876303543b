/*
 * An adapter that binds each DiyTitleBean section of the recommendation list. Each section gets a
 * title, a tinted background with an image stretched to the background's measured size, a "more"
 * link routed through SkipTools, and a three-column grid of at most three goods. The image and the
 * grid are both set up only after layout, because they need measured sizes. The grid's height is
 * passed to HomeRecoItemAdapter so that each cell fills the row.
 */
package com.dradera.pgy.main.new_home.view.reco;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.dao.ImgDown;
import com.dradera.pgy.main.new_home.bean.DiyGoodsBean;
import com.dradera.pgy.main.new_home.bean.DiyTitleBean;
import com.dradera.pgy.main.new_home.bean.HomeBanner;
import com.dradera.pgy.main.new_home.view.HomeAcrossbannerView;
import com.dradera.pgy.module.goods.GoodsDetailActivity;
import com.dradera.pgy.tools.SkipTools;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNewRecoAdapter extends BaseQuickAdapter<DiyTitleBean, BaseViewHolder> {

    public HomeNewRecoAdapter(List<DiyTitleBean> data) {
        super(R.layout.view_reco_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiyTitleBean item) {
        helper.setText(R.id.reco_title, item.name);
        //背景的图片色
        FrameLayout actview_bg = helper.getView(R.id.actview_bg);
        ImageView actview_img = helper.getView(R.id.actview_img);
        actview_bg.setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_home_ibg, item.background_color));
        // The background has no size until it is laid out. The listener removes itself first so it
        // runs once per bind, then copies the measured width and height to the image before
        // loading it.
        actview_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                actview_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 取控件actview_img当前的布局参数
                FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) actview_img.getLayoutParams();
                imgParams.width = actview_bg.getWidth();
                imgParams.height = actview_bg.getHeight();
                actview_img.setLayoutParams(imgParams);
                ImgDown.load_null(actview_img, item.img);
            }
        });
        // With BaseViewHolder, setGone(id, false) hides the view, so the banner is never shown
        // here.
        helper.setGone(R.id.reco_banner, false);
        // A section with no goods hides the grid. Otherwise the grid is shown and filled.
        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.reco_re, false);
        } else {
            helper.setGone(R.id.reco_re, true);
            setList(helper, item.list);
        }
        LinearLayout reco_more = helper.getView(R.id.reco_more);
        reco_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The target type, url and name are read from this item when the click happens.
                SkipTools.skipNotif(mContext, item.target_type, item.url, item.name);
            }
        });
    }

    private void setBanner(BaseViewHolder helper, DiyTitleBean item) {
        List<HomeBanner> banners = new ArrayList<>();
        for (int i = 0; i < item.imgs.size(); i++) {
            HomeBanner homeBanner = new HomeBanner();
            homeBanner.img = item.imgs.get(i);
            homeBanner.url = item.url;
            homeBanner.targetType = item.target_type;
            banners.add(homeBanner);
        }
        HomeAcrossbannerView reco_banner = helper.getView(R.id.reco_banner);
        reco_banner.setData(banners, 0.268d);
    }

    private void setList(BaseViewHolder helper, List<DiyGoodsBean> list) {
        // Only the first three goods are kept, which fill one row of the grid; for example, a list
        // of 5 shows items 0 to 2. subList is a view of the caller's list, not a copy.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        RecyclerView reco_re = helper.getView(R.id.reco_re);

        List<DiyGoodsBean> shownGoods = list;
        // Posting delays this code until the grid has been laid out, so getHeight returns its real
        // height. That height becomes each cell's height, and a fresh adapter is created on every
        // bind.
        reco_re.post(new Runnable() {
            @Override
            public void run() {
                HomeRecoItemAdapter goodsApater = new HomeRecoItemAdapter(shownGoods, reco_re.getHeight());
                reco_re.setAdapter(goodsApater);
                reco_re.setLayoutManager(new GridLayoutManager(mContext, 3));
                reco_re.setNestedScrollingEnabled(false);
                goodsApater.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A goods_id of 0 is treated as missing goods: the user sees a toast
                        // instead of the detail screen.
                        if (shownGoods.get(position).goods_id == 0) {
                            CmToast.showLong(mContext, "未查询到商品信息");
                        } else {
                            GoodsDetailActivity.start(mContext, shownGoods.get(position).goods_id);
                        }
                    }
                });
            }
        });

    }
}
