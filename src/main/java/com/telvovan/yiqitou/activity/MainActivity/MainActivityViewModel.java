package com.telvovan.yiqitou.activity.MainActivity;

import com.telvovan.commlib.base.BaseViewModel;

/**
 * View model for the main screen, typed to MainActivityView, with no members of its own.
 */
public class MainActivityViewModel extends BaseViewModel<MainActivityView> {

}
