/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall), an install-attribution service that is not
 * served by any registry reached here. Only the members SplashActivity calls.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    /**
     * Hands the wake-up data of an intent that carries a data URI to the adapter; returns false,
     * telling nothing, for any other intent.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return false;
        }
        adapter.onWakeUp(new AppData(uri.getQueryParameter("channelCode"), uri.toString()));
        return true;
    }
}
