package com.telvovan.yiqitou.model.event;

import com.igexin.sdk.PushManager;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;

public class LoginOutEvent

{

    /**
     * Constructing this event has side effects. It clears the dev and login flags, unbinds the
     * push alias of the stored user id, and then removes the stored login preferences.
     */
    public LoginOutEvent()

    {

        Constants.isDevMode = false;

        Constants.isLoginChecked = false;

        PushManager.getInstance().unBindAlias(App.getInstance(), PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey), true);

        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.userIdKey);

        PreferenceHelper.getInstance(App.getInstance()).remove("authStatus");

        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.tokenKey);

        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.tokenIdKey);

        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.phoneKey);

        PreferenceHelper.getInstance(App.getInstance()).remove("loginInfo");

    }

}
