/*
 * Generic response envelope holding a string code, typed content and a message.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class HttpRoot<T> implements Serializable {
    public String code;
    public T content;
    public String message;

}
