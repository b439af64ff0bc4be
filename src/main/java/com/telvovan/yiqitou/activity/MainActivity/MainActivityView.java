package com.telvovan.yiqitou.activity.MainActivity;

import com.telvovan.commlib.base.IBaseView;

/**
 * View contract for MainActivity; it declares nothing beyond IBaseView.
 */
public interface MainActivityView extends IBaseView {
}
