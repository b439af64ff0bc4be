package com.telvovan.commlib.http;

/**
 * The server answered with something that is not a readable response.
 */
public class ServerException extends RuntimeException {
    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
