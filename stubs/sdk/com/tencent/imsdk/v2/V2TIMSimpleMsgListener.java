/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs Android-only native
 * libraries and Tencent's servers, neither of which exists here. Only the members ChatRoomManager calls.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }

    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}
