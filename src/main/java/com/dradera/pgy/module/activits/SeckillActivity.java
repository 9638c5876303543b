/*
 * Flash-sale screen: getSessions loads the sessions, all of them or only those for one product
 * when a goodsId is passed, and rebuilds one tab per session. Selecting a tab calls showSession,
 * which records the server-minus-device clock offset, shows that session's goods and starts a
 * shared one-second timer that refreshes the countdown through updateTime. A buy tap calls
 * addCart, whose returned result id is polled by getResult every second until the outcome is
 * known, reloading the sessions on success. onDestroy cancels pending polls and the timer.
 */
package com.dradera.pgy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.bean.IndexFlashSale;
import com.dradera.pgy.main.new_home.bean.SaleList;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.views.SeckillTimeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀：场次 tab + 倒计时 + 本场商品，抢购后查询加购结果
 */
public class SeckillActivity extends BaseXActivity {

    private TabLayout seckill_tab;
    private TextView tv_state;
    private SeckillTimeView sv_time;
    private View tv_empty;
    private SeckillAdapter adapter;
    /**
     * Same order as the tabs, so a tab position indexes this list.
     */
    private List<IndexFlashSale> sessions = new ArrayList<>();
    /**
     * Session whose countdown updateTime shows; null until a tab is first selected.
     */
    private IndexFlashSale session;
    // 服务器时间 - 本机时间
    private long dTime;
    /**
     * Created once and kept across tab switches, since updateTime always reads the current
     * session.
     */
    private CountTimer countTimer;
    /**
     * Main-looper handler used to delay the result polls; emptied in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Parses the server's now, startTime and endTime strings in the device's default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    /**
     * 指定商品的秒杀
     */
    public static void start(Context context, String name, int goodsId) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("name", name);
        // goodsId 0 is read back as "no product", so passing 0 here gives the same list as the
        // plain start.
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("限时秒杀");
    }

    @Override
    protected void initView() {
        super.initView();
        seckill_tab = findViewById(R.id.seckill_tab);
        tv_state = findViewById(R.id.tv_state);
        sv_time = findViewById(R.id.sv_time);
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView rv_seckill = findViewById(R.id.rv_seckill);
        adapter = new SeckillAdapter(new ArrayList<>());
        rv_seckill.setLayoutManager(new LinearLayoutManager(this));
        rv_seckill.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        seckill_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Safe only because tabs are rebuilt from sessions in the same order in
                // getSessions.
                showSession(sessions.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.tv_btn_buy) {
                    // The row's SaleList comes from the adapter's current data, which showSession
                    // replaces on each tab change.
                    addCart(adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getSessions();
    }

    private void getSessions() {
        String name = getIntent().getStringExtra("name");
        // A missing extra reads as 0, choosing the request without a product filter.
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        showLoadingView();
        (goodsId == 0 ? CommonApi.buildActiivitsSeckillApi() : CommonApi.buildActiivitsSeckillApi(name, goodsId + ""))
                .submit(new RequestBack<ResponseData<List<IndexFlashSale>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<IndexFlashSale>> data) {
                        hideLoadingView();
                        if (!data.getCode().equals("000000")) {
                            CmToast.showLong(SeckillActivity.this, data.getMessage());
                            return;
                        }
                        // Read before removeAllTabs so a refresh, such as the one after a
                        // successful buy, can return to the same tab.
                        int selected = seckill_tab.getSelectedTabPosition();
                        sessions = data.getContent() == null ? new ArrayList<>() : data.getContent();
                        // The empty view shows for both an empty and a null content list.
                        tv_empty.setVisibility(ListUtils.isEmpty(sessions) ? View.VISIBLE : View.GONE);
                        seckill_tab.removeAllTabs();
                        for (IndexFlashSale s : sessions) {
                            // false keeps each added tab unselected, so the listener does not fire
                            // while the tabs are being rebuilt.
                            seckill_tab.addTab(seckill_tab.newTab().setText(s.name), false);
                        }
                        if (!ListUtils.isEmpty(sessions)) {
                            // Positions 1 up to size - 1 are kept; 0, -1 (none) or an index past
                            // the new list fall back to 0. For example tab 2 selected before and 2
                            // sessions now gives tab 0. Selecting fires the listener, which calls
                            // showSession.
                            seckill_tab.getTabAt(selected > 0 && selected < sessions.size() ? selected : 0).select();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        tv_empty.setVisibility(View.VISIBLE);
                        CmToast.showLong(SeckillActivity.this, "查询失败,请检查网络是否通畅");
                    }
                });
    }

    private void showSession(IndexFlashSale s) {
        session = s;
        try {
            // Offset of server time over device time; for example server now 10:00:05 with the
            // device at 10:00:00 gives 5000 ms. A null or unparsable now falls back to 0, trusting
            // the device clock.
            dTime = format.parse(s.now).getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            dTime = 0;
        }
        // A session with no list shows an empty page instead of passing null to the adapter.
        adapter.setNewData(s.list == null ? new ArrayList<>() : s.list);
        // Updates at once so the countdown is correct before the first tick.
        updateTime();
        if (countTimer == null) {
            countTimer = new CountTimer();
            // Total 4 * 60 * 60 * 1000 = 14,400,000 ms with a 1000 ms step; onFinish does nothing.
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millis) {
                    updateTime();
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 未开始：距开始；进行中：距结束；否则已结束
     */
    private void updateTime() {
        if (session == null) {
            return;
        }
        // Device time shifted by dTime so the countdown follows the server clock.
        long now = System.currentTimeMillis() + dTime;
        try {
            long start = format.parse(session.startTime).getTime();
            long end = format.parse(session.endTime).getTime();
            if (start > now) {
                tv_state.setText("距开始");
                // Shown in whole seconds; for example start 12:00:00 with now 11:58:30 gives 90.
                sv_time.show((start - now) / 1000);
            } else if (end > now) {
                tv_state.setText("距结束");
                sv_time.show((end - now) / 1000);
            } else {
                tv_state.setText("已结束");
                // -1 is passed for an ended session and also, below, when either time fails to
                // parse.
                sv_time.show(-1L);
            }
        } catch (Exception e) {
            sv_time.show(-1L);
        }
    }

    /**
     * 抢购一件，成功后按返回的 id 查询结果
     */
    private void addCart(SaleList item) {
        showLoadingView();
        // Always buys quantity 1 of the row's item under its flashSaleInfoId.
        CommonApi.buildAddCartSeckillApi(item.id, 1, item.flashSaleInfoId).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // The loading view stays up here; getResult hides it once the outcome is
                    // known.
                    getResult(data.getContent(), 0);
                } else {
                    hideLoadingView();
                    CmToast.showLong(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(SeckillActivity.this, "抢购失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 结果：1 成功，0 排队中（1 秒后再查，最多 5 次），其它为失败
     */
    private void getResult(String resultId, int times) {
        CommonApi.buildSeckillStatusApi(resultId).submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                Integer status = data.getContent();
                // Status 0 with times 0 through 4 schedules another query one second later, so
                // counting the first there are at most six queries, about five seconds; after that
                // a status of 0 falls through to the failure toast.
                if (data.getCode().equals("000000") && status != null && status == 0 && times < 5) {
                    // The lambda captures resultId and the next count, so each retry carries its
                    // own attempt number.
                    handler.postDelayed(() -> getResult(resultId, times + 1), 1000);
                    return;
                }
                hideLoadingView();
                if (data.getCode().equals("000000") && status != null && status == 1) {
                    CmToast.showLong(SeckillActivity.this, "抢购成功，已加入购物车");
                    // Reloads sessions after a successful buy so the page reflects the new state,
                    // keeping the selected tab.
                    getSessions();
                } else {
                    // Covers a non-success code, a null status, any status other than 0 or 1, and
                    // still queueing after the last retry.
                    CmToast.showLong(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(SeckillActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any scheduled poll so no query starts after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countTimer != null) {
            // The timer exists only if a session was ever shown, hence the null check.
            countTimer.stopCountTimer();
        }
    }
}
