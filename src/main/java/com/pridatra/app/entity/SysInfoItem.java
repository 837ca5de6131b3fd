/*
 * Key and value, both text, of one entry in the getParam list.
 */
package com.pridatra.app.entity;

/**
 * System parameter.
 */
public class SysInfoItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
