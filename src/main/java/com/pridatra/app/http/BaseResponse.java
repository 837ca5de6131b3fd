package com.pridatra.app.http;

/**
 * The backend's envelope: code CODE_SUCCESS carries data, any other code an error message.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
