/*
 * Request body that pairs a full combination id with the chosen gift ids.
 */
package com.dradera.pgy.bean.common;

import java.util.List;

public class GiftPost {

    public int full_combination_id;
    public List<Integer> gift_id;
}
