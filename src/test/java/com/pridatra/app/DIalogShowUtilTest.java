/*
 * Checks the once-a-day rules of DIalogShowUtil's first-recharge and go-bet prompts. These rules
 * rest on stored keys ending in this user's suffix 1. Each check runs the prompt, idles the looper
 * and counts that dialog on a LoginActivity host, so the counts only grow. Writing yesterday into
 * a day key stands for a new day.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridatra.app.tools.CommonUtil;
import com.pridatra.app.tools.DIalogShowUtil;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.login.LoginActivity;
import com.pridatra.app.ui.dialog.FirstReChargeDialog;
import com.pridatra.app.ui.dialog.GoBetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

public class DIalogShowUtilTest extends AppTestSupport {

    /**
     * Yesterday as yyyy-MM-dd, so a day key holding it no longer equals today.
     */
    private static final String YESTERDAY = CommonUtil.dateToString(
            new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000), "yyyy-MM-dd");

    private LoginActivity host;

    private int shown(Runnable prompt, Class<? extends androidx.fragment.app.Fragment> dialog) {
        prompt.run();
        // Idling lets the dialog's fragment transaction commit before counting.
        shadowOf(Looper.getMainLooper()).idle();
        return count(host, dialog);
    }

    @Test
    public void firstRechargePromptShowsOnceADayAfterTheFirstBet() {
        host = Robolectric.setupActivity(LoginActivity.class);
        Runnable prompt = () -> DIalogShowUtil.showFristRechargeDialogDay(host);
        SPUtil.getInstance().setBoolean("firstbet1", true);
        // No user is logged in yet, so nothing shows even with the first-bet flag set.
        assertEquals(0, shown(prompt, FirstReChargeDialog.class));

        login("13800000001");
        SPUtil.getInstance().setBoolean("firstbet1", false);
        // Logged in without a first bet, there is no prompt. With one, the count goes 1, stays 1
        // the same day, then reaches 2 after yesterday is stored.
        assertEquals(0, shown(prompt, FirstReChargeDialog.class));
        SPUtil.getInstance().setBoolean("firstbet1", true);
        assertEquals(1, shown(prompt, FirstReChargeDialog.class));
        assertEquals(1, shown(prompt, FirstReChargeDialog.class));
        SPUtil.getInstance().setString("recharge_day_first1", YESTERDAY);
        assertEquals(2, shown(prompt, FirstReChargeDialog.class));

        // Once firstrecharge1 is set, the prompt stays hidden even on a new day.
        SPUtil.getInstance().setBoolean("firstrecharge1", true);
        SPUtil.getInstance().setString("recharge_day_first1", YESTERDAY);
        assertEquals(2, shown(prompt, FirstReChargeDialog.class));
    }

    @Test
    public void goBetPromptShowsOnceADayUntilTheFirstBet() {
        host = Robolectric.setupActivity(LoginActivity.class);
        Runnable prompt = () -> DIalogShowUtil.showGoBetDialogDay(host);
        // The go-bet rule is the reverse: no prompt before login, one per day while firstbet1 is
        // unset, none once it is set.
        assertEquals(0, shown(prompt, GoBetDialog.class));

        login("13800000001");
        assertEquals(1, shown(prompt, GoBetDialog.class));
        assertEquals(1, shown(prompt, GoBetDialog.class));
        SPUtil.getInstance().setString("gobet_day_first1", YESTERDAY);
        assertEquals(2, shown(prompt, GoBetDialog.class));

        SPUtil.getInstance().setBoolean("firstbet1", true);
        SPUtil.getInstance().setString("gobet_day_first1", YESTERDAY);
        assertEquals(2, shown(prompt, GoBetDialog.class));
    }
}
