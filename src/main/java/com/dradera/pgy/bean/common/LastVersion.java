/*
 * An update check result. newVersion is a long while minVersion is an int, so comparing either one
 * with an installed version number needs the matching width.
 */
package com.dradera.pgy.bean.common;

/**
 * 最新版本信息
 */
public class LastVersion {

    private int minVersion;
    private long newVersion;
    private String url;
    private String description;

    public int getMinVersion() {
        return minVersion;
    }

    public long getNewVersion() {
        return newVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
