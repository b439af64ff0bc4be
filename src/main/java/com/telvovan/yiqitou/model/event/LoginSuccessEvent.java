/*
 * Signals login success; constructing it sets the global dev-mode flag.
 */
package com.telvovan.yiqitou.model.event;

import com.telvovan.yiqitou.util.Constants;

public class LoginSuccessEvent

{

    public LoginSuccessEvent()

    {

        Constants.isDevMode = true;

    }

}
