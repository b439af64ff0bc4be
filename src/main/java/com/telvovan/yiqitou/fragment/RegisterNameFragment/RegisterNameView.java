/*
 * Marker view contract for the registration screen, adding nothing beyond IBaseView.
 */
package com.telvovan.yiqitou.fragment.RegisterNameFragment;

import com.telvovan.commlib.base.IBaseView;

public interface RegisterNameView extends IBaseView {
}
