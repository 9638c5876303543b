/*
 * A read-only order row filled by deserialization. Status, payment category and the state of the
 * hemp proof are coded as ints, and invoices are nested objects that hold a link.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表项
 */
public class OrderItem implements Serializable {
    /**
     * Both id and orderNumber are strings, so neither one is parsed or range-checked here.
     */
    private String id;
    private String orderNumber;
    private int status;//1 待付款 2 待发货 3 待收货 4 已完成 5 已取消
    private String statusName;
    private String createTime;
    /**
     * Primitive fields such as goodsNum and payableAmount read as 0 when the response leaves them
     * out.
     */
    private int goodsNum;
    private int category;//1 在线支付 2 对公转账
    private double payableAmount;
    private int hempStatus;//含麻订单 0 否 1 待上传凭证 2 已上传
    private List<String> hempBack;//已上传的凭证
    /**
     * Each Invoice carries only a link; like the other lists, this one stays null when it is not
     * sent.
     */
    private List<Invoice> electronicInvoice;

    /**
     * Serializable like the outer class, so an OrderItem with invoices can be serialized as a
     * whole.
     */
    public static class Invoice implements Serializable {
        private String link;

        public String getLink() {
            return link;
        }
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getCategory() {
        return category;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getHempStatus() {
        return hempStatus;
    }

    public List<String> getHempBack() {
        return hempBack;
    }

    public List<Invoice> getElectronicInvoice() {
        return electronicInvoice;
    }
}
