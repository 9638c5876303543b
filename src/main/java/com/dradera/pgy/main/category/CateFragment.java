/*
 * Shows a two-pane category browser: a left list of top-level categories, a right list of the
 * chosen category's sub-categories, and a message button with an unread badge. Categories are
 * fetched when the view is first built and again on retry, then copied into cateItems, which the
 * title adapter reads directly. A title tap goes through onItemClick to updateChoiceData, which
 * moves the highlight and hands the matching CateItem to the content adapter. The badge takes its
 * count from MsgManger at start-up and again on each EventBus message event with code 2.
 */
package com.dradera.pgy.main.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.badge.Badge;
import com.enjoy.xbase.badge.QBadgeView;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.ILoadRefresh;
import com.enjoy.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.CateItem;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.event.MessageEvent;
import com.dradera.pgy.main.category.adapter.ContentAdapter;
import com.dradera.pgy.main.category.adapter.TitleAdapter;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.module.msg.MsgActivity;
import com.dradera.pgy.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateFragment extends Fragment implements TitleAdapter.OnItemClickListener {
    private View rootView;
    private RecyclerView rvTitle;
    private RecyclerView rvContent;
    /**
     * TitleAdapter holds this same list, so clearing or filling it here changes what the title
     * list shows once it is notified.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;
    private DefaultLoadView loadingView;
    private Badge badgeMsg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call and later calls return the cached view, so EventBus
        // registration happens once and is matched by the unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cate, container, false);
            initView();
            initListener();
            initData();
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initView() {
        rvTitle = rootView.findViewById(R.id.rv_title);
        rvContent = rootView.findViewById(R.id.rv_content);
        loadingView = rootView.findViewById(R.id.view_load);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTitle.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(getContext(), cateItems, this);
        rvTitle.setAdapter(titleAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager2);
        contentAdapter = new ContentAdapter(getContext());
        rvContent.setAdapter(contentAdapter);
        // If the layout has a spacer, it is sized to the status bar height so content starts below
        // the bar; onResume sets dark status-bar icons to match.
        View statusBar = rootView.findViewById(R.id.v_status_bar);
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
        }
        badgeMsg = new QBadgeView(getContext()).bindTarget(rootView.findViewById(R.id.btn_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true).setGravityOffset(0, 0, false);
    }

    private void initListener() {
        rootView.findViewById(R.id.btn_msg).setOnClickListener(v -> MsgActivity.start(getContext()));
        // A retry from the error view shows the spinner again and repeats the request.
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadingView.showLoad();
                getCateData();
            }
        });
    }

    private void initData() {
        updateMsgBadge();
        loadingView.showLoad();
        getCateData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent messageEvent) {
        // Handled on the main thread; only code 2 refreshes the badge.
        if (messageEvent.getCode() == 2) {
            updateMsgBadge();
        }
    }

    private void updateMsgBadge() {
        int val = MsgManger.getInstance().getMsgCount();
        // A count of zero or less hides the badge rather than showing 0.
        if (val > 0) {
            badgeMsg.setBadgeNumber(val);
        } else {
            badgeMsg.hide(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Null is treated like an empty list. Example: three categories select index 0 and show its
     * sub-categories; none select -1, which clears the highlight and gives the content adapter
     * null, so it shows one placeholder row.
     */
    private void setData(List<CateItem> cates) {
        cateItems.clear();
        if (cates != null)
            cateItems.addAll(cates);
        if (cates != null && cates.size() > 0) {
            updateChoiceData(0);
        } else {
            updateChoiceData(-1);
        }
    }

    /**
     * position must be -1 or a valid index into cateItems.
     */
    public void updateChoiceData(int position) {
        if (titleAdapter != null) {
            titleAdapter.setSelectedPosition(position);
        }
        if (contentAdapter != null) {
            if (position >= 0) {
                contentAdapter.setCateItems(cateItems.get(position));
            } else {
                contentAdapter.setCateItems(null);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(int position) {
        updateChoiceData(position);
    }


    private void getCateData() {
        CommonApi.buildCateApi().submit(new RequestBack<ResponseData<List<CateItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateItem>> data) {
                // Only code "000000" counts as success; any other code shows the server's message
                // as a toast.
                if (data.getCode().equals("000000")) {
                    loadingView.showData();
                    setData(data.getContent());

                } else {
                    // The error view appears only when nothing was loaded before, so a failed
                    // retry keeps the earlier categories on screen.
                    if (cateItems.size() == 0)
                        loadingView.showFaill();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a request failure a toast asks the user to check the network, and again the
                // error view appears only if the list is still empty.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                if (cateItems.size() == 0)
                    loadingView.showFaill();
            }

            @Override
            public void onStart() {

            }
        });
    }

}
