/*
 * Shows the account tab: user name, company, unit type and VIP mark, plus three four-column grids
 * of menu, asset and other entries, each backed by a list owned by its adapter. initCreate fills
 * the lists with defaults from MenuDatas and wraps them in adapters, initView binds the views and
 * grids, and initListener routes taps by item id. initData fetches the user record, and
 * refreshData runs again each time the fragment is un-hidden. A successful reply flows through
 * updateShow, which stores the record in data and rebuilds the menu and asset lists in place;
 * several taps stay inert until that record exists.
 */
package com.dradera.pgy.main.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.MyAssetsBean;
import com.dradera.pgy.bean.common.PersonalBasicInfoBean;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.dialog.CSDialog;
import com.dradera.pgy.main.about.adapter.MyAssetsAdapter;
import com.dradera.pgy.main.about.adapter.MyMenuAdapter;
import com.dradera.pgy.main.about.other.AssetsItem;
import com.dradera.pgy.main.about.other.MenuDatas;
import com.dradera.pgy.main.about.other.MenuItem;
import com.dradera.pgy.module.demand.DemandListActivity;
import com.dradera.pgy.module.feed.NewFeedbackActivity;
import com.dradera.pgy.module.increment.IncrementOrderActivity;
import com.dradera.pgy.module.means.MeansActivity;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.module.order.OrderMangerActivity;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXFragment;
import com.dradera.pgy.tools.xx_tool.xxbase.http.UserTool;
import com.dradera.pgy.ui.activits.ChangeAccountActivity;
import com.dradera.pgy.ui.activits.CommonListActivity;
import com.dradera.pgy.ui.activits.SettingActivity;
import com.dradera.pgy.views.MsgBadge;
import com.dradera.pgy.web.CommonWebActivity;
import com.dradera.pgy.web.three.DzfpWebActivity;

import java.util.ArrayList;
import java.util.List;

public class NewMyFragment extends BaseXFragment {


    private TextView tv_name, tv_company, tv_type, tv_btn_vip, tv_order_1, tv_order_2, tv_order_3, tv_order_4, tv_tag_vip;
    private LinearLayout ll_zz_unit, ll_btn_msg;
    private ImageView iv_vip, iv_cl_vip, iv_msg;
    private ConstraintLayout cl_layout, cl_zichan, cl_unit_vip;
    private RecyclerView rv_qt, rv_assets,rv_menu;
    /**
     * These three lists are the exact instances given to the adapters in initCreate, so they are
     * always refilled with clear and addAll. Assigning new lists would leave the grids showing old
     * rows.
     */
    private List<MenuItem> qtItems = new ArrayList<>();
    private List<MenuItem> menuItems = new ArrayList<>();
    private List<AssetsItem> assetsItems = new ArrayList<>();
    private MyMenuAdapter qtAdapter;
    private MyMenuAdapter menuAdapter;
    private MyAssetsAdapter assetsAdapter;
    private MsgBadge msgBadge;
    /**
     * Last record passed to updateShow. It is null until the first reply, and the click handlers
     * that need customer-service, receipt or licence details check it.
     */
    private XUserBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }
    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
        qtItems.addAll(MenuDatas.getQtMenus());
        // Passing null asset data gives the default entries shown before the first reply.
        // updateShow later calls the same builders with the real asset data.
        menuItems.addAll(MenuDatas.getMenus(null));
        assetsItems.addAll(MenuDatas.getAssetsItem(null));
        qtAdapter = new MyMenuAdapter(qtItems);
        menuAdapter = new MyMenuAdapter(menuItems);
        assetsAdapter = new MyAssetsAdapter(assetsItems);
    }

    @Override
    protected void initView() {
        super.initView();
        iv_vip = findViewById(R.id.iv_vip);
        iv_cl_vip = findViewById(R.id.iv_cl_vip);
        iv_msg = findViewById(R.id.iv_msg);
        tv_tag_vip = findViewById(R.id.tv_tag_vip);
        tv_name = findViewById(R.id.tv_name);
        tv_company = findViewById(R.id.tv_company);
        tv_type = findViewById(R.id.tv_type);
        tv_btn_vip = findViewById(R.id.tv_btn_vip);
        cl_layout = findViewById(R.id.cl_layout);
        cl_unit_vip = findViewById(R.id.cl_unit_vip);
        cl_zichan = findViewById(R.id.cl_zichan);
        ll_btn_msg = findViewById(R.id.ll_btn_msg);
        tv_order_1 = findViewById(R.id.tv_order_1);
        tv_order_2 = findViewById(R.id.tv_order_2);
        tv_order_3 = findViewById(R.id.tv_order_3);
        tv_order_4 = findViewById(R.id.tv_order_4);
        //RecyclerView
        rv_qt = findViewById(R.id.rv_qt);
        rv_assets = findViewById(R.id.rv_assets);
        rv_menu = findViewById(R.id.rv_menu);
        // Badge attached to the message icon. It is released in onDestroy.
        msgBadge = new MsgBadge(getContext(), iv_msg);
        //设置
        rv_assets.setAdapter(assetsAdapter);
        rv_assets.setLayoutManager(new GridLayoutManager(getContext(),4));

        rv_menu.setAdapter(menuAdapter);
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(),4));

        rv_qt.setAdapter(qtAdapter);
        rv_qt.setLayoutManager(new GridLayoutManager(getContext(),4));
        menuAdapter.notifyDataSetChanged();
        assetsAdapter.notifyDataSetChanged();
        qtAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();

        tv_order_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 1);
            }
        });
        tv_order_2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 2);
            }
        });
        tv_order_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 3);
            }
        });
        // The fourth order button opens the order screen with 0, while the first three pass 1, 2
        // and 3.
        tv_order_4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderMangerActivity.start(getContext(), 0);
            }
        });
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch uses the item's id, not its position, so reordering entries in
                // MenuDatas does not change what each entry opens. Ids with no case do nothing.
                int id = menuItems.get(position).id;
                switch (id){
                    case 0:
                        CommonListActivity.start(getContext(), 2,true);
                        break;
                    case 1:
                        CommonListActivity.start(getContext(), 1,true);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 2);
                        break;
                    case 3:
                        CommonWebActivity.start(getContext(), "积分订单", "http://www.shop-portal.example:10001/#/PointsOrder");
                        break;
                    case 4:
                        DemandListActivity.start(getContext());
                        break;
                    case 7:
                        IncrementOrderActivity.start(getContext());
                        break;
                    case 8:
                        CommonListActivity.start(getContext(), 4,false);
                        break;
                    case 11:
                        // Nothing opens until a record with a non-empty receipt address has
                        // arrived.
                        if (data ==null || TextUtils.isEmpty(data.processReceipt))
                            return;
                        DzfpWebActivity.start(getActivity(),"电子发票",data.processReceipt,true);
                        break;
                    case 12:
                        if (data == null)
                            return;
                        // Passes the record's licence list, which QualActivity reads back as a
                        // Serializable extra.
                        QualActivity.start(getContext(),data.myLicence);
                        break;
                }
            }
        });
        qtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = qtItems.get(position).id;
                switch (id){
                    case 0:
                        // The customer-service dialog needs the record's contact data, so the tap
                        // is ignored before the first successful reply.
                        if(data ==null || data.customerService==null)
                            return;
                        new CSDialog(getActivity(), data.customerService).show();
                        break;
                    case 1:
                        ChangeAccountActivity.start(getContext());
                        break;
                    case 2:
                        CommonWebActivity.start(getContext(),"帮助中心","http://www.shop-portal.example:10001/#/help");
                        break;
                    case 3:
                        NewFeedbackActivity.start(getContext());
                        break;
                    case 4:
                        SettingActivity.start(getContext());
                        break;
                }
            }
        });
        assetsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The asset item's id is forwarded unchanged as the MeansActivity parameter, the
                // same parameter that menu case 2 sets to 2.
                MeansActivity.start(getContext(), assetsItems.get(position).id);
            }
        });
        ll_btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity hides and shows tab fragments instead of replacing them, so becoming
        // visible again triggers a fresh fetch here.
        if (!hidden)
            refreshData();
    }

    private long checkTime;
    /**
     * Submits the user-info request. The reply is handled asynchronously in the callbacks below.
     */
    private void refreshData(){

        checkTime =System.currentTimeMillis();

        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<XUserBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XUserBean> data) {
                // Only a reply whose code equals the fixed success string updates the saved user
                // and the screen. Any other code shows the server's message and leaves the display
                // as it was.
                if (data.getCode().equals("000000")) {
                    // upUserData is called on the record and the record is handed to UserTool
                    // before updateShow reads it.
                    data.getContent().upUserData();
                    UserTool.upUser(data.getContent());
                    updateShow(data.getContent());
                } else {
                    checkTime = 0;
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR errinfo) {
                // A failed request only shows a toast; data and the lists keep their previous
                // values.
                checkTime = 0;
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }
    public void updateShow(XUserBean data) {
        // The record is stored before the context check, so taps use the newest data even when the
        // views cannot be updated. A null argument clears data and stops here.
        this.data = data;
        if (getContext() == null) {
            return;
        }
        if (this.data == null) {
            return;
        }
        PersonalBasicInfoBean personalBasicInfo = data.PersonalBasicInfo;
        if (personalBasicInfo != null) {
            tv_name.setText(data.PersonalBasicInfo.getUsername());
            tv_company.setText(data.PersonalBasicInfo.getMerchantName());
            iv_vip.setVisibility(View.GONE);
            // Only a vip value of exactly 1 shows the VIP icon. iv_vip is hidden in both branches.
            iv_cl_vip.setVisibility(personalBasicInfo.getVip() == 1 ? View.VISIBLE : View.GONE);
            int unitType = personalBasicInfo.getType();

            // Types 1 to 4 map to fixed labels. Any other type leaves whatever text tv_type
            // already had.
            switch (unitType) {
                case 1:
                    tv_type.setText("药店");
                    break;
                case 2:
                    tv_type.setText("诊所");
                    break;
                case 3:
                    tv_type.setText("连锁公司");
                    break;
                case 4:
                    tv_type.setText("商业公司");
                    break;
                default:
                    break;
            }
        } else {
            // Without personal info, every text field shows a masked placeholder and both VIP
            // icons are hidden.
            tv_name.setText("****");
            tv_company.setText("****");
            iv_vip.setVisibility(View.GONE);
            iv_cl_vip.setVisibility(View.GONE);
            tv_type.setText("****");
        }

        // myAssets may be null here, which gives the same default entries that initCreate built.
        MyAssetsBean assetData = data.myAssets;
        menuItems.clear();
        menuItems.addAll(MenuDatas.getMenus(assetData));
        menuAdapter.notifyDataSetChanged();

        assetsItems.clear();
        assetsItems.addAll(MenuDatas.getAssetsItem(assetData));
        assetsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Configures the bars again with the fragment as owner, adding a navigation-bar color that
        // the activity-level call in initCreate did not set.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the badge.
        if (msgBadge != null)
            msgBadge.unRegister();
    }
}
