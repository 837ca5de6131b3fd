/*
 * id matches FloatMsg.id; deleteTime is text that CommonUtil.stringToDate can turn back into a
 * Date, or null if the pattern does not match.
 */
package com.pridatra.app.entity;

/**
 * Dismissal record of a floating message.
 */
public class FloatDelete {
    private int id;
    private int available;
    private String deleteTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }
}
