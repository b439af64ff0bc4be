package com.telvovan.yiqitou.activity.OrderDetailActivity;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.model.SubmitOrderParamVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

/**
 * Keeps the order shown by OrderDetailActivity and deletes it through the refuseOrder API, using
 * the stored user id and the order's loan id. On success it tells the view to finish; on failure
 * it shows the error message.
 */
public class OrderDetailViewModel extends BaseViewModel<OrderDetailView> {

    // 当前订单
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * 删除订单
     */
    public void deleteOrder() {
        SubmitOrderParamVO paramVO = new SubmitOrderParamVO();
        paramVO.setUid(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey));
        // setOrder must have run first, as it does in initData; otherwise order is null here.
        paramVO.setLoanId(order.getLoanId());

        // The request is handed to addDisposable. rxSchedulerHelper is given the view along with
        // the call.
        addDisposable(ApiClient.getApiService().refuseOrder(paramVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<Object>(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Closing the view here is what sends RESULT_OK back through
                        // OrderDetailActivity.finishView.
                        OrderDetailViewModel.this.getView().finishView();
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        OrderDetailViewModel.this.getView().showToast(msg);
                    }
                }));
    }
}
