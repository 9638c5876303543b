package com.dradera.pgy.module.duihuan_coupon.bean;

import java.io.Serializable;

/**
 * Serializable with public fields. The yes/no flags isEnabled and isJp are ints, so test them as
 * numbers, not booleans.
 */
public class GdelConpenAct implements Serializable {

    public String ruleEndTime ;//string  规则结束时间
    public String remarks ;//string
    public int tagId ;//integer  用户标签id
    public int roleId ;//integer  角色id
    public int type ;//integer  类型
    public String ruleStartTime ;//string  规则开始时间
    public String endTime ;//string  活动结束时间
    public int id ;//integer
    public int isEnabled ;//integer 是否上架
    public String name ;//string  名称
    public String startTime ;//string  活动开始时间
    public String createdAt ;//string
    public int isJp ;//integer  是否精品
    public String updatedAt ;//string

}
