package com.pridatra.app.entity;

/**
 * A text for the marquee.
 */
public class RoomContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
