package com.pridatra.app.entity;

/**
 * Horn (broadcast) text of the backend, looked up by its key.
 */
public class HornMsg {
    private String key;
    private String content;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
