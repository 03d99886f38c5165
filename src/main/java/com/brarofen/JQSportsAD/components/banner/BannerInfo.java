/*
 * A mutable holder for one carousel page: the picture path that BannerLayout loads and the tap
 * details it passes back to its click listener without reading them.
 */
package com.brarofen.JQSportsAD.components.banner;

/**
 * One page of a BannerLayout: the picture it shows (webpFilePath), and what a tap on it means to
 * the screen that set it (video or not, a target URL, the server's object type).
 */
public class BannerInfo {

    /**
     * False unless set; BannerLayout never reads it, only hands the whole object to the click
     * listener.
     */
    private boolean video;
    private String targetUrl;
    private String objectType;
    /**
     * Passed unchanged to the image loader when the page view is created.
     */
    private String webpFilePath;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getWebpFilePath() {
        return webpFilePath;
    }

    public void setWebpFilePath(String webpFilePath) {
        this.webpFilePath = webpFilePath;
    }
}
