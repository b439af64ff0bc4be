package com.telvovan.yiqitou.activity.OrderDetailActivity;

import com.telvovan.commlib.base.IBaseView;

/**
 * Contract the order detail view model uses to close the screen after a successful delete.
 */
public interface OrderDetailView extends IBaseView {

    void finishView();

}
