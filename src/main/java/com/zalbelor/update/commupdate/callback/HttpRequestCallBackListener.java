package com.zalbelor.update.commupdate.callback;

/**
 * Told when the update check has run its course and the caller may go on.
 */
public interface HttpRequestCallBackListener {
    void success();
}
