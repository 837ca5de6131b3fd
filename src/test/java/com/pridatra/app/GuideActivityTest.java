/*
 * Opens GuideActivity tours through GuideActivity.start from a MainActivity, catches the intent
 * that start fires and builds the guide from it, then taps the content frame to step through. The
 * tests check which SPUtil flag each tour clears, the text of the first and last steps, and what
 * happens when a tour ends. Type 0 is a five-step room tour, type 1 a two-step tour, type 2 has no
 * steps, and type 3 starts at a step chosen by its subtype. The last test checks that starting is
 * refused while Constant.auditOrclose is set.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.guide.GuideActivity;
import com.pridatra.app.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GuideActivityTest extends AppTestSupport {

    private GuideActivity open(int type, int subtype) {
        // Cleared first because start opens nothing while this flag is true, as
        // startRefusesWhileAuditing checks.
        Constant.auditOrclose = false;
        GuideActivity.start(Robolectric.setupActivity(MainActivity.class), type, subtype);
        // Robolectric records the intent that start fires without launching it, so the guide is
        // built from that intent to keep what start put in it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    /**
     * The current step is read from the texts inside the content frame, and tapping that frame
     * moves to the next step.
     */
    private String step(GuideActivity guide) {
        return texts(guide.findViewById(R.id.mFrameContent));
    }

    private void tap(GuideActivity guide) {
        click(guide.findViewById(R.id.mFrameContent));
    }

    @Test
    public void roomTourShowsFiveStepsThenOpensMainAndQueuesTheHornText() {
        GuideActivity guide = open(0, 0);
        // Opening the room tour already clears roomGuide. The default true makes a missing key
        // fail the check.
        assertFalse(SPUtil.getInstance().getBoolean("roomGuide", true));
        assertTrue(step(guide).startsWith("这里是正在直播的房间"));
        // Four taps take the room tour from its first step to its fifth and last.
        for (int i = 0; i < 4; i++) {
            tap(guide);
        }
        assertTrue(step(guide).startsWith("预言正确即可赢得金币"));
        tap(guide);
        // Here the last tap does not finish the guide at once, unlike the two-step tour, so the
        // test waits for it.
        await(guide::isFinishing);
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the intent the guide started, and within 3 s it shows the
        // horn text the tour queued.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idleFor(3000);
        assertTrue(texts(mainActivity).contains("新手引导完成"));
    }

    @Test
    public void moreTourHasTwoStepsAndJustCloses() {
        GuideActivity guide = open(1, 0);
        assertFalse(SPUtil.getInstance().getBoolean("moreGuide", true));
        // The first tap only advances. The second tap finishes the guide without starting any
        // activity.
        tap(guide);
        assertFalse(guide.isFinishing());
        tap(guide);
        assertTrue(guide.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void userCenterTourStartsWithItsSubtypeStep() {
        // Subtype 0 starts at the user centre's first step and subtype 1 at a later one, from
        // which three taps end the tour.
        assertTrue(step(open(3, 0)).startsWith("这里是你的个人中心"));
        GuideActivity guide = open(3, 1);
        assertFalse(SPUtil.getInstance().getBoolean("usercenter", true));
        assertTrue(step(guide).startsWith("这里可以查看你的金币"));
        tap(guide);
        tap(guide);
        tap(guide);
        await(guide::isFinishing);
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void tourWithoutStepsClosesAtOnce() {
        // Type 2 has no steps, so the guide is already finishing when setup returns.
        assertTrue(open(2, 0).isFinishing());
    }

    @Test
    public void toursEndWithoutTheirHornText() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        data.toFile().deleteOnExit();
        // The backend is started on a temporary copy of its data in which every _MASK_END has been
        // turned into _GONE. Both tours must still end and open MainActivity.
        Files.writeString(data, Files.readString(Paths.get("stubs/backend/data.json")).replace("_MASK_END", "_GONE"));
        startBackend(data.toString());
        // Each row holds a tour type, its subtype and the number of taps that end that tour.
        for (int[] tour : new int[][]{{0, 0, 5}, {3, 1, 3}}) {
            GuideActivity guide = open(tour[0], tour[1]);
            for (int i = 0; i < tour[2]; i++) {
                tap(guide);
            }
            await(guide::isFinishing);
            assertEquals(MainActivity.class, nextStarted());
        }
    }

    @Test
    public void registerStepOpensLogin() {
        GuideActivity guide = open(0, 0);
        for (int i = 0; i < 4; i++) {
            tap(guide);
        }
        // mImgRegist is on the room tour's fifth step. Clicking it opens LoginActivity and closes
        // the guide.
        View regist = guide.findViewById(R.id.mImgRegist);
        click(regist);
        assertEquals(LoginActivity.class, nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startRefusesWhileAuditing() {
        Constant.auditOrclose = true;
        // Uses the two-argument start. With auditOrclose set, no activity is started.
        GuideActivity.start(Robolectric.setupActivity(MainActivity.class), 0);
        assertNull(nextStarted());
    }
}
