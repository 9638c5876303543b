/*
 * Hosts one `ItemDataFragment` below a `TabLayout` and turns each tab selection into a category
 * code passed to `setType`. `onCreateUI` binds the views, places the fragment, builds the tabs,
 * and then may request promotion coupons. The coupon request is guarded by a flag in `MsgManger`,
 * and a `CouponDialog` appears when the list is non-empty. The title bar buttons go back, open
 * search with a promotion-area keyword, or show a shortcut menu.
 */
package com.dradera.pgy.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.base.BaseActivity;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CouponItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dialog.ShortcutMenu;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.hunt.HuntActivity;
import com.dradera.pgy.tools.WordsTools;
import com.dradera.pgy.tools.xx_tool.TabView;
import com.dradera.pgy.views.MsgBadge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PromotionActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.prom_tab)
    TabLayout prom_tab;

    private MsgBadge msgBadge;
    private ShortcutMenu shortcutMenu;
    private ItemDataFragment dataFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, PromotionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotion_new);
        // Binding must come first because `initView` and `setTab` use the bound fields.
        ButterKnife.bind(this);
        // `initView` must run before `initData`, since `setTab` calls `setType` on the fragment
        // created there.
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("促销专区");
        ivBtnMore.setVisibility(View.VISIBLE);
        msgBadge = new MsgBadge(this, ivBtnMore);
        dataFragment = ItemDataFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, dataFragment).commit();
    }

    private void initData() {
        setTab();
        // If the flag is already set, the coupon request is skipped. It is set before the request
        // and reset to false on a non-"000000" code or a failure, so only those cases retry on a
        // later open. A successful empty list keeps the flag set.
        if (MsgManger.getInstance().isShowPromotion()) return;
        MsgManger.getInstance().setShowPromotion(true);
        CommonApi.buildPromotionAreaCouponApi().submit(new RequestBack<ResponseData<List<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> data) {
                if (!data.getCode().equals("000000")) {
                    MsgManger.getInstance().setShowPromotion(false);
                } else if (data.getContent() != null && data.getContent().size() > 0) {
                    showCouponDialog(data.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
                MsgManger.getInstance().setShowPromotion(false);
            }

        });
    }

    /**
     * Opens a new `CouponDialog` for the given coupons each time it is called.
     */
    public void showCouponDialog(List<CouponItem> couponItemList) {
        new CouponDialog(PromotionActivity.this).show(couponItemList);
    }

    /**
     * Builds four tabs whose tag is their index. The listener below matches on the tab text, so
     * "换购" maps to 5, "西药" to 1, "保健品" to 3 and "器械" to 4.
     */
    private void setTab() {
        List<String> stringList = new ArrayList<>();
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        prom_tab.removeAllTabs();
        stringList.add("换购");
        stringList.add("西药");
        stringList.add("保健品");
        stringList.add("器械");
        for (int i = 0; i < stringList.size(); i++) {
            TabLayout.Tab tab = prom_tab.newTab();
            tab.setTag(i);
            tab.setText(stringList.get(i));
            prom_tab.addTab(tab);
        }
        // Runs as a second pass after all tabs exist, so `getTabAt(i)` finds each one. Each tab
        // gets the custom text layout at size 14.
        for (int i = 0; i < stringList.size(); i++) {
            TabLayout.Tab tabAt = prom_tab.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item_text);
            View customView = tabAt.getCustomView();
            Objects.requireNonNull(customView);
            TabView tabView = new TabView(customView);
            tabView.setText(stringList.get(i));
            tabView.setTextSize(14);
            // The selection listener is attached only after this loop, so the first tab's selected
            // style and type 5 are applied here by hand.
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                dataFragment.setType(5);
            }
        }

        prom_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab is bold at size 15, and `onTabUnselected` reverts it to plain
                // text at size 14.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                switch (tab.getText().toString()) {
                    case "全部":
                        dataFragment.setType(0);
                        break;
                    case "西药":
                        dataFragment.setType(1);
                        break;
                    case "保健品":
                        dataFragment.setType(3);
                        break;
                    case "中成药":
                        dataFragment.setType(2);
                        break;
                    case "器械":
                        dataFragment.setType(4);
                        break;
                    case "买赠":
                        dataFragment.setType(6);
                        break;
                    case "换购":
                        dataFragment.setType(5);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);
            }

            // Reselecting the current tab does nothing, so it triggers no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                HuntActivity.start(this, WordsTools.getPromotionArea());
                break;
            case R.id.iv_btn_more:
                // The menu is created once on first tap and then reused.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }
}
