package com.pridatra.app.entity;

/**
 * A promotion the backend holds for the user (revival, quiz rebate).
 */
public class CheckActivityItem {
    private String activityType;
    private String title;
    private String content;

    public String getActivityType() {
        return activityType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
