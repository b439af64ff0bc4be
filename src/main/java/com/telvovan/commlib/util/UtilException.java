/*
 * Unchecked exception carrying a message; getMsg returns the same text as getMessage.
 */
package com.telvovan.commlib.util;

public class UtilException extends RuntimeException {
    public UtilException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
