/*
 * The host's part of a launch, for README's start command (mvn -q test -Dtest=AppLaunch): Robolectric
 * stands in for Android. AppTestSupport starts the backend stand-in at the app's own address; this
 * launches the manifest's launcher activity as Android would, lets the splash's 1.5 s pass, and
 * prints each activity reached with its visible texts.
 */
package com.pridatra.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pridatra.app.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppLaunch extends AppTestSupport {

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = shadowOf(intent).getIntentClass().asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idleFor(1500);
            System.out.println(type.getSimpleName() + ": " + texts(activity));
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
