/*
 * Handles only "clearLogin": it posts a LoginOutEvent on the default RxBus, then hands the
 * activity and callback to the injected LoginClearer. The event is posted before the clearer is
 * used, so it goes out even when clearing then fails and an error is returned.
 */
package com.telvovan.yiqitou.plugin;

import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.model.event.LoginOutEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UserPluginModelOnePlugin extends CordovaPlugin {

    private LoginClearer loginClearer;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean is = false;
        if ("clearLogin".equals(action)) {
            try {
                RxBus.getDefault().post(new LoginOutEvent());
                loginClearer.clear(mActivity, callbackContext);
            } catch (Exception e) {
                callbackContext.error("Exception:" + e);
            }
            is = true;
        }
        return is;
    }

    public void setLoginClearer(LoginClearer loginClearer) {
        this.loginClearer = loginClearer;
    }
}
