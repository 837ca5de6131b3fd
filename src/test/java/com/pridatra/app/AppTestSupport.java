/*
 * Base for the Robolectric tests. Setup resets the static Constant fields so state from one test
 * does not reach the next. The helpers drive the main looper so taps, queued posts and results
 * from network threads all run on the test thread. Screens are read back as pipe-joined visible
 * text, and started activities through the shadow application.
 */
package com.pridatra.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridatra.app.tools.Constant;
import com.pridatra.app.ui.activity.login.LoginActivity;
import com.pridatra.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in afresh at the app's own address before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void startBackend() {
        startBackend("stubs/backend/data.json");
        // Constant fields are static and outlive a single test in the same process.
        // activityStatuses and sysInfoItems start null so tests can await their load.
        Constant.auditOrclose = true;
        Constant.activityStatuses = null;
        Constant.sysInfoItems = null;
    }

    public static void startBackend(String dataFile) {
        // The port comes from the app's own base URL, so its requests reach this server without
        // any URL change.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        BackendServer.start(port, dataFile);
    }

    /** Lets ButterKnife's click debouncing, which waits for the main looper, take the next tap. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        // performClick runs the listener directly, and idling afterwards runs whatever the
        // listener posted before the caller's next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while requests finish on their threads. */
    public static void await(BooleanSupplier condition) {
        // Ten-second limit; on timeout the assertTrue below fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers results posted back from worker threads; then the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                // The short sleep gives worker threads time to progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        // Unlike idle, which runs only what is due now, this advances the looper clock and runs
        // delayed posts due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in through the login screen, as a user does. */
    public static void login(String mobile) {
        // The password is the same for every mobile number the tests use.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.tv_login));
        // A finished login screen is taken as a completed login.
        await(activity::isFinishing);
    }

    public static Class<?> nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity, or null when none is left.
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    public static int count(FragmentActivity activity, Class<? extends Fragment> dialog) {
        // Counts the fragments currently added to the manager.
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += dialog.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }

    /** Every visible text under the view, joined by "|". */
    public static String texts(View view) {
        // Hidden or gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView subclasses such as EditText and Button also end the recursion here.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
