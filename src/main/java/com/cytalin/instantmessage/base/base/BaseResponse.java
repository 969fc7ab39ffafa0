package com.cytalin.instantmessage.base.base;

/**
 * The server's answer: {"code":200,"message":"...","data":...}. T is the data's type; E names the
 * message's type.
 */
public class BaseResponse<T, E> {
    private int code;
    private E message;
    private T data;

    /** True when the server accepted the call (code 200). */
    public boolean isVaild() {
        return code == 200;
    }

    public int getStatus() {
        return code;
    }

    public E getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
