/*
 * A read-only purchase request filled by deserialization. It holds item details, the requested
 * quantity and price, an expiry time, the buyer's message, attached pictures and the reply.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 求购记录
 */
public class DemandData implements Serializable {
    private String name;
    private String manufacturer;
    private String specification;
    /**
     * quantity and price are primitives, so a value missing from the response reads as 0, not
     * null.
     */
    private int quantity;
    private double price;
    private String expirationTime;
    private String leaveMessage;
    /**
     * Pictures are plain strings; the list is never initialized here, so it stays null when the
     * response leaves it out.
     */
    private List<String> picture;
    private String reply;

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSpecification() {
        return specification;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public List<String> getPicture() {
        return picture;
    }

    public String getReply() {
        return reply;
    }
}
