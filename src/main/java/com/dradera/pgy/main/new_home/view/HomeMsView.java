/*
 * Shows the home-page flash-sale block: a three-column grid of sale items and a countdown that
 * switches between time to start, time left and ended. setData stores the sale, computes the
 * offset between the server and device clocks, and calls updateUi. updateUi copies the items into
 * the adapter's list and starts a CountTimer whose ticks call updateTime. updateTime compares the
 * sale's start and end strings with the server-adjusted clock; once the sale is over, it posts an
 * EventBus message no more than once a minute. The timer stops when the view leaves the window.
 */
package com.dradera.pgy.main.new_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.plug.CountTimer;
import com.dradera.pgy.R;
import com.dradera.pgy.event.MessageEvent;
import com.dradera.pgy.main.new_home.adapter.HomeMsAdapter;
import com.dradera.pgy.main.new_home.bean.IndexFlashSale;
import com.dradera.pgy.main.new_home.bean.SaleList;
import com.dradera.pgy.module.activits.SeckillActivity;
import com.dradera.pgy.tools.TimeTools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseHzViewGroup;
import com.dradera.pgy.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseHzViewGroup {
    private SeckillTimeView skillView;
    private RecyclerView rvGoods;
    private LinearLayout llNext;
    private TextView tvNext;
    private TextView tvTitle;

    private HomeMsAdapter adapter;
    private IndexFlashSale flashItems;
    /**
     * This is the same list instance given to the adapter in iniView; updateUi refills it in
     * place.
     */
    private List<SaleList> goods = new ArrayList<>();

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rvGoods = findViewById(R.id.rv_goods);
        llNext = findViewById(R.id.ll_next);
        tvNext = findViewById(R.id.tv_next);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new HomeMsAdapter(goods);
        rvGoods.setAdapter(adapter);
        // The block stays hidden until setData receives a sale that has items.
        setVisibility(View.GONE);
    }

    @Override
    public void iniClick() {
        super.iniClick();
        // The scan button and any grid item both open the same seckill screen.
        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> SeckillActivity.start(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivity.start(getContext());
            }
        });
    }

    public void setData(IndexFlashSale flashSale) {
        // A null sale or an empty list hides the block and leaves the previous data and timer
        // untouched.
        if (flashSale == null || ListUtils.isEmpty(flashSale.list)) {
            setVisibility(View.GONE);
            return;
        }
        this.flashItems = flashSale;
        // For example, if the server's now parses to 5,000 ms later than the device clock, dTime
        // is 5000, and getCurrentTime adds it so that every countdown follows the server clock.
        dTime = TimeTools.getStringToLong(flashSale.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        updateUi();
        setVisibility(View.VISIBLE);
    }

    // offset between the server's clock and the local clock
    private long dTime = 0;
    private CountTimer countTimer;

    /**
     * This must run after setData has set flashItems; the items are copied one by one into goods,
     * which the adapter already holds.
     */
    public void updateUi() {
        if (flashItems.list.size() >= 1) {
            llNext.setVisibility(View.VISIBLE);
            tvNext.setText(flashItems.startTimeDisplay);
        } else {
            llNext.setVisibility(View.GONE);
        }
        goods.clear();
        for (SaleList saleList : flashItems.list) {
            goods.add(saleList);
        }
        if (goods.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        adapter.setNewData(goods);
        // The timer object is reused, so repeated setData calls do not create new timers.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // The timer is started with 4*60*60*1000 = 14,400,000 ms (four hours) and 200. Each onTick
        // redraws the countdown through updateTime, and any exception it throws is swallowed
        // there.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millis) {
                try {
                    updateTime();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {


            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Parses startTime and endTime with the same pattern that setData uses for now; one instance
     * is shared by all ticks.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void updateTime() {
        if (skillView == null) {
            return;
        }
        if (flashItems.list.size() < 1) {
            skillView.show(-1L);
            return;
        }
        try {
            // Seconds are truncated by the integer division: a start 90,999 ms after
            // getCurrentTime shows 90.
            if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                long time = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(time);
                tvTitle.setText("即将开始");
            } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                long time = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(time);
                tvTitle.setText("本场剩余");
            } else {
                // ask for a reload at most once a minute
                if (getCurrentTime() - lastReloadTime > 60 * 1000) {
                    // The first tick after the end always posts, because lastReloadTime starts at
                    // 0; the event carries code 3.
                    EventBus.getDefault().post(new MessageEvent(3));
                    lastReloadTime = getCurrentTime();
                }
                skillView.show(-1L);
                tvTitle.setText("本场已结束");
            }

        } catch (ParseException e) {
            // An unparsable time string shows -1, the same value used when there is no sale and
            // when the sale has ended.
            e.printStackTrace();
            skillView.show(-1L);
        }
    }

    /**
     * Server-adjusted time of the last event post; it stays 0 until the first post.
     */
    private long lastReloadTime;

    /**
     * Device time corrected by dTime; every time comparison in updateTime goes through this
     * method.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops the ticks on detach; the instance is kept, so a later updateUi reuses it.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }
}
