/*
 * Shows a short toast with the application context, so it needs no activity.
 */
package com.pridatra.app.tools;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppManager.getsApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
