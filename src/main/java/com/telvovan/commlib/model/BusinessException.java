package com.telvovan.commlib.model;

/**
 * A request the server refused, with the server's code and message.
 */
public class BusinessException extends RuntimeException {
    private final String code;

    public BusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
