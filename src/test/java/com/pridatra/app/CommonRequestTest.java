/*
 * Covers CommonRequest, DIalogShowUtil's activity switches and the ApiCallback contract against
 * the backend data file. Recorder keeps every callback in arrival order, so a test can check that
 * a result or an ApiException comes first and onFinish last. Users 13800000002 and 13800000001
 * differ in balance, which decides whether MainActivity's startup shows FirstReChargeDialog or
 * only promotion dialogs.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.User;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.user.UserRepository;
import com.pridatra.app.tools.CommonRequest;
import com.pridatra.app.tools.CommonUtil;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.DIalogShowUtil;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.UserManager;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.dialog.BetRecordDialog;
import com.pridatra.app.ui.dialog.FirstReChargeDialog;
import com.pridatra.app.ui.dialog.ResurrectionDialog;
import com.pridatra.backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonRequestTest extends AppTestSupport {

    /** Records what a request hands its callback, in order. */
    private static class Recorder<T> extends ApiCallback<T> {
        /**
         * Results, errors and the string "finish" in call order; a size of 2 means one outcome
         * plus onFinish.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            calls.add(t);
        }

        @Override
        public void onError(ApiException error) {
            calls.add(error);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Test
    public void userUnderTwoCoinsGetsTheFirstRechargePromptOnce() {
        login("13800000002");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // This user's profile balance is below two coins, so the main screen opens
        // FirstReChargeDialog with its low-balance text.
        await(() -> count(main, FirstReChargeDialog.class) == 1 && texts(main).contains("金币不足两枚"));
        // The day shown is stored under recharge_day_first plus the user's suffix 2, in
        // Constant.FORMAT_DATE, so today's date blocks a repeat.
        assertEquals(CommonUtil.dateToString(new Date(), Constant.FORMAT_DATE),
                SPUtil.getInstance().getString("recharge_day_first2", ""));

        boolean[] called = new boolean[1];
        // A second profile fetch on the same day must not open another dialog; the 500 ms idle
        // gives a late one time to appear.
        CommonRequest.getUserInfo(main, false, () -> called[0] = true);
        await(() -> called[0]);
        idleFor(500);
        assertEquals(1, count(main, FirstReChargeDialog.class));
    }

    @Test
    public void promotionsOpenTheirDialogsAndRichUsersGetNoRechargePrompt() {
        login("13800000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // For the richer user, startup shows the revival and bet record dialogs once each and no
        // recharge prompt.
        await(() -> count(main, ResurrectionDialog.class) == 1 && count(main, BetRecordDialog.class) == 1);
        assertEquals(1000, UserManager.getInstance().getUser().getTotalCoin());
        assertEquals(0, count(main, FirstReChargeDialog.class));
    }

    @Test
    public void activityConfigureFeedsTheDialogSwitches() {
        // Before the configuration arrives, the switches read false and null, because setup
        // cleared Constant.activityStatuses.
        assertFalse(DIalogShowUtil.canDialogShow("RECHARGE_FIRST"));
        assertNull(DIalogShowUtil.getActivityStatus("PROMO_REVIVAL"));
        await(() -> Constant.activityStatuses != null);
        // Once loaded, RECHARGE_FIRST is on and PROMO_QUIZ_REBATE is off, and an unknown key reads
        // as off rather than failing.
        assertTrue(DIalogShowUtil.canDialogShow("RECHARGE_FIRST"));
        assertFalse(DIalogShowUtil.canDialogShow("PROMO_QUIZ_REBATE"));
        assertFalse(DIalogShowUtil.canDialogShow("UNKNOWN"));
        assertEquals("复活卡", DIalogShowUtil.getActivityStatus("PROMO_REVIVAL").getTitle());
        assertNull(DIalogShowUtil.getActivityStatus("UNKNOWN"));
    }

    @Test
    public void paramsAndHornMessagesArrive() {
        // getParam fills Constant.sysInfoItems with two entries, and the horn callback must see
        // its list and then onFinish.
        CommonRequest.getParam();
        Recorder<List<HornMsg>> horn = new Recorder<>();
        CommonRequest.getHorMsg(horn);
        await(() -> Constant.sysInfoItems != null && horn.calls.size() == 2);
        assertEquals(2, Constant.sysInfoItems.size());
        List<?> messages = (List<?>) horn.calls.get(0);
        assertEquals("LESS_THAN_TWO", ((HornMsg) messages.get(0)).getKey());
        assertEquals("finish", horn.calls.get(1));
    }

    @Test
    public void serverAndNetworkErrorsReachOnErrorThenOnFinish() {
        Recorder<User> profile = new Recorder<>();
        // With no login, the profile call yields an ApiException carrying the server's 401 and
        // message, then onFinish.
        UserRepository.getInstance().getUserProfile().subscribe(profile);
        await(() -> profile.calls.size() == 2);
        assertEquals(401, ((ApiException) profile.calls.get(0)).getCode());
        assertEquals("请先登录", ((ApiException) profile.calls.get(0)).getMessage());
        assertEquals("finish", profile.calls.get(1));

        // With the server stopped, the failure maps to ApiException.CODE_NETWORK, and onFinish
        // still follows.
        BackendServer.stop();
        Recorder<List<HornMsg>> horn = new Recorder<>();
        CommonRequest.getHorMsg(horn);
        await(() -> horn.calls.size() == 2);
        assertEquals(ApiException.CODE_NETWORK, ((ApiException) horn.calls.get(0)).getCode());
        assertEquals("finish", horn.calls.get(1));
    }
}
