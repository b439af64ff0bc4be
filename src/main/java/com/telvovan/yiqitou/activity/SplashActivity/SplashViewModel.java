/*
 * View model with no state of its own, for the launch screen.
 */
package com.telvovan.yiqitou.activity.SplashActivity;

import com.telvovan.commlib.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel<Object> {
}
