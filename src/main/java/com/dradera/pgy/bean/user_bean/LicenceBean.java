/*
 * Serializable name and value pair with a licence time, all kept as strings.
 */
package com.dradera.pgy.bean.user_bean;

import java.io.Serializable;

public class LicenceBean implements Serializable {

    public String name;
    public String value;
    public String licenceTime;

    public LicenceBean() {
    }
}
