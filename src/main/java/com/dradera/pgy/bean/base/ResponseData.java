/*
 * A generic API envelope filled by deserialization; the payload type comes from T, and the status
 * comes in code and message.
 */
package com.dradera.pgy.bean.base;

/**
 * 接口返回 {code, content, message}，code "000000" 为成功
 */
public class ResponseData<T> {

    private String code;
    private T content;
    private String message;

    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
