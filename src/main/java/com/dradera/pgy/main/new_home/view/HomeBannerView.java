/*
 * Shows a full-width, auto-looping top banner of images with rounded corners. setAdvDatas replaces
 * the slides with the given HomeBanner list and sets the banner height from the screen width and a
 * ratio. A tap on a slide passes the matching HomeBanner to SkipTools. Unlike the across banner,
 * this view is never hidden by its own code, and no 20dp inset is taken off the width.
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
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends BaseHzViewGroup {

    /**
     * itemList and imgList stay in the same order, so a slide position indexes both lists.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;
    private HomeImageAdapter imageAdapter;
    // the banner's lifecycle observer is added once: each one added stays until destroy
    private boolean observed;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private Banner banner;

    @Override
    public void iniCreate(Context context) {
        // Both lists are created here, so setAdvDatas only works after iniCreate.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        // Slides advance every 5000 ms.
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corners are clipped to a fixed 10dp radius; this class has no setter to
                // change it.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setClipToOutline(true);
        banner.setIntercept(false);
    }

    /**
     * itemDatas must be non-null because size() is called on it. An empty list is not hidden; it
     * just gives the banner no images. heightRatio is the banner height as a part of the screen
     * width.
     */
    public void setAdvDatas(List<HomeBanner> itemDatas, double heightRatio) {
        // Clearing first makes each call replace the slides rather than append to them.
        itemList.clear();
        imgList.clear();
        itemList.addAll(itemDatas);
        for (int i = 0; i < itemDatas.size(); i++) {
            imgList.add(itemDatas.get(i).img);
        }
        imageAdapter = new HomeImageAdapter(imgList);

        //设置banner样式
        banner.setAdapter(imageAdapter);
        //添加生命周期观察者
        if (!observed) {
            // Added only once per view. The cast requires the context to be a LifecycleOwner, or
            // it throws ClassCastException.
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            observed = true;
        }
        //点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The tap position picks the item from itemList, matching the order of imgList.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // For example, a 1080px-wide screen with a ratio of 0.4 gives a height of 432px.
        params.height = (int) (metrics.widthPixels * heightRatio);
        banner.setLayoutParams(params);
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }
}
