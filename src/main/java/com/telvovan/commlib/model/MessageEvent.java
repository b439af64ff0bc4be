package com.telvovan.commlib.model;

/**
 * Bus event asking the screen to log the user out, with a message to show.
 */
public class MessageEvent {
    private final String code;
    private final String message;

    public MessageEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
