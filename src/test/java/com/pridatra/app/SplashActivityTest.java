/*
 * Launches SplashActivity as the manifest's launcher entry and checks where it leads. With
 * Constant.auditOrclose left as it is, it opens MainActivity after 1.5 s. With the flag cleared on
 * a first launch, it opens WelcomActivity, whose enter button stores firstIn and moves on to
 * MainActivity. The other two tests check that a launch brought to front finishes the splash and
 * that wake-up data in the launch URI is logged.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.SplashActivity;
import com.pridatra.app.ui.activity.guide.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SplashActivityTest extends AppTestSupport {

    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void launcherOpensMainAfterOneAndAHalfSeconds() {
        assertEquals(SplashActivity.class.getName(), launcher().getComponent().getClassName());
        SplashActivity splash = launch(launcher());
        // Nothing has started at 1.4 s and MainActivity has started by 1.5 s, which pins the
        // splash delay between the two.
        idleFor(1400);
        assertNull(nextStarted());
        idleFor(100);
        assertEquals(MainActivity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchOpensWelcomeWhichStoresFirstIn() {
        // With auditOrclose cleared, a first launch goes to WelcomActivity instead of
        // MainActivity.
        Constant.auditOrclose = false;
        launch(launcher());
        idleFor(1500);
        assertEquals(WelcomActivity.class, nextStarted());

        // WelcomActivity is built directly. Tapping tv_enter clears firstIn, opens MainActivity
        // and finishes the welcome screen.
        WelcomActivity welcome = Robolectric.setupActivity(WelcomActivity.class);
        click(welcome.findViewById(R.id.tv_enter));
        assertFalse(SPUtil.getInstance().getBoolean("firstIn", true));
        assertEquals(MainActivity.class, nextStarted());
        assertTrue(welcome.isFinishing());

        // Now that firstIn is false, the next launch skips the welcome screen.
        launch(launcher());
        idleFor(1500);
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void launchBroughtToFrontClosesTheSplash() {
        Intent intent = launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the splash is already finishing when setup returns.
        assertTrue(launch(intent).isFinishing());
    }

    @Test
    public void wakeUpDataIsLogged() {
        // The channelCode query parameter of the launch URI must appear in a getWakeUp log line as
        // channel=c7.
        launch(launcher().setData(Uri.parse("pridatra://open?channelCode=c7")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("getWakeUp")
                && log.msg.contains("channel=c7")));
    }
}
