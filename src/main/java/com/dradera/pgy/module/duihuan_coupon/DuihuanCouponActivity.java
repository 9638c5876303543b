/*
 * Screen for exchanging points for coupons. It shows a banner, a DuihListView and a balance label,
 * then starts the list load and a banner request. A tap on a row's exchange button is checked
 * again against the received flag and my_points before a confirmation popup. Confirming posts that
 * coupon's id, and any server reply reloads the list. A separate button opens MeansActivity.
 */
package com.dradera.pgy.module.duihuan_coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.toast.ToastUtils;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.HomeUnit;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.bean.HomeBanner;
import com.dradera.pgy.main.new_home.view.HomeAcrossbannerView;
import com.dradera.pgy.module.duihuan_coupon.bean.GdelConpen;
import com.dradera.pgy.module.means.MeansActivity;
import com.dradera.pgy.tools.Tools;
import com.dradera.pgy.tools.xx_tool.NoDoubleClickListener;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;
import com.dradera.pgy.tools.xx_tool.xxbase.XXPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DuihuanCouponActivity extends BaseXActivity {
    private HomeAcrossbannerView duihuan_banner_view;
    private DuihListView duihuan_list_view;
    private TextView duihuan_jifen;
    private LinearLayout duihuan_ok;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DuihuanCouponActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("积分兑换优惠券");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duihuan_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        duihuan_banner_view = findViewById(R.id.duihuan_banner_view);
        duihuan_banner_view.setRound(5);
        duihuan_list_view = findViewById(R.id.duihuan_list_view);
        duihuan_jifen = findViewById(R.id.duihuan_jifen);
        duihuan_ok = findViewById(R.id.duihuan_ok);
        // The label is handed over before refreshLoading, so the first load can already write the
        // balance into it.
        duihuan_list_view.setTextView(duihuan_jifen);
        duihuan_list_view.refreshLoading();
        getHttpTop();
    }

    @Override
    protected void initListener() {
        super.initListener();
        duihuan_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.duih_ok) {
                    // position indexes the adapter's current data, which DuihListView refills on
                    // each load.
                    GdelConpen data = (GdelConpen) duihuan_list_view.getAdapter().getData().get(position);
                    // These checks match the adapter's button states, so a greyed button only
                    // shows a toast and never opens the popup.
                    if(data.receive){
                        ToastUtils.show("已兑换该优惠券");
                        return;
                    }
                   if(data.pointNumber>data.my_points){
                       ToastUtils.show("积分不足");
                       return;
                   }
                    // The popup asks for confirmation and names the point cost. Only the first
                    // listener acts; the second has no action of its own.
                    new XXPopup(DuihuanCouponActivity.this, "是否使用" + data.pointNumber + "积分兑换当前优惠券", new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            postDuiHuan(data.id);
                        }
                    }, new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {

                        }
                    }).show();
                }
            }
        });
        duihuan_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens MeansActivity with the argument 8, without touching the list.
                MeansActivity.start(DuihuanCouponActivity.this, 8);
            }
        });
    }

    /**
     * The exchange API takes a list of ids, so the single id is wrapped.
     */
    private void postDuiHuan(int id) {
        showLoadingView();
        List<Integer> list = new ArrayList<>();
        list.add(id);
        CommonApi.buildExchangeCoupon(list).submit(new RequestBack<ResponseData<List<Object>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Object>> data) {
                hideLoadingView();
                // The list is refreshed on every server reply, success or not, so the received
                // flags and the balance are read again. A network failure only hides the loading
                // view.
                duihuan_list_view.refresh();
                if(data.getCode().equals("000000")){
                    ToastUtils.show("兑换成功");
                }else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    private void getHttpTop() {
        // Requests the "points" banner slot and shows the entry stored under "pointsCoupon".
        CommonApi.buildAdvApi("points").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode().equals("000000")) {
                    try {
                        List<HomeBanner> homeBannerList = Tools.getHomeBannerList(data.getContent().get("pointsCoupon"));
                        duihuan_banner_view.setData(homeBannerList, 0.31);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                }
            }

            // A failed banner request is ignored; the rest of the screen does not depend on it.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
