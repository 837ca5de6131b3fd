package com.pridatra.app;

import android.app.Application;

import com.pridatra.app.tools.AppManager;
import com.pridatra.app.tools.ChatRoomManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Before anything reads Constant: its static fields ask AppManager for the application.
        AppManager.init(this);
        ChatRoomManager.getInstance().init(this);
    }
}
