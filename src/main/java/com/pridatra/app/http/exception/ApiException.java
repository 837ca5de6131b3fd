package com.pridatra.app.http.exception;

/**
 * The error a request ends in: the server's code and message, or CODE_NETWORK for a failure of the
 * connection or of the answer itself.
 */
public class ApiException extends Exception {
    public static final int CODE_NETWORK = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
