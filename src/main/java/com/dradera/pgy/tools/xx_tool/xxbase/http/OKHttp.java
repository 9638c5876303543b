/*
 * Sends the given params to the url as an OkGo POST; StringCallBack parses the response into T.
 */
package com.dradera.pgy.tools.xx_tool.xxbase.http;

import com.dradera.pgy.tools.xx_tool.xxbase.http.call.StringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * OkGo 请求 (文件上传)
 */
public class OKHttp {

    /**
     * POST, 有文件时为 multipart
     */
    public static <T> void post(HttpParams params, String url, StringCallBack<T> callBack) {
        OkGo.<T>post(url).params(params).execute(callBack);
    }
}
