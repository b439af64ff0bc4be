/*
 * Loads the user's collected car shops ten per page and cancels single collections, reporting
 * results to a CarCollectionView. Both requests read the user id from preferences and are
 * registered with addDisposable. Paging uses the inherited pageNum: refresh sets it to 1, and it
 * is incremented only when a page arrives, so a load-more that fails asks for the same page next
 * time. A failed list request shows the server message and calls onRequestFailed; a successful
 * cancel calls onCollectRemoved with the position the caller passed in.
 */
package com.telvovan.yiqitou.fragment.ShopCollectionFragment.CarCollectionFragment;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.api.BaseObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.BasicRequest;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarCollectionViewModel extends DefaultViewModel<CarCollectionView> {

    /**
     * One request object is reused by every page call; uid, page number and page size are all set
     * again before each send.
     */
    private BasicRequest request = new BasicRequest();

    public void refresh() {
        pageNum = 1;
        requestPage(true);
    }

    public void loadMore() {
        requestPage(false);
    }


    /**
     * isRefresh picks which view callback gets the list; the page number sent is whatever pageNum
     * holds at this moment.
     */
    private void requestPage(final boolean isRefresh) {
        request.setUid(PreferenceHelper.getInstance(App.getInstance())
                .getString(Constants.userIdKey));
        request.setPageNum(String.valueOf(pageNum));
        request.setPageSize(String.valueOf(10));
        addDisposable(ApiClient.getApiService().getMyCollectedShopList(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleList((List<CarShopDetailVO>) data);
                    }

                    protected void handleList(List<CarShopDetailVO> list) {
                        // After a refresh returns page 1, pageNum is 2, so the next loadMore asks
                        // for page 2; if that fails, pageNum stays 2 and the same page is asked
                        // for again.
                        pageNum++;
                        if (isRefresh) {
                            getView().onRefreshSuccess(list);
                        } else {
                            getView().onLoadMoreSuccess(list);
                        }
                    }

                    @Override
                    public void onFail(String resultCode, String message) {
                        getView().showToast(message);
                        getView().onRequestFailed();
                    }
                }));
    }

    /**
     * position plays no part in the request; it is handed back unchanged so the view can tell
     * which click this reply belongs to.
     */
    public void cancelCollect(CarShopDetailVO vo, final int position) {
        CarAgentRecordVO bean = new CarAgentRecordVO();
        bean.setUid(PreferenceHelper.getInstance(App.getInstance())
                .getString(Constants.userIdKey));
        bean.setCarShopId(vo.getCarShopId());
        addDisposable(ApiClient.getApiService().isNotCollectCarShop(bean)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().showToast("取消收藏成功");
                        getView().onCollectRemoved(position);
                    }

                    @Override
                    public void onFail(String resultCode, String message) {
                        // A failure with this one result code is passed over without a toast, and
                        // any other shows the server message. No view callback runs on failure, so
                        // the entry stays listed.
                        if (!"-8932839".equals(resultCode)) {
                            getView().showToast(message);
                        }
                    }
                }));
    }
}
