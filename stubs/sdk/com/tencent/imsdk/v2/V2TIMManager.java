/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs Android-only native
 * libraries and Tencent's servers, neither of which exists here. Only the members ChatRoomManager calls.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The IM service runs in this process: one logged-in user, the groups it joined, and the message
 * listeners. This process's user is each group's only member, so it hears its own messages.
 */
public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();

    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private final Set<String> groups = new HashSet<>();
    private final List<V2TIMSimpleMsgListener> msgListeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    /**
     * initSDK here ignores the context, app ID and config, and reports connecting and then
     * connected at once on the calling thread, while the real SDK connects to Tencent's servers
     * and reports later.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        listener.onConnecting();
        listener.onConnectSuccess();
        return true;
    }

    /**
     * Any non-empty userSig is accepted here, unlike the real SDK, whose server verifies the
     * signature.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        if (!userID.equals(loginUser)) {
            groups.clear();
        }
        loginUser = userID;
        succeed(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        groups.clear();
        succeed(callback);
    }

    /**
     * The service's side: the same account logged in elsewhere, so this client is kicked offline.
     */
    public synchronized void kickOffline() {
        loginUser = null;
        groups.clear();
        sdkListener.onKickedOffline();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Any group ID is joined here without checking that the group exists.
     */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        groups.add(groupID);
        succeed(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (!groups.remove(groupID)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return;
        }
        succeed(callback);
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public synchronized V2TIMMessage sendGroupTextMessage(String text, String groupID, int priority,
                                                          V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null || !groups.contains(groupID)) {
            if (callback != null) {
                callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            }
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString());
        if (callback != null) {
            callback.onSuccess(message);
        }
        V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(loginUser);
        for (V2TIMSimpleMsgListener listener : new ArrayList<>(msgListeners)) {
            listener.onRecvGroupTextMessage(message.getMsgID(), groupID, sender, text);
        }
        return message;
    }

    private static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
