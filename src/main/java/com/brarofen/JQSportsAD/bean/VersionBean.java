/*
 * Holds the newest client version's number, its remark and its url as read-only values.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * The newest client version (clientVersion/queryClientVersion.json).
 */
public class VersionBean {
    /**
     * An int, so a newer build is found by comparing numbers.
     */
    private int versionCode;
    private String remark;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
