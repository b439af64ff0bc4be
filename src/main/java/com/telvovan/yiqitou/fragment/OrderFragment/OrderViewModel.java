/*
 * Fetches pages of standard orders for one order type and an optional search condition, and hands
 * each page to the OrderListView. reload restarts from page 1 and tells the view to replace its
 * list. loadMore asks for the current pageNum and tells the view to append.
 */
package com.telvovan.yiqitou.fragment.OrderFragment;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderViewModel extends DefaultViewModel<OrderListView> {

    private int orderType;
    private String condition = "";

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void reload(){
        pageNum = 1;
        loadOrders(true);
    }

    public void loadMore(){
        loadOrders(false);
    }

    private void loadOrders(final boolean refresh){

        addDisposable(ApiClient.getApiService()
                .getStandardOrders(buildParams())
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<List<OrderBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<OrderBean> data) {
                        handleList(data);
                    }

                    protected void handleList(List<OrderBean> obj){
                        // An empty or null page leaves pageNum unchanged, so the next loadMore
                        // asks for the same page again. Example: reload gets 10 orders for page 1,
                        // pageNum becomes 2, and loadMore then requests page 2.
                        if (obj!=null && !obj.isEmpty()){
                            pageNum++;
                        }
                        if (refresh) {
                            getView().showOrders(obj);
                        }else {
                            getView().appendOrders(obj);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // A failure from either reload or loadMore ends the list's loading state
                        // through finishRefresh.
                        getView().showToast(message);
                        getView().finishRefresh();
                    }
                })
        );

    }

    private Map<String,String> buildParams(){
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        // The order type is sent as the submit value; the page size is fixed at 10 here.
        params.put("submit",String.valueOf(orderType));
        params.put("condition",condition);
        params.put("page",String.valueOf(pageNum));
        params.put("size",String.valueOf(10));

        return params;
    }

}
