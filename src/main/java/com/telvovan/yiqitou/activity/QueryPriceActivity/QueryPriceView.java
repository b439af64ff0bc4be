/*
 * Callbacks QueryPriceViewModel uses to deliver a loaded conversation, a car-send result and a
 * text-send result with its content.
 */
package com.telvovan.yiqitou.activity.QueryPriceActivity;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.LeaveMessageBean;

/**
 * 查询价格
 */

public interface QueryPriceView extends IBaseView {
    void showLeaveMessages(LeaveMessageBean.LeaveMessageVo leaveMessageVo);
    void onSendStateChanged(boolean isSend);
    void onSendMessage(boolean isSuccess, String message);
}
