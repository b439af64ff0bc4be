/*
 * Callbacks the sale-application view model uses to deliver pages and failures and to update one
 * row's status after a reject or approve.
 */
package com.telvovan.yiqitou.fragment.UpcomingSaleApplyFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.OrderApplicationBean;

import java.util.List;

public interface UpcomingSaleApplyView extends IBaseView {
    void refreshList(List<OrderApplicationBean.OrderApplicationVO> list);

    void onRequestFailed();

    void appendList(List<OrderApplicationBean.OrderApplicationVO> list);

    void markApproved(int position);

    void markRejected(int position);
}
