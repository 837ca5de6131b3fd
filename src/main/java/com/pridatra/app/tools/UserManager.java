/*
 * Stores the user as JSON under "user" and parses it again on every getUser call, so each call
 * returns a new object. setUser(null) stores an empty string in place of the JSON.
 */
package com.pridatra.app.tools;

import com.pridatra.app.entity.User;

/**
 * The logged-in user, kept in SPUtil across launches.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public User getUser() {
        return GsonUtil.fromJson(SPUtil.getInstance().getString("user", ""), User.class);
    }

    public void setUser(User user) {
        SPUtil.getInstance().setString("user", user == null ? "" : GsonUtil.toJson(user));
    }

    public boolean isLogin() {
        // True only when the stored text parses to a User.
        return getUser() != null;
    }
}
