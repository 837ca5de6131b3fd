/*
 * Carries, for one item, the values that change while betting is live: rate, isWin and itemStatus,
 * keyed by groupId and itemId. These are the same fields as in BetGroup.ItemsBean, so a matching
 * item can take them over one for one.
 */
package com.pridatra.app.entity;

/**
 * Live update of an item's rate and state.
 */
public class LiveBetRatio {
    private int groupId;
    private String itemId;
    private int isWin;
    private int itemStatus;
    private double rate;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
