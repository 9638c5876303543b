/*
 * Gift pool state for a cart group: status flags, the unmet threshold as a string, and the pool's
 * goods entries.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

public class CartZhLyoutBean extends BaseBean implements Serializable {

    public int poolStatus;//	1满足条件 0不满足条件
    public String threshold;//	未达成门槛金额
    public int openStatus;//是否开始 1.选中
    public List<CartZhInfoBean> poolInfo;



}
