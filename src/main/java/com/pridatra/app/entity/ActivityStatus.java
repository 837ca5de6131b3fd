/*
 * Read-only entry of the activity configure list, filled by Gson. jumpType, title, h5Position and
 * innerPosition are the arguments CommonUtil.appJump takes: a web page at h5Position for
 * JUMP_TYPE_WEB, or main-screen tab innerPosition for JUMP_TYPE_INNER.
 */
package com.pridatra.app.entity;

/**
 * Promotion switch from the activity configure list: activityStatus "1" means on.
 */
public class ActivityStatus {
    private String activityType;
    private String activityStatus;
    private int jumpType;
    private String title;
    private String h5Position;
    private int innerPosition;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getH5Position() {
        return h5Position;
    }

    public int getInnerPosition() {
        return innerPosition;
    }
}
