/*
 * Process-wide registry of the Application and of the activities that are created, fed by
 * lifecycle callbacks registered in init. An activity joins the list in onActivityCreated and
 * leaves in onActivityDestroyed, so the lookups scan from the newest end, and isAlive tells
 * whether an activity is still undestroyed. init must run before any accessor, since
 * getsApplication is null until then.
 */
package com.pridatra.app.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and the live activities, newest last.
 */
public class AppManager {

    private static Application sApplication;
    /**
     * Ordered by creation, not by which activity is in front; a recreated activity is a new
     * instance added at the end.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        sApplication = application;
        // Drops entries left from an earlier init, so the list holds only activities created after
        // this registration.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Application getsApplication() {
        return sApplication;
    }

    /**
     * The newest live activity of that class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Exact class match, so an instance of a subclass of cls is not returned.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static boolean isAlive(Activity activity) {
        return activities.contains(activity);
    }

    /**
     * The newest live activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Skips activities that are finishing but not yet destroyed; e.g. with [A, B] where B
            // is finishing, A is returned.
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
