/*
 * Wraps the V2TIMManager SDK for group chat rooms: SDK start-up, account login, joining and
 * leaving groups, and sending and receiving group text messages that carry RoomMessage objects as
 * JSON. init starts the SDK, and its connect-success callback runs login(). login() uses the
 * logged-in User's code with the stored IM token, or else a guest account saved in SPUtil under
 * "chatroom_account_tx" and "chatroom_token_tx". When neither exists, registerImChat asks the
 * server for a guest account, saves it and logs in with it. Room changes, logins and kicks are
 * posted on the EventBus, and currentRoomId and isLogin hold the shared state.
 */
package com.pridatra.app.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridatra.app.entity.GuestUser;
import com.pridatra.app.entity.RoomMessage;
import com.pridatra.app.entity.User;
import com.pridatra.app.event.JoinChatEvent;
import com.pridatra.app.event.LogoutEvent;
import com.pridatra.app.event.RoomChangeEvent;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.user.UserRepository;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomManager {
    /**
     * Set only after a join succeeds. exitChatRoom leaves it unchanged.
     */
    public static String currentRoomId;
    private static ChatRoomManager instance;
    private boolean isLogin = false;
    /**
     * Guards registerImChat so that a call made while a registration is in flight returns at once.
     * Every callback of that request clears it again.
     */
    private boolean registing = false;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ChatRoomManager getInstance() {

        if (instance == null) {
            instance = new ChatRoomManager();

        }
        return instance;
    }

    /**
     * The callback may be null. On success, currentRoomId is set before RoomChangeEvent is posted,
     * so subscribers that read currentRoomId see the room just joined.
     */
    public void enterChatRoom(String roomId,V2TIMCallback callback) {
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if(callback != null){
                    callback.onError(code,desc);
                }
            }

            @Override
            public void onSuccess() {
                Log.e("roomMessage","进群成功"+roomId);
                currentRoomId = roomId;
                EventBus.getDefault().post(new RoomChangeEvent());
                if(callback != null){
                    callback.onSuccess();
                }

            }
        });

    }

    /**
     * Only a successful quit is logged. An error is dropped, and currentRoomId is not cleared.
     */
    public void exitChatRoom(String roomId) {
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("roomMessage","退群成功 "+roomId);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * Login waits until the SDK reports a connection. Being kicked offline turns into a
     * LogoutEvent for the rest of the app.
     */
    public void init(Context context) {

        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(context, 1400487077, v2TIMSDKConfig, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
                // This runs on every successful connection, so each reconnect logs in again with
                // whichever account login() selects at that moment.
                login();
            }

            @Override
            public void onConnectFailed(int code, String error) {
            }

            @Override
            public void onKickedOffline() {
                EventBus.getDefault().post(new LogoutEvent());
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }
        });


    }

    /**
     * Registers a guest only when there is neither a user nor a saved guest account. In every
     * other case it does nothing here and leaves login to the connect callback.
     */
    public void initMain(Context context) {
        User loginUserBean = UserManager.getInstance().getUser();
        if (loginUserBean == null && TextUtils.isEmpty(SPUtil.getInstance().getString("chatroom_account_tx", ""))) {
            isLogin = false;
            registerImChat();
        } 
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The logged-in user comes first, then the saved guest account. isLogin becomes true as soon
     * as an account is chosen, before the SDK answers, and the null listener means failures are
     * only logged.
     */
    public void login() {
        //使用已配置的账号登录
        User loginUserBean = UserManager.getInstance().getUser();
        if (loginUserBean != null) {
            isLogin = true;
            login(loginUserBean.getPandaCode(), SPUtil.getInstance().getImToken(), null);
        } else {
            if (!TextUtils.isEmpty(SPUtil.getInstance().getString("chatroom_account_tx", ""))) {
                isLogin = true;
                login(SPUtil.getInstance().getString("chatroom_account_tx", ""), SPUtil.getInstance().getString("chatroom_token_tx", ""), null);
            } else {
                isLogin = false;
            }

        }

    }

    public void loginSelf(String account, String token, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(account, token, callback);
    }

    /**
     * Both outcomes of the SDK logout do the same thing: fall back to the saved guest account, or
     * register a new one. So after a logout the client is signed in again as a guest.
     */
    public void logout() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

                isLogin = false;

                String cAccount = SPUtil.getInstance().getString("chatroom_account_tx", "");
                String cToken = SPUtil.getInstance().getString("chatroom_token_tx", "");
                // Both account and token must be non-empty here, whereas login() checks only the
                // account.
                if (!TextUtils.isEmpty(cAccount) && !TextUtils.isEmpty(cToken)) {
                    login(cAccount, cToken, null);
                } else {
                    ///没有聊天信息，则注册聊天信息
                    registerImChat();
                }

            }

            @Override
            public void onSuccess() {
                isLogin = false;
                String cAccount = SPUtil.getInstance().getString("chatroom_account_tx", "");
                String cToken = SPUtil.getInstance().getString("chatroom_token_tx", "");
                if (!TextUtils.isEmpty(cAccount) && !TextUtils.isEmpty(cToken)) {
                    login(cAccount, cToken, null);
                } else {
                    ///没有聊天信息，则注册聊天信息
                    registerImChat();
                }
            }
        });
    }


    /**
     * Each call registers another listener object with the SDK, so calling it twice delivers every
     * message to two listeners.
     */
    public void observeReceiveMessage(OnReceiveMessageListener listener) {
        Log.e("roomMessage","observeReceiveMessage 设置监听 ");
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                // Custom (byte) messages go only to the superclass and never reach the listener.
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // The text is parsed as a RoomMessage. The listener always receives a list of one
                // item, or an empty list when parsing returns null or throws, together with the
                // group ID.
                List<RoomMessage> data = new ArrayList<>();
                try {
                    RoomMessage roomMessage = GsonUtil.fromJson(text, RoomMessage.class);
                    if(roomMessage != null) {
                        data.add(roomMessage);
                    }else{
                        LogUtil.e("解析错误："+text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
              listener.onReceive(data,groupID);
            }
        });


    }


    /**
     * A fresh UUID from CommonUtil identifies the guest to the server. The GuestUser it returns
     * supplies the account and token used to log in.
     */
    @SuppressLint("CheckResult")
    public void registerImChat() {
        if (registing) {
            return;
        }
        registing = true;
        UserRepository.getInstance().registerImChat(CommonUtil.getUUID())
                .subscribeWith(new ApiCallback<GuestUser>() {
                    @Override
                    public void onError(ApiException error) {
                        LogUtil.e(error.getMessage());
                        registing = false;

                    }

                    @Override
                    public void onFinish() {
                        registing = false;
                    }

                    @Override
                    public void onSuccess(GuestUser guestUser) {
                        // The account and token are saved before login, so later login() and
                        // logout() calls find the guest account even if this login fails.
                        SPUtil.getInstance().setString("chatroom_account_tx", guestUser.getAccid());
                        SPUtil.getInstance().setString("chatroom_token_tx", guestUser.getToken());
                        login(guestUser.getAccid(), guestUser.getToken(), null);
                        registing = false;
                    }
                });

    }

    /**
     * Gets messages from groups after they have been decoded.
     */
    public interface OnReceiveMessageListener {

        void onReceive(List<RoomMessage> data, String roomId);

    }
    /**
     * Reports the outcome of a login started through login(account, token, listener).
     */
    public interface OnLoginResultListener {
        void onSuccess();

        void onError(String errorMsg);
    }
    /**
     * The message is sent as JSON text, which is the form onRecvGroupTextMessage parses back into
     * a RoomMessage.
     */
    public void sendMessage(String roomId, RoomMessage message, V2TIMValueCallback<V2TIMMessage> callback) {

        String sender = GsonUtil.toJson(message);
        V2TIMManager.getInstance().sendGroupTextMessage(sender, roomId, 1, callback);
    }


    /**
     * On success it sets isLogin and posts JoinChatEvent before notifying the optional listener.
     */
    public void login(String chatRoomAccount, String chatRoomToken, OnLoginResultListener loginListener) {

        LogUtil.d("account=" + chatRoomAccount);
        loginSelf(chatRoomAccount, chatRoomToken, new V2TIMCallback() {

            // Kept per callback object, so each login attempt retries only once. The first error
            // reports to the listener and then repeats the login with a null callback. The result
            // of that retry never reaches the listener and does not change isLogin.
            private boolean frist = true;
            @Override
            public void onSuccess() {
                LogUtil.d("chatroom login success");
                Log.e("roomMessage","login 成功 ");
                isLogin = true;
                EventBus.getDefault().post(new JoinChatEvent());
                if (loginListener != null) {
                    loginListener.onSuccess();
                }

            }

            @Override
            public void onError(int code, String error) {
                String errorMsg = "登录聊天室错误：" + code;
                LogUtil.e(errorMsg);
                if (loginListener != null) {
                    loginListener.onError(errorMsg);

                }
                if(frist){
                    frist = false;
                    loginSelf(chatRoomAccount, chatRoomToken, null);
                }
            }
        });
    }


}
