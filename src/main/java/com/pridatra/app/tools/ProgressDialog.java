/*
 * Keeps at most one progress dialog, in a static field, over whatever activity is on top. start
 * always stops the previous dialog first, and stop dismisses a showing one and clears the field.
 */
package com.pridatra.app.tools;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * One progress dialog over the top activity.
 */
public class ProgressDialog {

    private static Dialog dialog;

    public static void start() {
        start(false);
    }

    public static void start(boolean cancelable) {
        stop();
        Activity activity = AppManager.getTopActivity();
        // With no top activity nothing is shown and dialog stays null from the stop above.
        if (activity == null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void stop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later start begins from nothing.
        dialog = null;
    }
}
