package com.telvovan.yiqitou.activity.OrderManagerActivity;

import com.telvovan.commlib.base.IBaseView;

/**
 * 订单管理
 */

public interface OrderManagerView extends IBaseView {

}
