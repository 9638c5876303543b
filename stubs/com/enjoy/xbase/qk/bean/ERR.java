// Stands in for the unavailable private xbase library (com.enjoy.xbase), written from this project's callers.
package com.enjoy.xbase.qk.bean;

/**
 * 请求失败的信息：错误码（HTTP 状态码，-1 网络异常，-2 数据解析失败）和提示文字
 */
public class ERR {
    private final int code;
    private final String message;

    public ERR(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
