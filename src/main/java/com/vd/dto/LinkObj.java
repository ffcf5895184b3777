package com.vd.dto;

/**
 * A house-ad link: the text shown and the URL it opens.
 */
public class LinkObj {

    private String linkName;
    private String linkUrl;

    public LinkObj(String linkName, String linkUrl) {
        this.linkName = linkName;
        this.linkUrl = linkUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
