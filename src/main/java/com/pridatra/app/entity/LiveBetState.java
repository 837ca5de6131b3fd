/*
 * A new status for the BetGroup with this groupId, using the same Constant.BET_STATUS_* codes as
 * BetGroup.status.
 */
package com.pridatra.app.entity;

/**
 * Live update of a group's status.
 */
public class LiveBetState {
    private int groupId;
    private int status;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
