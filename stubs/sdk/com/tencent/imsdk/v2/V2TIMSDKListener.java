/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs Android-only native
 * libraries and Tencent's servers, neither of which exists here. Only the members ChatRoomManager calls.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
