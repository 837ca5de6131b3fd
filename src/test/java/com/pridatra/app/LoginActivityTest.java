/*
 * Logs in through LoginActivity against the backend and checks what a login leaves behind: the
 * user in UserManager, tokens in SPUtil and exactly one UserEvent on the default EventBus. The
 * second test checks the toast for a missing password and for a wrong one, and that nothing is
 * stored after either.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pridatra.app.event.UserEvent;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.UserManager;
import com.pridatra.app.ui.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

    /**
     * Counted by the subscriber below while the test is registered on the default bus.
     */
    private int userEvents;

    @Subscribe
    public void onUserEvent(UserEvent event) {
        userEvents++;
    }

    @Test
    public void loginStoresTokensAndUserAndPostsUserEvent() {
        EventBus.getDefault().register(this);
        // Unregistered in finally so that a failing login does not leave this test subscribed to
        // the shared default bus.
        try {
            login("13800000001");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("p10001", UserManager.getInstance().getUser().getPandaCode());
        // The backend issues a fresh random token on every login, so only its presence is checked.
        // pandaCode and imToken are fixed for this mobile in the backend data.
        assertFalse(SPUtil.getInstance().getToken().isEmpty());
        assertEquals("im-10001", SPUtil.getInstance().getImToken());
        assertEquals(1, userEvents);
    }

    @Test
    public void emptyFieldOrWrongPasswordIsToldAndNothingStored() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        // With only the mobile filled in, the toast asks for the password at once, before any
        // request is sent.
        click(activity.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        click(activity.findViewById(R.id.tv_login));
        // The wrong-password answer comes back from the backend, so the test waits for the toast
        // instead of asserting at once.
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(SPUtil.getInstance().getToken().isEmpty());
    }
}
