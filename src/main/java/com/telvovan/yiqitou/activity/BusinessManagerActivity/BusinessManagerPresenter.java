/*
 * Loads the user's orders page by page from the API and reports them to BusinessManagerView.
 * refresh restarts at page 1 and has the view replace its list; loadMore requests the current
 * pageNum and has the view append it.
 */
package com.telvovan.yiqitou.activity.BusinessManagerActivity;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.OrderVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

public class BusinessManagerPresenter extends DefaultViewModel<BusinessManagerView> {


    public void refresh() {
        pageNum = 1;
        requestOrders(true);
    }

    public void loadMore() {
        requestOrders(false);
    }

    private void requestOrders(final boolean isRefresh) {
        // Requests pageNum with a fixed page size of 10, which the activity's has-more check
        // relies on.
        addDisposable(ApiClient.getApiService()
                        .getOrderList(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey), pageNum, 10)
                        .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                        .subscribeWith(new DataObserver<OrderVO.OrderVOS>(getView()) {
                            @Override
                            protected void onSuccess(OrderVO.OrderVOS orders) {
                                if (isRefresh) {
                                    BusinessManagerPresenter.this.getView().showOrders(orders.getList());
                                } else {
                                    BusinessManagerPresenter.this.getView().appendOrders(orders.getList());
                                }
                                // pageNum advances only after success. For example, a refresh that
                                // succeeds on page 1 leaves pageNum at 2, so loadMore fetches page
                                // 2. A failed load leaves pageNum unchanged, so the next loadMore
                                // retries the same page.
                                pageNum++;
                            }

                            @Override
                            public void onFail(String status, String information) {
                                // Ends the refresh indicator and updates the empty view even
                                // though no data arrived.
                                BusinessManagerPresenter.this.getView().onLoadComplete();
                                BusinessManagerPresenter.this.getView().showToast(information);
                            }
                        }));
    }

}
