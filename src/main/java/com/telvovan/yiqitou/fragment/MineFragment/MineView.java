/*
 * Callbacks MineViewModel uses to end pull-to-refresh, render option data and clear the order
 * badge.
 */
package com.telvovan.yiqitou.fragment.MineFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.MyOptionsVO;

public interface MineView extends IBaseView {

    void stopRefresh();

    void showMyOptions(MyOptionsVO vo);

    void hideOrderBadge();
}
