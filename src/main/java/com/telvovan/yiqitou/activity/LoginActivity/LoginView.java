/*
 * Screen callbacks for closing the login page and prompting an account upgrade.
 */
package com.telvovan.yiqitou.activity.LoginActivity;

import com.telvovan.commlib.base.IBaseView;

public interface LoginView extends IBaseView{
    void finishView();
    void showUpgradeDialog(String message, boolean direct);
}
