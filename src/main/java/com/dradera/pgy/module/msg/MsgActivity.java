/*
 * Message centre with three tabs over one shared MsgListView. Selecting a tab sets the list's
 * type, which reloads it. Tapping an unread item sends a read request. On success the item is
 * marked read locally, MsgManger's count for that type goes down, tab labels are rebuilt, and
 * fresh unread counts are requested. Tab labels show the unread count for each category from
 * MsgManger's cached NoticeMsg.
 */
package com.dradera.pgy.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.common.NoticeMsg;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.manage.MsgManger;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 消息中心：系统消息、需求消息、客户建议三个列表，点未读消息标为已读并刷新未读数
 */
public class MsgActivity extends BaseXActivity {

    /**
     * The index of each title is the message type: 0 system, 1 demand, 2 feedback, matching
     * MsgListView and updateTabs.
     */
    private static final String[] TITLES = {"系统消息", "需求消息", "客户建议"};
    private TabLayout msg_tab;
    private MsgListView msg_list;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("消息中心");
    }

    @Override
    protected void initView() {
        super.initView();
        msg_tab = findViewById(R.id.msg_tab);
        msg_list = findViewById(R.id.msg_list);
        for (String title : TITLES) {
            // Tabs are added unselected, so no tab-selected event, and no list load, happens while
            // building them.
            msg_tab.addTab(msg_tab.newTab().setText(title), false);
        }
        // Labels come from the cached counts at build time, before any request in this screen.
        updateTabs();
    }

    @Override
    protected void initListener() {
        super.initListener();
        msg_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the list type, and setType reloads from the first page.
                msg_list.setType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        msg_list.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgItem item = (MsgItem) adapter.getData().get(position);
                // Already-read items do nothing on tap, so no repeat read requests are sent.
                if (!item.read) {
                    read(msg_list.getType(), item, position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Selecting tab 0 sets the list to type 0 through the tab listener and starts its first
        // load.
        msg_tab.getTabAt(0).select();
    }

    private void read(int type, MsgItem item, int position) {
        // The type and position are captured at tap time; the position is used again to redraw
        // that row when the response returns.
        CommonApi.buildMsgReadApi(type, item.id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    // The local flag is updated so the row's unread dot disappears without
                    // reloading the list.
                    item.read = true;
                    msg_list.getAdapter().notifyItemChanged(position);
                    // The cached count for that type is adjusted at once, so updateTabs shows the
                    // lower number before the server refresh.
                    MsgManger.getInstance().readMsg(type);
                    updateTabs();
                    // 重新取未读数，角标随之更新
                    MsgManger.getInstance().updateMsgCount(true);
                } else {
                    CmToast.showLong(MsgActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * tab 上显示各类未读数
     */
    private void updateTabs() {
        NoticeMsg notice = MsgManger.getInstance().getNoticeMsg();
        for (int i = 0; i < TITLES.length; i++) {
            // With no cached NoticeMsg, every tab shows its plain title.
            int num = 0;
            if (notice != null) {
                // Index 1 reads the proposal count and index 2 the feedback count. Example: a
                // system count of 3 makes tab 0 read "系统消息(3)", while a count of 0 shows the title
                // alone.
                num = i == 0 ? notice.getSystem().getNumber() : i == 1 ? notice.getProposal().getNumber() : notice.getFeedback().getNumber();
            }
            msg_tab.getTabAt(i).setText(num > 0 ? TITLES[i] + "(" + num + ")" : TITLES[i]);
        }
    }
}
