/*
 * Reads and writes the app's private "pridatra" preferences file through the application context,
 * fetching it anew on each call. Writes use apply, so later reads see the value at once while the
 * disk write happens in the background. The token getters fall back to an empty string, and entity
 * lists go through GsonUtil as JSON.
 */
package com.pridatra.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's preferences; entities are kept as Gson JSON.
 */
public class SPUtil {

    private static final SPUtil instance = new SPUtil();

    public static SPUtil getInstance() {
        return instance;
    }

    /**
     * Depends on AppManager.getsApplication() already returning the application; every other
     * method here goes through this.
     */
    private SharedPreferences sp() {
        return AppManager.getsApplication().getSharedPreferences("pridatra", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * The HTTP login token.
     */
    public String getToken() {
        // Gives an empty string, never a stored-default null, when no token has been saved.
        return getString("token", "");
    }

    public void setToken(String token) {
        setString("token", token);
    }

    /**
     * The IM token, stored separately from the HTTP token with the same empty-string fallback.
     */
    public String getImToken() {
        return getString("im_token", "");
    }

    public void setImToken(String imToken) {
        setString("im_token", imToken);
    }

    /**
     * The stored list, or null when nothing is stored under the key.
     */
    public <T> T getEntites(String key, Type type) {
        // Malformed text under the key is caught inside GsonUtil and also comes back as null.
        return GsonUtil.fromJson(getString(key, ""), type);
    }

    public void setEntites(String key, List<?> list) {
        // The whole list is re-serialized, so changing one entity means reading the list, changing
        // it and writing it all back.
        setString(key, GsonUtil.toJson(list));
    }
}
