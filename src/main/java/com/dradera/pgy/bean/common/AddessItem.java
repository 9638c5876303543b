/*
 * An address level entry that meets the dialog's IAddess contract by returning its parsed id and
 * name.
 */
package com.dradera.pgy.bean.common;

import com.dradera.pgy.dialog.AddressChoiceDiaLog;

/**
 * 省市区
 */
public class AddessItem implements AddressChoiceDiaLog.IAddess {
    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
