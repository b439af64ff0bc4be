/*
 * Fetches the current user's sale applications page by page and sends reject and approve requests,
 * reporting back to an UpcomingSaleApplyView. Each request carries the user id from preferences,
 * uses the shared scheduler helper and is registered with addDisposable. refresh resets the
 * inherited pageNum counter, and each successful page advances it.
 */
package com.telvovan.yiqitou.fragment.UpcomingSaleApplyFragment;

import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.OrderApplicationBean;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.concurrent.TimeUnit;

public class UpcomingSaleApplyViewModel extends DefaultViewModel<UpcomingSaleApplyView> {
    public void refresh() {
        // Resetting first makes refresh ask for page one, however far loadMore had gone.
        pageNum = 1;
        requestPage(true);
    }

    public void loadMore() {
        requestPage(false);
    }

    public void requestPage(final boolean refresh) {
        // The list endpoint takes the user id, the page number and a fixed page size of 10, and
        // throttleFirst keeps the first emission in its window and drops the rest.
        addDisposable(ApiClient.getApiService()
                .getAppOrderList(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey), pageNum, 10)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver<OrderApplicationBean>(getView()) {
                    @Override
                    protected void onSuccess(OrderApplicationBean result) {
                        handleBean(result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // No toast is shown here: the dialog is hidden and the fragment settles
                        // the refresh layout. pageNum stays the same, so loadMore retries the same
                        // page.
                        getView().hideLoadingDialog();
                        getView().onRequestFailed();
                    }

                    protected void handleBean(OrderApplicationBean bean) {
                        getView().hideLoadingDialog();
                        if (refresh) {
                            getView().refreshList(bean.getList());
                        } else {
                            getView().appendList(bean.getList());
                        }
                        // pageNum advances after the view is updated, so a refresh followed by
                        // loadMore asks for page 1 and then page 2.
                        pageNum++;
                    }
                }));
    }

    /**
     * Sends the reject request for orderId with the user id. On success, the row at the click-time
     * position is updated through the view; on failure, the server message is shown as a toast.
     */
    public void rejectApply(String orderId, final int position) {
        addDisposable(ApiClient.getApiService().rejectAppOrder(orderId, PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey))
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        getView().hideLoadingDialog();
                        getView().showToast(errorMsg);
                    }

                    protected void handleResult(String result) {
                        getView().hideLoadingDialog();
                        getView().markApproved(position);
                    }
                })
        );
    }

    /**
     * Follows the same steps as rejectApply but calls approveAppOrder, and position is not checked
     * against the current list when the response arrives.
     */
    public void passApply(String orderId, final int position) {
        addDisposable(ApiClient.getApiService().approveAppOrder(orderId, PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey))
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        getView().hideLoadingDialog();
                        getView().showToast(errorMsg);
                    }

                    protected void handleResult(String result) {
                        getView().hideLoadingDialog();
                        getView().markRejected(position);
                    }
                })
        );
    }
}
