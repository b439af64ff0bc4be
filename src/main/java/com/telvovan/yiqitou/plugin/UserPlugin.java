/*
 * Forwards four Cordova actions to the injected LogoutCallback through dispatch, which maps each
 * action name to one strategy method and returns false for anything else. setUserStrategy must run
 * before any call, since execute throws IllegalArgumentException while the strategy is null.
 */
package com.telvovan.yiqitou.plugin;

import com.telvovan.yiqitou.util.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UserPlugin extends CordovaPlugin {

    private LogoutCallback userStrategy;

    public void setUserStrategy(LogoutCallback userStrategy) {
        this.userStrategy = userStrategy;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (userStrategy == null)
            throw new IllegalArgumentException("userStrategy is null");
        boolean result = false;
        try {
            result = dispatch(action, callbackContext, args);
        } catch (Exception e) {
            // An exception from a strategy method still counts as handled. result becomes true, JS
            // gets the error callback with the exception text, and the message is logged.
            e.printStackTrace();
            result = true;
            callbackContext.error("Exception:" + e);
            Logger.logError("异常" + e.getMessage());
        }
        return result;
    }

    private boolean dispatch(String action, CallbackContext callbackContext, JSONArray json) throws Exception {
        boolean is = true;
        switch (action) {
            case "checkLogin":
                userStrategy.checkLogin(mActivity, callbackContext, json);
                break;
            case "header":
                userStrategy.header(mActivity, callbackContext);
                break;
            case "checkRealName":
                userStrategy.checkRealName(mActivity, callbackContext);
                break;
            case "homePage":
                userStrategy.homePage(mActivity, callbackContext, json);
                break;
            default:
                is = false;
                break;
        }
        return is;
    }
}
