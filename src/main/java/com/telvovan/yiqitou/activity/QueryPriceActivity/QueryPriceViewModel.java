/*
 * Loads one leave-message conversation for QueryPriceActivity, sends text messages and car cards,
 * and reports back through the QueryPriceView callbacks. loadMessages chooses between a detail
 * request by baseId and a pop-window request by car and owner; either one is retried and stores
 * its result in baseMessage. sendMessage and sendDevice both read baseMessage.getId(), so they
 * need a successful load first, since baseMessage is null before it. Every request is registered
 * with addDisposable.
 */
package com.telvovan.yiqitou.activity.QueryPriceActivity;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.LeaveMessageBean;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

/**
 * 查询价格
 */

public class QueryPriceViewModel extends BaseViewModel<QueryPriceView> {

    private LeaveMessageBean.LeaveMessageVo baseMessage;

    public void loadMessages(int baseId, int carId, int ownerUid){
        getView().showLoadingDialog();
        // A baseId above 0 loads that conversation directly; 0 or below looks it up by car and
        // owner.
        if(baseId > 0){
            loadMessagesById(baseId);
        }else {
            loadMessagesByCar(carId, ownerUid);
        }
    }

    private void loadMessagesByCar(int carId, int ownerId){
        LeaveMessageBean.PopWindowRequest request = new LeaveMessageBean.PopWindowRequest();
        request.setCarId(carId);
        request.setOwnerUid(ownerId);
        // The stored user id is parsed with Integer.parseInt, so a null or non-numeric value
        // throws NumberFormatException before any request is made.
        request.setAskerUid(Integer.parseInt(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey)));

        // retry(3) resubscribes after an error up to three times, so the request is tried at most
        // four times before the error reaches the observer.
        addDisposable(ApiClient.getApiService()
                .popLeaveMessageWindow(request)
                .retry(3L)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<LeaveMessageBean.LeaveMessageVo>(getView()){

                    @Override
                    protected void onSuccess(LeaveMessageBean.LeaveMessageVo bean) {
                        onMessagesLoaded(bean);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Failure only hides the dialog; the list stays empty and baseMessage
                        // stays null.
                        getView().hideLoadingDialog();
                    }
                }));
    }

    private void loadMessagesById(int baseId){
        addDisposable(ApiClient.getApiService()
                .getLeaveMessageDetail(baseId)
                .retry(3L)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<LeaveMessageBean.LeaveMessageVo>(getView()){

                    @Override
                    protected void onSuccess(LeaveMessageBean.LeaveMessageVo bean) {
                        onMessagesLoaded(bean);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        getView().hideLoadingDialog();
                    }
                }));
    }

    private void onMessagesLoaded(LeaveMessageBean.LeaveMessageVo bean){
        // Kept so that sendMessage and sendDevice can address this conversation by its id.
        baseMessage = bean;
        getView().hideLoadingDialog();
        getView().showLeaveMessages(bean);
    }

    public void sendMessage(String content){
        LeaveMessageBean.SendMessageRequest request = new LeaveMessageBean.SendMessageRequest();
        request.setContent(content);
        request.setSendUid(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey));
        // Unlike loading, this request has no retry, and the send uid is passed as the stored
        // string without parsing.
        request.setBaseId(baseMessage.getId());

        addDisposable(ApiClient.getApiService()
                .sendLeaveMessage(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<Boolean>(getView()){

                    @Override
                    protected void onSuccess(Boolean bean) {
                        onSendResult(bean);
                    }

                    protected void onSendResult(Boolean isSuccess){

                        // The original content is passed back so the activity can show it as a
                        // self-sent message.
                        getView().onSendMessage(isSuccess, content);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // msg is shown as a toast and the activity is told the send failed, which
                        // hides its dialog.
                        getView().showToast(msg);
                        getView().onSendMessage(false, content);
                    }
                }));
    }

    public void sendDevice(){
        addDisposable(ApiClient.getApiService()
                .sendCar(baseMessage.getId())
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<Boolean>(getView()){

                    @Override
                    protected void onSuccess(Boolean bean) {
                        onDeviceResult(bean);
                    }

                    protected void onDeviceResult(Boolean isSuccess){
                        getView().hideLoadingDialog();
                        // The Boolean result goes straight to onSendStateChanged, and the activity
                        // inserts a car card whether it is true or false.
                        getView().onSendStateChanged(isSuccess);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        getView().hideLoadingDialog();
                        getView().showToast(msg);
                    }
                }));
    }

}
