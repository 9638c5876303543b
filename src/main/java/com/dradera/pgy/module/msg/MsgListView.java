/*
 * Paged message list for one of three categories. setType stores the category and reloads. Each
 * load picks the API by type with a zero-based page and remembers which type it was sent for.
 * Responses for a type that has since changed are dropped, so a quick tab switch cannot mix
 * categories. Successful pages go to simpleRequestData with the server's page number and page
 * count.
 */
package com.dradera.pgy.module.msg;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.R;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.main.new_home.bean.PageList;
import com.dradera.pgy.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

/**
 * 消息列表，type 0 系统消息 1 需求消息 2 客户建议
 */
public class MsgListView extends BaseLitsViewGroup {

    /**
     * Defaults to 0, so a load before any setType fetches system messages.
     */
    private int type;

    public MsgListView(Context context) {
        super(context);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every call reloads, even when the type is the same as before.
     */
    public void setType(int type) {
        this.type = type;
        refreshLoading();
    }

    public int getType() {
        return type;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new BaseQuickAdapter<MsgItem, BaseViewHolder>(R.layout.item_msg, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MsgItem item) {
                // The red dot is visible only while the item is unread.
                helper.setGone(R.id.v_dot, !item.read);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_time, item.createTime);
                helper.setText(R.id.tv_content, item.content);
            }
        };
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        // The base list counts pages from 1 and the APIs from 0, so page 1 requests page 0.
        NetApi api;
        if (type == 0) {
            api = CommonApi.buildNoticeApi(page - 1);
        } else if (type == 1) {
            api = CommonApi.buildMsgDemandApi(page - 1);
        } else {
            // Any type other than 0 or 1 falls through to the feedback API.
            api = CommonApi.buildMsgFeedbackpi(page - 1);
        }
        // A copy of the type at send time, compared when the response arrives.
        int requestType = type;
        api.submit(new RequestBack<ResponseData<PageList<MsgItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<MsgItem>> data) {
                // 切换了分类的旧请求丢弃
                if (requestType != type) {
                    return;
                }
                if (data.getCode().equals("000000")) {
                    // The page number and total page count come from the server, not from the
                    // local page value.
                    simpleRequestData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    // On a non-success code the loading state is cleared and the current rows are
                    // kept.
                    hideLoading();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Network failures clear the loading state without any message.
                hideLoading();
            }
        });
    }
}
