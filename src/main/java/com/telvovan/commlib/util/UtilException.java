package com.telvovan.commlib.util;

public class UtilException extends RuntimeException {
    private final String msg;

    public UtilException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
