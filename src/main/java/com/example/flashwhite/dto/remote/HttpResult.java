/*
 * Generic envelope read by Gson. When ret is absent from the JSON it stays 0, which HttpResultFunc
 * treats as success.
 */
package com.example.flashwhite.dto.remote;

/**
 * The server's answer envelope: ret 0 is success, msg the text, data the payload.
 */
public class HttpResult<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
