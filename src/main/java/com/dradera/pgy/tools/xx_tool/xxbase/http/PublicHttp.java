/*
 * Shared singleton for common requests. getHomePage fetches the user info and, on success, updates
 * the bean and saves it through UserTool before reporting to the OnHttpListener.
 */
package com.dradera.pgy.tools.xx_tool.xxbase.http;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.dradera.pgy.bean.base.ResponseData;
import com.dradera.pgy.bean.user_bean.XUserBean;
import com.dradera.pgy.dao.CommonApi;
import com.dradera.pgy.tools.xx_tool.OnAppListener;

/**
 * 公共请求
 */
public class PublicHttp {

    private static final PublicHttp instance = new PublicHttp();

    public static PublicHttp getInstance() {
        return instance;
    }

    /**
     * 刷新"我的"首页数据 (用户信息) 后回调: code 0 成功, -1 失败
     */
    public void getHomePage(final OnAppListener.OnHttpListener listener) {
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<XUserBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XUserBean> data) {
                // Success needs both code "000000" and non-null content. Any other code reports -1
                // with the server's message.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // upUserData is called on the bean before UserTool saves it as JSON, so the
                    // saved copy includes that update.
                    data.getContent().upUserData();
                    UserTool.upUser(data.getContent());
                    listener.onCallback(0, data.getContent());
                } else {
                    listener.onCallback(-1, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure reports -1 with an empty payload, unlike the -1 above, which
                // carries a message.
                listener.onCallback(-1);
            }
        });
    }
}
