/*
 * Empty view model with an Object view type, created by SharedPicturesActivity's factory method.
 */
package com.telvovan.yiqitou.activity.SharedPicturesActivity;

import com.telvovan.commlib.base.BaseViewModel;

public class SharedPicturesViewModel extends BaseViewModel<Object> {
}
