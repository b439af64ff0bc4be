/*
 * Marker view for the registration code step; only IBaseView methods are used.
 */
package com.telvovan.yiqitou.fragment.RegisterCodeFragment;

import com.telvovan.commlib.base.IBaseView;

public interface RegisterCodeView extends IBaseView {

}
