/*
 * Callbacks from BusinessManagerPresenter: replace the shown orders, append a further page, or end
 * loading after a failure.
 */
package com.telvovan.yiqitou.activity.BusinessManagerActivity;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.OrderVO;

import java.util.List;

public interface BusinessManagerView extends IBaseView {
    void showOrders(List<OrderVO> orders);

    void appendOrders(List<OrderVO> orders);

    void onLoadComplete();

}
