/*
 * Loads the current user's collected cars page by page and sends collect and agent toggles to the
 * API, reporting each result to the attached CarCollectionView. The page cursor pageNum comes from
 * DefaultViewModel and is shared by refresh and loadMore. refresh resets it to 1, and each
 * successful load advances it, so loadMore asks for the page after the last one received. Every
 * request reads the user id from preferences, runs through RxSchedulerUtil with the view and is
 * registered with addDisposable. The toggle methods carry the caller's list position through to
 * the view callback.
 */
package com.telvovan.yiqitou.fragment.CarCollectionFragment;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.BaseObserver;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarCollectRecordVO;
import com.telvovan.yiqitou.model.CarGoodsCollectQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarCollectionViewModel extends DefaultViewModel<CarCollectionView> {

    public void refresh() {
        pageNum = 1;

        // isRefresh decides whether the result replaces the list through showGoods or extends it
        // through appendGoods.
        loadData(true);
    }

    public void loadMore() {
        // Requests pageNum as the last success left it. A failed load does not advance it, so the
        // next loadMore asks for the same page again.
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        CarGoodsCollectQueryParam tQueryParam = new CarGoodsCollectQueryParam();
        String uid = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        tQueryParam.setUid(uid);
        tQueryParam.setPageNum(pageNum);
        // The page size is fixed at 10 here. The view compares each page's length with
        // getDefaultPageSize() to decide whether more pages may exist.
        tQueryParam.setPageSize(10);
        addDisposable(ApiClient.getApiService()
                .queryCarCollect(tQueryParam)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleGoods((List<CarGoodsVO>) data);
                    }

                    protected void handleGoods(List<CarGoodsVO> carGoodsList) {
                        // Advanced before dispatch on every success, even for an empty page. After
                        // refresh loads page 1 it becomes 2, so the next loadMore requests page 2.
                        pageNum++;
                        //刷新的时候，清空列表数据，然后把数据添加进去
                        if (isRefresh) {
                            CarCollectionViewModel.this.getView().showGoods(carGoodsList);
                        } else {
                            CarCollectionViewModel.this.getView().appendGoods(carGoodsList);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        // Shows the server message, then ends the loading state without touching
                        // pageNum.
                        CarCollectionViewModel.this.getView().showToast(message);
                        CarCollectionViewModel.this.getView().onLoadFinished();
                    }
                }));
    }

    public void toggleCollect(CarGoodsVO carGood, final int position) {
        CarCollectRecordVO collectRecordVO = new CarCollectRecordVO();
        collectRecordVO.setGoodId(String.valueOf(carGood.getId()));
        // status carries the item's current collected state as one of two constants. isNotCollect
        // is called in either case, and a success is reported to the view as a cancel.
        collectRecordVO.setStatus(carGood.isCollectRecord() ? Constants.trueValue : Constants.falseValue);
        collectRecordVO.setType(String.valueOf(1));
        String uid = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        collectRecordVO.setUid(uid);

        addDisposable(ApiClient.getApiService()
                .isNotCollect(collectRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String s) {
                        CarCollectionViewModel.this.getView().onCollectCancelled(position);
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        // Failures with this one error code are dropped without a message. Every
                        // other failure shows its message, and the view's list is left unchanged.
                        if (!"-8932839".equals(errorCode)) {
                            CarCollectionViewModel.this.getView().showToast(message);
                        }
                    }
                }));
    }

    public void toggleAgent(CarGoodsVO carGood, int position) {
        CarAgentRecordVO agentRecordVO = new CarAgentRecordVO();
        agentRecordVO.setGoodId(carGood.getId());
        String uid = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        agentRecordVO.setUid(uid);
        agentRecordVO.setStatus(carGood.isAgentRecord() ?
                Constants.trueValue : Constants.falseValue);

        // The current agent state picks the call: an item already marked as agent goes through
        // cancelAgent, any other through addAgent. status carries the same state.
        if (carGood.isAgentRecord()) {
            cancelAgent(agentRecordVO, position);
        } else {
            addAgent(agentRecordVO, position);
        }
    }

    private void cancelAgent(CarAgentRecordVO agentRecordVO, final int position) {
        addDisposable(ApiClient.getApiService()
                .isNotAgent(agentRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String s) {
                        // Reports false so the view clears the agent flag on the item at position.
                        CarCollectionViewModel.this.getView().onAgentChanged(position, false);
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        if (!"-8932839".equals(errorCode)) {
                            CarCollectionViewModel.this.getView().showToast(message);
                        }
                    }
                }));
    }

    private void addAgent(CarAgentRecordVO agentRecordVO, final int position) {
        addDisposable(ApiClient.getApiService()
                .isAgent(agentRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String s) {
                        // Reports true so the view sets the agent flag on the item at position.
                        // The failure path below skips the same error code as the other toggles.
                        CarCollectionViewModel.this.getView().onAgentChanged(position, true);
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        if (!"-8932839".equals(errorCode)) {
                            CarCollectionViewModel.this.getView().showToast(message);
                        }
                    }
                }));
    }
}
