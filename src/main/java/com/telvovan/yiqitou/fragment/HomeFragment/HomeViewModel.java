/*
 * Issues the home screen's network requests and routes each result to a HomeView callback. Every
 * request is scheduled through RxSchedulerUtil with the current view and registered with
 * addDisposable. The stored user id under Constants.userIdKey goes out with most requests, and
 * loadHomeStatistics sends nothing when it is empty. Agent and collect toggles pick add or remove
 * from the item's current flag and echo the list position back through the matching success or
 * failure callback. Two commands open the search screen and the message web page.
 */
package com.telvovan.yiqitou.fragment.HomeFragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.SearchActivity.SearchActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.BaseObserver;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.api.OptionsRequest;
import com.telvovan.yiqitou.api.ResultCallback;
import com.telvovan.yiqitou.model.BannerBean;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarCollectRecordVO;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.model.HomeStatisticsVO;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.model.StatisticdBean;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

/**
 * Needed because DataObserver hands results over as Object and each handler casts them to a typed
 * list or value object.
 */
@SuppressWarnings("unchecked")
public class HomeViewModel extends BaseViewModel<HomeView> {

    public HomeViewModel() {
    }

    public void loadMyOptions() {
        // The shared OptionsRequest helper runs the request, and this callback adapts its result
        // to HomeView.
        addDisposable(OptionsRequest.fetchMyOptions(getView(), new ResultCallback<MyOptionsVO>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                getView().showToast(errorMsg);
                getView().onMyOptionsFailed();
            }

            @Override
            public void onSuccess(MyOptionsVO data) {
                // This global is shared with MineViewModel and read by
                // MineFragment.refreshBinding; status 2 sets it true, and any other status clears
                // it.
                Constants.isLoginChecked = data.getStatus() == 2;
                // A blank nickname in the response leaves the previously cached one in place
                // instead of wiping it.
                if (!TextUtils.isEmpty(data.getNickName())) {
                    PreferenceHelper.getInstance(App.getInstance()).putString(Constants.nickNameKey, data.getNickName());
                }
                getView().showMyOptions(data);
            }
        }));
    }

    public void loadBanners() {
        addDisposable(ApiClient.getApiService().getHomeBanners()
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith((new DataObserver(getView()) {

                    @Override
                    protected void onSuccess(Object obj) {
                        // The generic cast is erased at runtime, so only the List type is checked
                        // here; element types are assumed to be BannerBean.
                        handleBanners((List<BannerBean>) obj);
                    }

                    protected void handleBanners(List<BannerBean> list) {
                        getView().showBanners(list);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        getView().showToast(errorMsg);
                        // Banner failure both toasts and tells the view, unlike car goods, which
                        // only tells the view.
                        getView().showBannerError(errorMsg);
                    }
                })));
    }

    /**
     * Pull-to-refresh reloads only the recommended cars; banners, statistics and services are not
     * refetched here.
     */
    public void refresh() {
        loadCarGoods();
    }

    public ActionCommand searchCommand = new ActionCommand<>(() -> {
        FragmentActivity context = getView().getContext();
        Intent intent = new Intent(getView().getContext(), SearchActivity.class);
        // A FragmentActivity is always a Context, so any non-null context takes the VdsAgent
        // branch.
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    });
    public ActionCommand openWebCommand = new ActionCommand<>(() -> {
        String userId = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        // With no stored user id the user is sent to login instead of the message page.
        if (TextUtils.isEmpty(userId)) {
            ActivityJumper.startLoginActivity(getView().getContext());
        } else {
            Intent intent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
            // The page URL travels in the "url" extra, which ComCordovaWebActivity is started
            // with.
            intent.putExtra("url", UrlHelper.messageUrl());
            FragmentActivity context = getView().getContext();
            if (context instanceof Context) {
                VdsAgent.startActivity(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    });

    public void loadCarGoods() {
        // The id is whatever is stored, possibly empty when signed out; the request is sent either
        // way.
        String id = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        addDisposable(ApiClient.getApiService().getTopRecommend(id)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleGoods((List<CarGoodsVO>) obj);
                    }

                    protected void handleGoods(List<CarGoodsVO> list) {
                        getView().showCarGoods(list);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // No toast on this failure; only the view is told.
                        getView().showCarGoodsError(errorMsg);
                    }
                }));
    }

    /**
     * Chooses add or remove from the item's current agent flag; the record's status reflects the
     * state before the toggle. For example, an item with isAgentRecord true gets
     * Constants.trueValue and goes to removeAgentRecord.
     */
    public void updateAgentStatus(CarGoodsVO carGoodsVO, int position) {
        CarAgentRecordVO vo = new CarAgentRecordVO();
        vo.setGoodId(carGoodsVO.getId());
        vo.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        vo.setStatus(carGoodsVO.isAgentRecord() ? Constants.trueValue : Constants.falseValue);
        if (carGoodsVO.isAgentRecord()) {
            removeAgentRecord(vo, position);
        } else {
            addAgentRecord(vo, position);
        }
    }

    private void addAgentRecord(CarAgentRecordVO vo, int position) {
        addDisposable(ApiClient.getApiService()
                .isAgent(vo)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String bool) {
                        // The view is told of success only; the item's flag in CarGoodsVO is not
                        // changed here.
                        getView().onAgentAdded(position);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // Error code -8932839 skips the toast, but the failure callback below
                        // still fires for every error.
                        if (!"-8932839".equals(errorCode)) {
                            getView().showToast(errorMsg);
                        }
                        getView().onAgentAddFailed(position);
                    }
                }));
    }

    private void removeAgentRecord(CarAgentRecordVO vo, int position) {
        addDisposable(ApiClient.getApiService()
                .isNotAgent(vo)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String bool) {
                        getView().onAgentRemoved(position);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        if (!"-8932839".equals(errorCode)) {
                            getView().showToast(errorMsg);
                        }
                        getView().onAgentRemoveFailed(position);
                    }
                }));
    }

    /**
     * Same pattern as updateAgentStatus, but the good id is sent as a string and the record also
     * carries a type.
     */
    public void updateCollectStatus(CarGoodsVO carGoodsVO, int position) {
        CarCollectRecordVO vo = new CarCollectRecordVO();
        vo.setGoodId(String.valueOf(carGoodsVO.getId()));
        vo.setStatus(carGoodsVO.isCollectRecord() ? Constants.trueValue : Constants.falseValue);
        // The type is always the string "1" for collect requests sent from this screen.
        vo.setType(String.valueOf(1));
        vo.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        if (carGoodsVO.isCollectRecord()) {
            removeCollectRecord(vo, position);
        } else {
            addCollectRecord(vo, position);
        }
    }

    private void addCollectRecord(CarCollectRecordVO vo, int position) {
        addDisposable(ApiClient.getApiService()
                .isCollect(vo)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String obj) {
                        getView().onCollectAdded(position);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        if (!"-8932839".equals(errorCode)) {
                            getView().showToast(errorMsg);
                        }
                        getView().onCollectAddFailed(position);
                    }
                }));
    }

    private void removeCollectRecord(CarCollectRecordVO vo, int position) {
        addDisposable(ApiClient.getApiService()
                .isNotCollect(vo)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String obj) {
                        getView().onCollectRemoved(position);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        if (!"-8932839".equals(errorCode)) {
                            getView().showToast(errorMsg);
                        }
                        getView().onCollectRemoveFailed(position);
                    }
                }));
    }

    public void loadHomeStatistics() {
        // Signed-out users get no request and no callback at all, so the view keeps whatever
        // statistics it already shows.
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            StatisticdBean statisticdBean = new StatisticdBean();
            // The user id is read from preferences a second time rather than reused from the check
            // above.
            statisticdBean.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
            addDisposable(ApiClient.getApiService().getHomeStatistics(statisticdBean)
                    .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                    .subscribeWith((new DataObserver(getView()) {
                        @Override
                        protected void onSuccess(Object obj) {
                            onStatistics((HomeStatisticsVO) obj);
                        }

                        protected void onStatistics(HomeStatisticsVO homeStatisticsVO) {
                            getView().showStatistics(homeStatisticsVO);
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            // Failure is only toasted; showStatistics is not called.
                            getView().showToast(errorMsg);
                        }
                    })));
        }
    }

    public void loadFinancialServices() {
        // Both the user id and the stored phone are sent, each possibly empty when signed out.
        String id = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        String phone = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.phoneKey);
        addDisposable(ApiClient.getApiService().getFinancialService(id, phone)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleServices((List<FinancialServiceVO>) data);
                    }

                    protected void handleServices(List<FinancialServiceVO> data) {
                        getView().showFinancialServices(data);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // As with statistics, a failure only shows a toast and the view gets no
                        // error callback.
                        getView().showToast(errorMsg);
                    }
                }));
    }
}
