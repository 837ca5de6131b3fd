/*
 * Read-only entry of the list that getBanner(type) returns, filled by Gson from the backend's
 * JSON.
 */
package com.pridatra.app.entity;

/**
 * Banner image.
 */
public class BannerItem {
    private int type;
    private String imageUrl;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
