/*
 * Screen calls for a view model: the hosting activity, content and loading views, toasts by text
 * or resource id, and a transformer tying streams to the screen's lifecycle.
 */
package com.telvovan.commlib.base;

import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * What a view model may ask of its screen.
 */
public interface IBaseView {
    void showContentView();

    FragmentActivity getContext();

    void showLoadingDialog();

    void showLoadingDialog(String text);

    void hideLoadingDialog();

    void showToast(String text);

    void showToast(int resId);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
