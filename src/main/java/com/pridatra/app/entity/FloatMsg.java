/*
 * Floating message whose jumpType, title, h5Position and innerPosition are CommonUtil.appJump's
 * arguments: JUMP_TYPE_WEB opens h5Position in InnerWebActivity under title, JUMP_TYPE_INNER opens
 * MainActivity on tab innerPosition, and any other value does nothing. id pairs it with
 * FloatDelete.id.
 */
package com.pridatra.app.entity;

/**
 * Floating message.
 */
public class FloatMsg {
    private int id;
    private int jumpType;
    private String title;
    private String h5Position;
    private int innerPosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Position() {
        return h5Position;
    }

    public void setH5Position(String h5Position) {
        this.h5Position = h5Position;
    }

    public int getInnerPosition() {
        return innerPosition;
    }
}
