/*
 * Logistics result: an order number and its list of tracking entries.
 */
package com.dradera.pgy.bean.common;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public String ErpOrder;
    public List<ExpListBean> LogisticsInfo;
}
