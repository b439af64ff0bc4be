package com.telvovan.yiqitou.fragment.DeviceSelfFragment;

import com.telvovan.commlib.base.BaseViewModel;

/**
 * @description:设备-自营
 */

public class DeviceSelfViewModel extends BaseViewModel<DeviceSelfView> {
}
