/*
 * Callbacks the upgrade view model uses to end the screen.
 */
package com.telvovan.yiqitou.activity.UpgradeAccountActivity;

import com.telvovan.commlib.base.IBaseView;

public interface UpgradeAccountView extends IBaseView {
    void finishView();
    
    void onUpgradeSuccess();
}
