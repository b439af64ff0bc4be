package com.telvovan.commlib.base;

/**
 * The server's envelope: {"r": code, "m": message, "d": data}. Code "0" is success.
 */
public class DataResponse<T> extends BaseBean {
    private String r;
    private String m;
    private T d;

    public String getCode() {
        return r;
    }

    public String getMessage() {
        return m;
    }

    public T getData() {
        return d;
    }
}
