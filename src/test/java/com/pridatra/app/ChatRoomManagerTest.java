/*
 * Checks ChatRoomManager's IM login, message delivery and logout handling against V2TIMManager and
 * the stored guest account. The test registers itself on the default EventBus and records
 * RoomChangeEvent and LogoutEvent posts in order. registerGuest opens MainActivity on a clean
 * start and waits until the stored guest id is also the IM login user.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.app.entity.RoomMessage;
import com.pridatra.app.event.LogoutEvent;
import com.pridatra.app.event.RoomChangeEvent;
import com.pridatra.app.tools.ChatRoomManager;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomManagerTest extends AppTestSupport {

    /**
     * Filled by the two subscriber methods in posting order; the indexes checked below expect the
     * room change before the logout.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onRoomChange(RoomChangeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    private static String guest() {
        // Empty until a guest account is stored under chatroom_account_tx.
        return SPUtil.getInstance().getString("chatroom_account_tx", "");
    }

    private static String imUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /** A first launch: no user and no stored guest, so the main screen registers one. */
    private static String registerGuest() {
        Robolectric.setupActivity(MainActivity.class);
        // Waits for both the stored guest id and the IM session to carry the same account.
        await(() -> !guest().isEmpty() && guest().equals(imUser()));
        return guest();
    }

    @Test
    public void firstLaunchRegistersAGuestThatLaterLaunchesReuse() {
        String guest = registerGuest();
        assertTrue(guest.startsWith("guest_"));
        assertTrue(ChatRoomManager.getInstance().isLogin());

        // Logging out of IM and rerunning the Application's onCreate logs the stored guest back
        // in. A second MainActivity then keeps the same stored id.
        V2TIMManager.getInstance().logout(null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(guest, imUser());
        Robolectric.setupActivity(MainActivity.class);
        idleFor(500);
        assertEquals(guest, guest());
    }

    @Test
    public void appUserLogsInWithPandaCodeThenLogoutFallsBackToTheGuest() {
        String guest = registerGuest();
        login("13800000001");
        // After an app login, startup logs IM in as p10001 instead of the guest.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("p10001", imUser());

        ChatRoomManager.getInstance().logout();
        // Logging out falls back to the guest account rather than leaving IM without a user.
        assertEquals(guest, imUser());
    }

    @Test
    public void roomMessagesReachListenersParsedAndKickingOfflinePostsLogout() {
        registerGuest();
        EventBus.getDefault().register(this);
        List<List<RoomMessage>> received = new ArrayList<>();
        try {
            // The listener receives each batch of parsed RoomMessage items.
            ChatRoomManager.getInstance().observeReceiveMessage((data, roomId) -> received.add(data));
            ChatRoomManager.getInstance().enterChatRoom("1001", null);
            // Entering sets the static currentRoomId and posts RoomChangeEvent before returning,
            // so events.get(0) is already filled.
            assertEquals("1001", ChatRoomManager.currentRoomId);
            assertTrue(events.get(0) instanceof RoomChangeEvent);

            RoomMessage message = new RoomMessage();
            message.setNickname("小熊");
            message.setContent("加油");
            ChatRoomManager.getInstance().sendMessage("1001", message, null);
            assertEquals("加油", received.get(0).get(0).getContent());

            V2TIMManager.getInstance().sendGroupTextMessage("not a room message", "1001", 1, null);
            // Text that is not a room message still reaches the listener, as an empty list.
            assertTrue(received.get(1).isEmpty());

            V2TIMManager.getInstance().kickOffline();
            // Kicking the session offline posts LogoutEvent.
            assertTrue(events.get(1) instanceof LogoutEvent);
        } finally {
            // Unregistering in finally keeps this instance off the default bus, even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(received.isEmpty());
    }
}
