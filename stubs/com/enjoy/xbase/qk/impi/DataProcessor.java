// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.qk.impi;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.model.CommonModel;

/**
 * 全局请求处理器，用 CommonModel.setDataProcessor 注册。
 */
public interface DataProcessor {
    /** 发送前调用，可加通用参数和请求头 */
    void sendProcess(CommonModel model);

    /** 解析后在主线程调用，code 为响应 JSON 的 "code"；返回 true 表示已拦截，不再交给 onSuccess */
    boolean onReceive(String code, Object obj);

    /** 网络或解析失败时调用（在 onFailed 之前） */
    void onErr(ERR err);
}
