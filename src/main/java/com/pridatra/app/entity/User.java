package com.pridatra.app.entity;

/**
 * The app user; login also answers the HTTP token and the IM token.
 */
public class User {
    private String id;
    private String pandaCode;
    private String nickname;
    private int totalCoin;
    private String token;
    private String imToken;

    public String getId() {
        return id;
    }

    public String getPandaCode() {
        return pandaCode;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public String getToken() {
        return token;
    }

    public String getImToken() {
        return imToken;
    }
}
