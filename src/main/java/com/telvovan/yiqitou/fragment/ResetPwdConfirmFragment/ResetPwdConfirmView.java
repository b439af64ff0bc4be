/*
 * Marker view contract for the reset confirmation screen, adding nothing beyond IBaseView.
 */
package com.telvovan.yiqitou.fragment.ResetPwdConfirmFragment;

import com.telvovan.commlib.base.IBaseView;

public interface ResetPwdConfirmView extends IBaseView{
}
