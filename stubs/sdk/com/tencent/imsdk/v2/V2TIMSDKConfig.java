/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs Android-only native
 * libraries and Tencent's servers, neither of which exists here. Only the members ChatRoomManager calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
