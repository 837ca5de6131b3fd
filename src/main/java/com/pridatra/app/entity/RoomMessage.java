/*
 * Settable fields let a message be built in code before it is turned into JSON, as well as read
 * back; the int type is not interpreted here.
 */
package com.pridatra.app.entity;

/**
 * Chat message of a live room, sent as JSON group text.
 */
public class RoomMessage {
    private int type;
    private String nickname;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
