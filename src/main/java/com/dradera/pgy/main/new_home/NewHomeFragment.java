/*
 * Builds the home screen: it fetches one home payload, hands each part to its own section view,
 * builds a tab strip with a pager of But_fragment pages, then fetches an advert and shows it in a
 * popup. getHome runs on first load, on pull-to-refresh, on a tap of the no-data view and when a
 * MessageEvent with code 3 arrives. The adapter reads the fragmentList field, so setTab swaps that
 * list and then notifies the adapter. Two listeners keep the tab strip and the pager on the same
 * index. The QR button asks for camera and storage permissions before it opens the scanner.
 */
package com.dradera.pgy.main.new_home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.enjoy.xbase.dialog.DialogUI;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.tools.SPUtils;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.HomeItem;
import com.dradera.pgy.event.MessageEvent;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.bean.NewHomeItem;
import com.dradera.pgy.main.new_home.bean.OtherPosition;
import com.dradera.pgy.main.new_home.bean.PageList;
import com.dradera.pgy.main.new_home.butflgmt.But_fragment;
import com.dradera.pgy.main.new_home.view.HomeBannerView;
import com.dradera.pgy.main.new_home.view.HomeBrandView;
import com.dradera.pgy.main.new_home.view.HomeComView;
import com.dradera.pgy.main.new_home.view.HomeCouponsView;
import com.dradera.pgy.main.new_home.view.HomeMsView;
import com.dradera.pgy.main.new_home.view.HomeShortcutView;
import com.dradera.pgy.main.new_home.view.HomeWeekView;
import com.dradera.pgy.main.new_home.view.reco.HomeRecoView;
import com.dradera.pgy.module.hunt.HuntActivity;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.module.qr.CaptureActivity;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.ListUtils;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.TabView;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;
import com.dradera.pgy.tools.xx_tool.xxbase.XXPopup;
import com.dradera.pgy.views.MsgBadge;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewHomeFragment extends BaseXFragment {

    /**
     * Section views that getHome's success branch fills, each from one field of NewHomeItem.
     */
    private HomeBannerView home_banner_view;
    private HomeShortcutView home_short_view;
    private HomeMsView home_ms_view;
    private HomeCouponsView home_coup_view;
    private HomeWeekView home_week_view;
    private HomeComView home_com_view;
    private HomeBrandView home_brand_view;
    private HomeRecoView home_reco_view;
    /**
     * Both start hidden. A successful response shows home_lyout, while a failure or a code other
     * than "000000" shows home_nodata.
     */
    private LinearLayout home_lyout;
    private View home_nodata;
    private LinearLayout ll_btn_search;
    private ImageView btn_msg;
    private ImageView btn_qr;
    private SmartRefreshLayout smartRefreshLayout;
    private MsgBadge msgBadge;
    private ViewPager2 view_but_pager;
    private TabLayout view_but_tab;
    /**
     * tag碎片
     */
    private List<Fragment> fragmentList;
    /**
     * Created once in initCreate and attached in initView, so initCreate must run first or the
     * pager is given a null adapter.
     */
    private FragmentStateAdapter adapter;

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // 沉浸式状态栏
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
        // Starts empty, so the pager has zero pages until setTab fills a new list.
        fragmentList = new ArrayList<>();
        // createFragment and getItemCount read the fragmentList field, not a captured copy, so
        // replacing the list in setTab is picked up. Each page's id is its fragment's, so the
        // pages of a replaced list are dropped and the new fragments are shown.
        adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @Override
            public long getItemId(int position) {
                return System.identityHashCode(fragmentList.get(position));
            }

            // ViewPager2 asks this for the ids of fragments it still holds; a false answer for an
            // id not in the current list makes it drop that old page. The loop is a linear scan
            // over the tabs.
            @Override
            public boolean containsItem(long itemId) {
                for (Fragment f : fragmentList) {
                    if (System.identityHashCode(f) == itemId) return true;
                }
                return false;
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        home_banner_view = findViewById(R.id.home_banner_view);
        home_short_view = findViewById(R.id.home_short_view);
        home_ms_view = findViewById(R.id.home_ms_view);
        home_coup_view = findViewById(R.id.home_coup_view);
        home_week_view = findViewById(R.id.home_week_view);
        home_com_view = findViewById(R.id.home_com_view);
        home_brand_view = findViewById(R.id.home_brand_view);
        home_reco_view = findViewById(R.id.home_reco_view);
        home_lyout = findViewById(R.id.home_lyout);
        home_nodata = findViewById(R.id.home_nodata);
        ll_btn_search = findViewById(R.id.ll_btn_search);
        btn_msg = findViewById(R.id.btn_msg);
        btn_qr = findViewById(R.id.btn_qr);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Load-more is turned off, so pull-to-refresh is the only gesture this layout handles, and
        // it calls getHome.
        smartRefreshLayout.setEnableLoadMore(false);
        view_but_pager = findViewById(R.id.view_but_pager);
        view_but_tab = findViewById(R.id.view_but_tab);
        view_but_pager.setAdapter(adapter);
        msgBadge = new MsgBadge(getContext(), btn_msg);
        // Kept hidden until the first response decides which of the two to show, so neither shows
        // behind the loading view.
        home_lyout.setVisibility(View.GONE);
        home_nodata.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getHome's success and failure callbacks both call finishRefresh, so the spinner
                // stops whichever way the request ends.
                getHome();
            }
        });
        btn_qr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same three permissions that iniPermission requests.
                String[] permissions = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // If any permission is missing, an XXPopup explains why first, and tapping it
                // starts the request. If all are granted, the request still goes through
                // PermissionX, which reports allGranted and opens the scanner.
                if (!Tools.isPermissions(getActivity(), permissions)) {
                    new XXPopup(getActivity(), "操作相机与相册\n需要使用相机权限与储存权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iniPermission();
                        }
                    }).show();
                    return;
                }
                iniPermission();

            }
        });
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MsgActivity.start(getContext());
            }
        });
        ll_btn_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                HuntActivity.start(getContext());
            }
        });
        home_nodata.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The loading view shown here is hidden again in both of getHome's callbacks.
                showLoadingView();
                getHome();
            }
        });
        view_but_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs that setTab gave a custom view are restyled: the selected tab gets
                // bold size 15, the unselected tab gets size 14.
                if (tab.getCustomView() != null) {
                    TabView tabView = new TabView(tab.getCustomView());
                    tabView.setSelectedOrBold(true, true);
                    tabView.setTextSize(15);
                    // Tab-to-pager direction of the sync, paired with the page callback below.
                    view_but_pager.setCurrentItem(tab.getPosition());

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TabView tabView = new TabView(tab.getCustomView());
                    tabView.setSelectedOrBold(false, false);
                    tabView.setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        view_but_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt returns null for a position past the tab count, so the select call is
                // guarded.
                if (view_but_tab.getTabAt(position) != null) {
                    view_but_tab.getTabAt(position).select();
                }
            }
        });

    }

    private void iniPermission() {
        // Opens CaptureActivity only if every permission is granted. If any is denied, it only
        // shows a toast.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            CmToast.showShort(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view shows until getHome gets a reply.
        showLoadingView();
        getHome();
    }

    private void getHome() {
        CommonApi.newBuildIndexApi().submit(new RequestBack<ResponseData<NewHomeItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NewHomeItem> data) {
                hideLoadingView();
                smartRefreshLayout.finishRefresh();
                // Only the code "000000" counts as success. Any other code shows the no-data view
                // and leaves every section as it was.
                if (data.getCode().equals("000000")) {
                    home_lyout.setVisibility(View.VISIBLE);
                    home_nodata.setVisibility(View.GONE);
                    // A non-empty alert opens a hint dialog 300 ms later. Both of its buttons only
                    // dismiss it.
                    if (!TextUtils.isEmpty(data.getContent().alert)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUI.createHint(getActivity(), "温馨提示", data.getContent().alert, "取消", "确定", new DialogUI.OnClickBack() {
                                    @Override
                                    public void onLeft(DialogInterface dialogInterface) {
                                        dialogInterface.dismiss();
                                    }

                                    @Override
                                    public void onRight(DialogInterface dialogInterface) {
                                        dialogInterface.dismiss();

                                    }
                                });

                            }
                        }, 300);
                    }
                    // The banner gets the list and a fixed 0.4788 value.
                    home_banner_view.setAdvDatas(data.getContent().banner, 0.4788d);
                    home_ms_view.setData(data.getContent().IndexFlashSale);
                    home_coup_view.setData(data.getContent().appCoupon);
                    home_week_view.setData(data.getContent().selection);
                    home_com_view.setData(data.getContent().pack);
                    home_brand_view.setData(data.getContent().brand);
                    home_reco_view.setData(data.getContent().indexDiySecond);
                    // Tabs are rebuilt only when otherPosition has entries. If a refresh returns a
                    // null or empty list, the previous tabs and pages stay.
                    if (data.getContent().otherPosition !=null&&!ListUtils.isEmpty(data.getContent().otherPosition)) {
                        setTab(data.getContent().otherPosition);
                    }
                    // The advert request runs only after a successful home load, so a failure or a
                    // non-success code never leads to an advert popup.
                    getHomeAdv();
                } else {
                    home_nodata.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailed(ERR err) {
                // A request failure ends the loading and refresh state the same way a success
                // does, then shows the no-data view and a network toast.
                hideLoadingView();
                smartRefreshLayout.finishRefresh();
                home_nodata.setVisibility(View.VISIBLE);
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    private void getHomeAdv() {
        CommonApi.BuildIndexButApi().submit(new RequestBack<ResponseData<PageList<HomeItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<HomeItem>> result) {
                // Only the first item is used. Glide preloads its image with the RESOURCE disk
                // strategy, and the popup is built in onResourceReady, so it appears only after
                // the image has loaded. A failed load, an empty list or a failed request shows
                // nothing. Returning false leaves Glide's normal handling in place.
                if (!ListUtils.isEmpty(result.getContent().list)) {
                    HomeItem item = result.getContent().list.get(0);
                    Glide.with(getContext()).load(item.img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            new HomeAdvertisementPop(getContext(), item).show();

                            return false;
                        }
                    }).preload();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 设置tab
     */
    private void setTab(List<OtherPosition> otherPosition){
        // A new list replaces the old one rather than being cleared, so the adapter's ids change
        // and it drops the old pages on notify.
        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The "dxts" preference is read as an int with default 0. Entries whose name contains 推荐
        // are kept only when it is 0. Example: names [推荐, A, B] with dxts=1 give pages and titles
        // [A, B]. Each fragment and its title are added as a pair, so tab i matches page i.
        int dxts = (int) SPUtils.get(getContext(), "dxts", 0);

        for (int i = 0; i < otherPosition.size(); i++) {
            boolean isRecommend = otherPosition.get(i).name.contains("推荐");
            if (isRecommend) {
                if (dxts==0){
                    But_fragment fragment = new But_fragment();
                    fragment.setTag(otherPosition.get(i).position);
                    fragmentList.add(fragment);
                    titles.add(otherPosition.get(i).name);
                }

            } else {
                But_fragment fragment = new But_fragment();
                fragment.setTag(otherPosition.get(i).position);
                fragmentList.add(fragment);
                titles.add(otherPosition.get(i).name);
            }
        }
        // When the first tab is added to an empty TabLayout, the layout selects it, and
        // onTabSelected runs. At that point the tab has no custom view yet, so the listener skips
        // styling. For that reason the loop below styles index 0 as selected by hand.
        view_but_tab.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = view_but_tab.newTab();
            tab.setTag(i);
            tab.setText(titles.get(i));
            view_but_tab.addTab(tab);
        }
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = view_but_tab.getTabAt(i);
            // The custom layout replaces the tab's own text view, so the title is set again
            // through TabView.
            tab.setCustomView(R.layout.tab_item_text);
            View tabView = tab.getCustomView();
            // Fails fast with a NullPointerException if the custom layout produced no view, before
            // TabView wraps it.
            Objects.requireNonNull(tabView);
            TabView tabV = new TabView(tabView);
            tabV.setText(titles.get(i));
            tabV.setTextSize(14);
            if (i == 0) {
                tabV.setSelectedOrBold(true, true);
                tabV.setTextSize(15);
            }
        }
        // Must come after fragmentList is reassigned, since createFragment and getItemCount read
        // the field when the adapter refreshes.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvery() {
        super.initEvery();

        // Sets the status bar font to the opposite of the setting in initCreate. The bar ends up
        // with whichever call runs later.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    // HomeMsView posts MessageEvent(3) when a flash-sale session ends, asking for a reload.
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 3 is the only code handled; every other event is ignored. Because the subscription
        // runs on the main thread, getHome's view updates start from the UI thread.
        if (event.getCode() == 3) {
            getHome();
        }
    }

    private void showPermissionDenied() {
        // The right button opens this app's system details page through its package name, where
        // the user can grant the permission. The left button only dismisses the dialog.
        DialogUI.createHint(getActivity(), "缺少相机权限，不能正常使用扫码，请前往设置", "设置", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialogInterface) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

}
