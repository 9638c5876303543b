/*
 * Plain data holder whose three fields all arrive as strings, unparsed.
 */
package com.dradera.pgy.module.activits.bean;

/**
 * 爆款金明细：说明、变动金额（带正负号）、时间
 */
public class ExplosiveItem {
    public String remark;
    public String amount;
    public String createTime;
}
