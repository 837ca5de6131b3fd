/*
 * Live room state held in plain settable fields. currentStage is the same kind of value as the
 * stage of BetGroup and BetRecord; leftTime is a long.
 */
package com.pridatra.app.entity;

/**
 * Live room; customerLiveType 2 is a series (match) room.
 */
public class LiveRoom {
    /**
     * String id, the same roomId that the betGroup, bet and betRecords endpoints take.
     */
    private String roomId;
    private int customerLiveType;
    private int currentStage;
    private long leftTime;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getCustomerLiveType() {
        return customerLiveType;
    }

    public void setCustomerLiveType(int customerLiveType) {
        this.customerLiveType = customerLiveType;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }
}
