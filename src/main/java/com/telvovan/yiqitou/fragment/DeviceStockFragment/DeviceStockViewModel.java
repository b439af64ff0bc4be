/*
 * Holds the query state for one stock list, runs its server calls and reports results back to a
 * DeviceStockView. The fragment sets soleType and status once. refreshGoods and loadMoreGoods
 * write the page fields into the shared queryParam and call loadGoods, which fills in the rest of
 * the query and routes the reply to a refresh or an append callback. operate matches a row action
 * by its content text, starts the matching request and logs a statistics event, and each request's
 * success tells the view to drop or replace that row.
 */
package com.telvovan.yiqitou.fragment.DeviceStockFragment;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarSourceRequest;
import com.telvovan.yiqitou.model.OperateEvent;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;
import com.telvovan.yiqitou.util.StatisticsUtil;

import java.util.List;

public class DeviceStockViewModel extends BaseViewModel<DeviceStockView> {

    private int soleType;//1 自营;2 代理
    /**
     * The status filter, copied into queryParam on every load.
     */
    private int status;
    /**
     * The page counter: 1 after a refresh, raised by each load-more and lowered again when a
     * load-more fails.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * One query object is reused for every request, so a car name set by searchByCarName stays in
     * effect for later refreshes and load-more calls.
     */
    public CarGoodsQueryParam queryParam = new CarGoodsQueryParam();

    /**
     * 设置自营还是代理
     *
     * @param soleType
     */
    public void setSoleType(int soleType) {
        this.soleType = soleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void loadGoods(final int loadType) {
        // uid, status and soleType are rewritten on every load, so changes made through the
        // setters apply from the next request.
        queryParam.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        queryParam.setStatus(status);
        queryParam.setSoleType(soleType);
        queryParam.setCarSort("5");
        addDisposable(ApiClient.getApiService().queryCarGoods(queryParam)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<List<CarGoodsVO>>(getView()) {
                    @Override
                    protected void onSuccess(List<CarGoodsVO> data) {
                        handleResult(data);
                    }

                    protected void handleResult(List<CarGoodsVO> data) {
                        // loadType 0 means a refresh that replaces the list; any other value
                        // appends.
                        if (loadType == 0) {
                            DeviceStockViewModel.this.getView().onGoodsRefreshed(data);
                        } else {
                            DeviceStockViewModel.this.getView().onGoodsLoaded(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Only a failed load-more steps pageNum back (for example, 3 returns to
                        // 2). A failed refresh leaves it at 1.
                        if (loadType != 0) {
                            pageNum--;
                        }
                        DeviceStockViewModel.this.getView().onLoadFailed(message);
                    }
                }));
    }

    public void refreshGoods() {
        // Both page fields are reset before being written into queryParam as strings, so a refresh
        // always asks for page 1 with 10 items, whatever earlier load-more calls did.
        pageNum = 1;
        queryParam.setPageNum(String.valueOf(pageNum));
        pageSize = 10;
        queryParam.setPageSize(String.valueOf(pageSize));
        loadGoods(0);
    }

    /**
     * pageNum advances before the request returns. A failed request steps it back, and the
     * next call asks for the same page again.
     */
    public void loadMoreGoods() {
        // The first load-more after a refresh asks for page 2.
        pageNum++;
        queryParam.setPageNum(String.valueOf(pageNum));
        queryParam.setPageSize(String.valueOf(pageSize));
        loadGoods(1);
    }

    public void searchByCarName(String carName) {
        // Only stores the name; a refresh must follow for it to take effect, as the fragment's
        // search handler does.
        queryParam.setCarName(carName);
    }

    public int getPageSize() {
        // The fragment compares each returned page's size with this value to tell whether a full
        // page came back.
        return pageSize;
    }

    /**
     * 处理车辆库存
     *
     * @param operateEvent
     * @param carGoodsVO
     */
    public void operate(OperateEvent operateEvent, CarGoodsVO carGoodsVO, int pos) {
        // Stays null for delete and for any content that matches no branch, so those cases log no
        // statistics event.
        StaEnum staEnum = null;
        CarSourceRequest carSourceRequest = new CarSourceRequest();
        carSourceRequest.setId(carGoodsVO.getId());
        carSourceRequest.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        // Actions are matched by content text, not identity, so any OperateEvent whose content
        // equals a constant's takes that branch. Content that matches none does nothing.
        if (operateEvent.getContent().equals(OperateEvent.DEL.getContent())) {//删除
            deleteGoods(carSourceRequest, carGoodsVO);
        } else if (operateEvent.getContent().equals(OperateEvent.UP_SELL.getContent())) {// 上架
            staEnum = StaEnum.BTN_DEVICE_UPSALL;
            upSell(carSourceRequest, carGoodsVO);
        } else if (operateEvent.getContent().equals(OperateEvent.DOWN_SELL.getContent())) {//下架
            staEnum = StaEnum.BTN_DEVICE_DOWNSALL;
            downSell(carSourceRequest, carGoodsVO);
        } else if (operateEvent.getContent().equals(OperateEvent.CANCEL_PROXY.getContent())) { //取消代理
            staEnum = StaEnum.BTN_DEVICE_CANCELPROXY;
            // Cancelling a proxy sends a separate agent record holding the goods id, the stored
            // user id and Constants.falseValue as status. The CarSourceRequest built above goes
            // unused on this path.
            CarAgentRecordVO carAgentRecordVO = new CarAgentRecordVO();
            carAgentRecordVO.setGoodId(carGoodsVO.getId());
            carAgentRecordVO.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
            carAgentRecordVO.setStatus(Constants.falseValue);
            cancelProxy(carAgentRecordVO, carGoodsVO);
        } else if (operateEvent.getContent().equals(OperateEvent.FENXIAO.getContent())) {//设置分销
            staEnum = StaEnum.BTN_DEVICE_FENXIAO;
            distribute(carSourceRequest, carGoodsVO, pos);
        } else if (operateEvent.getContent().equals(OperateEvent.CANCEL_FENXIAO.getContent())) {//取消分销
            staEnum = StaEnum.BTN_DEVICE_CANCELFENXIAO;
            cancelDistribute(carSourceRequest, carGoodsVO, pos);
        }
        // The event is logged as soon as the request starts, whether or not it later succeeds.
        if (staEnum != null) {
            StatisticsUtil.onEvent(getView().getContext(), staEnum);
        }
    }

    private void deleteGoods(CarSourceRequest request, final CarGoodsVO carGoodsVO) {
        // Delete, take-down and put-up all remove the row on success. On failure the list is left
        // as it is, and the server message is shown as a toast.
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService().deleteCarSource(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        DeviceStockViewModel.this.getView().onGoodsRemoved(carGoodsVO);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }

    private void downSell(CarSourceRequest request, final CarGoodsVO carGoodsVO) {
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService().downCarSource(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        DeviceStockViewModel.this.getView().onGoodsRemoved(carGoodsVO);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }

    private void upSell(CarSourceRequest request, final CarGoodsVO carGoodsVO) {
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService().upCarSource(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        // Putting an item up for sale also removes it from this list.
                        DeviceStockViewModel.this.getView().onGoodsRemoved(carGoodsVO);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }

    private void distribute(CarSourceRequest request, final CarGoodsVO carGoodsVO, final int pos) {
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService().isDistribute(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        // The row object is flagged in place with agency "1" and put back at pos,
                        // so the list keeps its order.
                        carGoodsVO.setAgency("1");
                        DeviceStockViewModel.this.getView().onGoodsReplaced(carGoodsVO, pos);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }

    private void cancelDistribute(CarSourceRequest request, final CarGoodsVO carGoodsVO, final int pos) {
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService().isNotDistribute(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        // Mirrors distribute: agency becomes "0" on the same object, which goes
                        // back at pos.
                        carGoodsVO.setAgency("0");
                        DeviceStockViewModel.this.getView().onGoodsReplaced(carGoodsVO, pos);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }

    private void cancelProxy(CarAgentRecordVO request, final CarGoodsVO carGoodsVO) {
        // Unlike the other actions, this one shows no loading dialog before its request.
        addDisposable(ApiClient.getApiService().isNotAgent(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        handleResult(data);
                    }

                    protected void handleResult(String data) {
                        DeviceStockViewModel.this.getView().onGoodsRemoved(carGoodsVO);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        DeviceStockViewModel.this.getView().showToast(message);
                    }
                }));
    }
}
