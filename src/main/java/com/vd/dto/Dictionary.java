package com.vd.dto;

/**
 * One entry of the publisher's list of other apps (AppConstants.OTHER_DICT_URL); the JSON keys
 * are the field names.
 */
public class Dictionary {

    private String appName;
    private String desc;
    private String appImageUrl;
    private String appUrl;

    public String getAppName() {
        return appName;
    }

    public String getDesc() {
        return desc;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
