/*
 * Shows a goods item's description as HTML inside a TextView. The item id arrives through the
 * arguments bundle, and the layout is inflated and wired once. Every resume, and every retry from
 * the load view, goes through refreshData, which fetches the text via CommonApi and renders it
 * with images resolved by URLImageParser. The state field gates requests: a started or successful
 * load blocks further ones, and only a failure opens the gate again.
 */
package com.dradera.pgy.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.other.CmToast;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.URLImageParser;

/**
 * 商品详情页面
 */
public class DetailFragment extends Fragment {

    private View rootView;
    private int goodsId;
    private DefaultLoadView loadView;
    /**
     * Request gate: at 0, refreshData may start a request. It is set to 1 when a request starts
     * and stays 1 after success, so later resumes don't reload; both failure paths set it back to
     * 0.
     */
    private int  state;
    private TextView tvInfo;
    private ImageView ivImg;
    public DetailFragment() {
    }

    public static DetailFragment newInstance(int goodsId) {

        Bundle args = new Bundle();
        DetailFragment fragment = new DetailFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to -1 if the key is absent; with no arguments at all, goodsId keeps its
            // default 0.
            goodsId = args.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in rootView, so a repeated onCreateView returns the same
        // views without inflating again or registering the retry listener twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2, container, false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        loadView = rootView.findViewById(R.id.v_load);
        tvInfo=rootView.findViewById(R.id.tv_info);
        ivImg=rootView.findViewById(R.id.iv_img);
    }

    private void initListener() {
        loadView.setLoadRefresh(this::refreshData);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private synchronized void refreshData() {
        if (state>0) {
            return;
        }
        state=1;
        loadView.showLoad();
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    loadView.showData();
                    setContent(data.getContent());
                } else {
                    state=0;
                    loadView.showFaill();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                state=0;
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                loadView.showFaill();
            }
        });
    }

    private void setContent(String content) {
        // URLImageParser serves as the image getter for img tags in the HTML; no tag handler is
        // passed, so tags Html does not support get no custom handling.
        Spanned htmlSpan = Html.fromHtml(content, new URLImageParser(tvInfo), null);
        tvInfo.setText(htmlSpan);
    }
}
