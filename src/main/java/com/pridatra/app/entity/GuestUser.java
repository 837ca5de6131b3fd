/*
 * The IM account id and token that registerImChat returns for a uuid.
 */
package com.pridatra.app.entity;

/**
 * Guest IM account.
 */
public class GuestUser {
    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
