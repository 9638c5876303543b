/*
 * Shows a rounded, auto-looping image banner inset from the screen edges. It stays hidden until
 * setData receives a non-empty list. setData sizes the banner from the screen width, loads one
 * image per HomeBanner, and shows the view. A tap on a slide passes the matching HomeBanner to
 * SkipTools. iniView has to run before setRound or setData, since both use the banner view it
 * looks up.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.dradera.pgy.R;
import com.dradera.pgy.main.new_home.adapter.HomeImageAdapter;
import com.dradera.pgy.main.new_home.bean.HomeBanner;
import com.dradera.pgy.tools.DisplayUtil;
import com.dradera.pgy.tools.SkipTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeAcrossbannerView extends BaseXViewGroup {

    /**
     * itemList and imgList are filled in the same order, so a slide position indexes both lists.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private HomeImageAdapter imageAdapter;
    // the banner's lifecycle observer is added once: each one added stays until destroy
    private boolean observed;

    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Banner view_acrba_banner;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The view starts hidden here, and again in iniView, until setData brings items.
        setVisibility(View.GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_acrba_banner = findViewById(R.id.view_acrba_banner);
        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 5000 ms.
        view_acrba_banner.setLoopTime(5000);
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius defaults to 10dp. Clipping to this outline is what makes the
                // image corners round.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        view_acrba_banner.setClipToOutline(true);
        view_acrba_banner.setIntercept(false);
        setVisibility(GONE);
    }

    /**
     * round is in dp. This replaces the default outline provider; it only takes effect because
     * clipping to the outline was enabled in iniView.
     */
    public void setRound(int round) {
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), round));
            }
        });
    }

    /**
     * heightRatio is the banner height as a part of the width after a 20dp inset. For example, a
     * 1080px-wide screen where 20dp is 60px, with a ratio of 0.4, gives (1080 - 60) * 0.4 = 408px.
     */
    public void setData(List<HomeBanner> list, double heightRatio) {
        // A null or empty list hides the view and returns early, leaving the previous items and
        // the banner's size as they were.
        if (ListUtils.isEmpty(list)) {
            HomeAcrossbannerView.this.setVisibility(View.GONE);
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view_acrba_banner.getLayoutParams();
        // The 20dp is taken off the width before heightRatio is applied, so the height follows the
        // inset width.
        params.height = (int) ((metrics.widthPixels - DisplayUtil.dip2px(getContext(), 20)) * heightRatio);
        view_acrba_banner.setLayoutParams(params);
        HomeAcrossbannerView.this.setVisibility(View.VISIBLE);

        // Both lists are cleared before refilling, so each call replaces the slides instead of
        // adding to them.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        // A new adapter is built on every call and handed to the banner.
        imageAdapter = new HomeImageAdapter(imgList);

        view_acrba_banner.setAdapter(imageAdapter);
        if (!observed) {
            // The cast requires the view's context to be a LifecycleOwner; any other context
            // throws ClassCastException here.
            view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            observed = true;
        }
        //点击事件
        view_acrba_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList, the same order the images were added in.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        // The indicator sizes and spacing are converted from dp on each call.
        view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }
}
