/*
 * A read-only name/value pair filled by deserialization, with no setters and no constructor
 * arguments.
 */
package com.dradera.pgy.bean.base;

import java.io.Serializable;

/**
 * 名称-值 (资质)
 */
public class NameVal implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
