/*
 * Checks how FloatMsgManger filters floating messages by stored dismissals, and where a click on
 * one leads. setNewData takes the full list and getAvailData returns the messages not hidden.
 * Dismissals are stored in preferences, so a second manager sees what the first recorded.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridatra.app.entity.FloatDelete;
import com.pridatra.app.entity.FloatMsg;
import com.pridatra.app.tools.CommonUtil;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.FloatMsgManger;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.common.InnerWebActivity;
import com.pridatra.app.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FloatMsgMangerTest extends AppTestSupport {

    /**
     * A web-jump message whose id also numbers its title and page.
     */
    private static FloatMsg msg(int id) {
        FloatMsg msg = new FloatMsg();
        msg.setId(id);
        msg.setJumpType(CommonUtil.JUMP_TYPE_WEB);
        msg.setTitle("活动" + id);
        msg.setH5Position("http://www.h5host.example/float" + id);
        return msg;
    }

    private static List<Integer> shownIds(FloatMsgManger manger) {
        List<Integer> ids = new ArrayList<>();
        for (FloatMsg msg : manger.getAvailData()) {
            ids.add(msg.getId());
        }
        return ids;
    }

    @Test
    public void dismissedMessageHidesForTheDayAcrossManagersUntilMadeAvailable() {
        FloatMsgManger manger = new FloatMsgManger();
        manger.setNewData(Arrays.asList(msg(1), msg(2)));
        assertEquals(Arrays.asList(1, 2), shownIds(manger));
        // setDeleteTime hides message 1 at once and records the dismissal for other managers.
        manger.setDeleteTime(1);
        assertEquals(Arrays.asList(2), shownIds(manger));

        FloatMsgManger again = new FloatMsgManger();
        again.setNewData(Arrays.asList(msg(1), msg(2)));
        assertEquals(Arrays.asList(2), shownIds(again));
        // setAllAvailable(1) lifts the hiding, so both ids show again.
        again.setAllAvailable(1);
        assertEquals(Arrays.asList(1, 2), shownIds(again));
    }

    @Test
    public void dismissalOlderThanThreeDaysNoLongerHides() {
        SPUtil.getInstance().setString("float_day_first", CommonUtil.dateToString(new Date(), Constant.FORMAT_DATE));
        List<FloatDelete> deletes = new ArrayList<>();
        // Message 1 was dismissed 5 days ago and message 2 only 2 days ago. Only the dismissal
        // older than three days has lapsed, so id 1 shows and id 2 stays hidden.
        for (int days : new int[]{5, 2}) {
            FloatDelete delete = new FloatDelete();
            delete.setId(days == 5 ? 1 : 2);
            delete.setDeleteTime(CommonUtil.dateToString(
                    new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000), Constant.FORMAT_DATA_ALL));
            deletes.add(delete);
        }
        SPUtil.getInstance().setEntites("float_delete", deletes);
        FloatMsgManger manger = new FloatMsgManger();
        manger.setNewData(Arrays.asList(msg(1), msg(2)));
        assertEquals(Arrays.asList(1), shownIds(manger));
    }

    @Test
    public void clickSendsLoggedOutUserToLoginElseJumpsToThePage() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        // Logged out, a click opens the login screen instead of the page.
        FloatMsgManger.onClickMsg(host, msg(1));
        assertEquals(LoginActivity.class, nextStarted());

        login("13800000001");
        FloatMsgManger.onClickMsg(host, msg(1));
        // Logged in, the click starts InnerWebActivity with the message's page under Constant.URL.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InnerWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.h5host.example/float1", intent.getStringExtra(Constant.URL));
    }
}
