/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall), an install-attribution service that is not
 * served by any registry reached here. Only the members SplashActivity calls.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
