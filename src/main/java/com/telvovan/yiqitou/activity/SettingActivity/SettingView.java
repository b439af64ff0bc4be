/*
 * Lets SettingViewModel ask the screen to redisplay its cache size.
 */
package com.telvovan.yiqitou.activity.SettingActivity;

import com.telvovan.commlib.base.IBaseView;

public interface SettingView extends IBaseView {
    void finishView();
}
