/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs Android-only native
 * libraries and Tencent's servers, neither of which exists here. Only the members ChatRoomManager calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
