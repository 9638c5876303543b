/*
 * Purchase request body: a picture list, item details, an expiry string, the expected price and
 * quantity, and a message.
 */
package com.dradera.pgy.bean.common;

import java.util.List;

/**
 * 采购需求上传Post
 */
public class DemanPost {
    public List<String> picture;
    public String name;
    public String specification;
    public String manufacturer;
    public String expirationTime;
    public double price;//期望价格
    public int quantity;//期望数量
    public String  leaveMessage;
}
