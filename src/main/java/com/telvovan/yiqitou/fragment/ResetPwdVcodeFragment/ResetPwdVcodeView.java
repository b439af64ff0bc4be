/*
 * Marker view contract for the verification-code reset screen, adding nothing beyond IBaseView.
 */
package com.telvovan.yiqitou.fragment.ResetPwdVcodeFragment;

import com.telvovan.commlib.base.IBaseView;

public interface ResetPwdVcodeView extends IBaseView{
}
