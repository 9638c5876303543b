/*
 * A read-only profile summary filled by deserialization; vip and franchise are ints rather than
 * booleans, so they are tested by value.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;

/**
 * 个人基本信息
 */
public class PersonalBasicInfoBean implements Serializable {

    private String username;
    private String merchantName;
    private int vip;
    /**
     * 1 药店 2 诊所 3 连锁公司 4 商业公司
     */
    private int type;
    private int franchise;

    public String getUsername() {
        return username;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getVip() {
        return vip;
    }

    public int getType() {
        return type;
    }

    public int getFranchise() {
        return franchise;
    }
}
