/*
 * Unchecked exception carrying only a message, with no server code.
 */
package com.telvovan.commlib.http;

public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
