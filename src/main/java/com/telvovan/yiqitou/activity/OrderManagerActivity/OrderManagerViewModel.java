/*
 * Holds the selected tab index as an ObservableInt starting at 0; OrderManagerActivity.selectTab
 * writes it on every tab change.
 */
package com.telvovan.yiqitou.activity.OrderManagerActivity;

import android.databinding.ObservableInt;

import com.telvovan.commlib.base.BaseViewModel;

/**
 * 订单管理
 */

public class OrderManagerViewModel extends BaseViewModel<OrderManagerView>{

    public ObservableInt tabIndex = new ObservableInt(0);

    public ObservableInt getTabIndex(){
        return tabIndex;
    }

}
