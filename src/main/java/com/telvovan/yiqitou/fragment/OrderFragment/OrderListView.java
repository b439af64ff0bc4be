/*
 * Callbacks through which OrderViewModel delivers order pages, or a failed load, to the list
 * screen.
 */
package com.telvovan.yiqitou.fragment.OrderFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.OrderBean;

import java.util.List;

public interface OrderListView extends IBaseView {

    void showOrders(List<OrderBean> orderBeans);

    void finishRefresh();

    void appendOrders(List<OrderBean> orderBeans);
}
