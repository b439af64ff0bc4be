/*
 * Marker view contract for the device manager screen, adding nothing to IBaseView.
 */
package com.telvovan.yiqitou.activity.DeviceManagerActivity;

import com.telvovan.commlib.base.IBaseView;

public interface DeviceManagerView extends IBaseView {
}
