/*
 * A marker view contract for DeviceSelfFragment that adds nothing to IBaseView.
 */
package com.telvovan.yiqitou.fragment.DeviceSelfFragment;

import com.telvovan.commlib.base.IBaseView;

public interface DeviceSelfView extends IBaseView {
}
