/*
 * Drives the car-source list screen through one mutable CarGoodsQueryParam and two page counters.
 * Each filter, sort or refresh edits that query and then calls fetchList, whose result either
 * replaces the view's list (which 0) or extends it (any other which). Data-binding commands turn
 * taps into view calls, such as opening pickers, or into activity launches. Collect and agent taps
 * each send one record and report back by adapter position. The loading and refreshing observables
 * are set before every list request and cleared by both its success and failure callbacks.
 */
package com.telvovan.yiqitou.fragment.CarSourceFragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.SearchActivity.SearchActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.api.BaseObserver;
import com.telvovan.yiqitou.api.OptionsRequest;
import com.telvovan.yiqitou.api.ResultCallback;
import com.telvovan.yiqitou.model.AreaCodeBean;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarCollectRecordVO;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarSourceViewModel extends BaseViewModel<CarSourceView> {
    /**
     * 1-based index of the last requested page; loadNextPage increments it before sending, and
     * every first-page path sets it back to 1.
     */
    public int pageNum = 1;
    /**
     * refresh resets this to 10, while applySort and loadNextPage send whatever value it holds at
     * that moment.
     */
    public int pageSize = 10;
    /**
     * Drives the blocking spinner; fetchList copies its showLoading flag here, so next-page
     * requests leave it off.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Set true by every list request, first page or next page, and cleared when the response
     * arrives.
     */
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    /**
     * Tapping this asks the view to open the options panel.
     */
    public ActionCommand closeCommand = new ActionCommand<>(
            () -> getView().openOptions()
    );
    public ActionCommand searchCommand = new ActionCommand<>(
            () -> {
                FragmentActivity context = getView().getContext();
                Intent searchIntent = new Intent(getView().getContext(), SearchActivity.class);
                // GrowingIO-instrumented activity start
                if (!(context instanceof Context)) {
                    context.startActivity(searchIntent);
                } else {
                    VdsAgent.startActivity(context, searchIntent);
                }
            }
    );
    /**
     * Each of the next five commands calls the view method of the following step rather than its
     * namesake: city opens the brand picker, brand the car-type picker, car type the province
     * picker, province the area picker, and area the filter panel.
     */
    public ActionCommand cityCommand = new ActionCommand<>(
            () -> getView().openBrandPicker()
    );
    public ActionCommand brandCommand = new ActionCommand<>(
            () -> getView().openCarTypePicker()
    );
    public ActionCommand carTypeCommand = new ActionCommand<>(
            () -> getView().openProvincePicker()
    );
    public ActionCommand provinceCommand = new ActionCommand<>(
            () -> getView().openAreaPicker()
    );
    public ActionCommand areaCommand = new ActionCommand<>(
            () -> getView().openFilterPanel()
    );
    /**
     * The five sort commands pass the strings "0" to "4" as the sort key; applySort shows that
     * key, stores it in carSort and reloads page 1.
     */
    public ActionCommand sortCommand0 = new ActionCommand<>(
            () -> applySort(String.valueOf(0))
    );
    public ActionCommand sortCommand1 = new ActionCommand<>(
            () -> applySort(String.valueOf(1))
    );
    public ActionCommand sortCommand2 = new ActionCommand<>(
            () -> applySort(String.valueOf(2))
    );
    public ActionCommand sortCommand3 = new ActionCommand<>(
            () -> applySort(String.valueOf(3))
    );
    public ActionCommand sortCommand4 = new ActionCommand<>(
            () -> applySort(String.valueOf(4))
    );
    public ActionCommand openWebCommand = new ActionCommand<>(
            () -> {
                // An empty stored user id is treated as logged out, so the tap goes to the login
                // screen instead of the message page.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance())
                        .getString(Constants.userIdKey))) {
                    ActivityJumper.startLoginActivity(getView().getContext());
                } else {
                    Intent webIntent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
                    // The message page address built by UrlHelper is passed under the "url" extra
                    // key.
                    webIntent.putExtra("url", UrlHelper.messageUrl());
                    FragmentActivity context = getView().getContext();
                    if (!(context instanceof Context)) {
                        context.startActivity(webIntent);
                    } else {
                        VdsAgent.startActivity(context, webIntent);
                    }
                }
            });
    /**
     * Shared filter state for every list request. Filter setters change it in place, setQueryParam
     * and resetQueryParam replace the whole object, and fetchList writes uid, operaFlag and the
     * page fields onto it just before sending.
     */
    public CarGoodsQueryParam queryParam = new CarGoodsQueryParam();


    /**
     * On failure the message is toasted and onOptionsFailed runs. On success a login flag and the
     * nickname are saved before the view shows the data.
     */
    public void loadUserOptions() {
        addDisposable(OptionsRequest.fetchMyOptions(getView(), new ResultCallback<MyOptionsVO>() {
            @Override
            public void onFail(String code, String message) {
                getView().showToast(message);
                getView().onOptionsFailed();
            }

            @Override
            public void onSuccess(MyOptionsVO data) {
                // Global flag that becomes true only when the returned status equals 2; any other
                // status sets it false.
                Constants.isLoginChecked = data.getStatus() == 2;
                // An empty nickname is skipped, so it never overwrites a nickname already stored.
                if (!TextUtils.isEmpty(data.getNickName())) {
                    PreferenceHelper.getInstance(App.getInstance()).putString(Constants.nickNameKey, data.getNickName());
                }
                getView().showUserOptions(data);
            }
        }));
    }

    /**
     * The sort is stored on the query, and paging restarts at page 1 with the current pageSize.
     * The result replaces the list (which 0) with the spinner shown.
     */
    private void applySort(String pos) {
        getView().showSort(pos);
        queryParam.setCarSort(pos);
        pageNum = 1;
        queryParam.setPageNum(String.valueOf(pageNum));
        // Unlike refresh, this keeps the current pageSize instead of resetting it to 10.
        queryParam.setPageSize(String.valueOf(pageSize));
        fetchListWithLoading(0);
    }

    /**
     * Every filter change and setQueryParam reloads through here, always with the spinner shown.
     */
    public void reloadFirstPage() {
        refresh(true);
    }


    /**
     * Starts over at page 1 with page size 10 and replaces the list. For example, after pages 1 to
     * 3 were loaded, pageNum drops from 3 to 1 and the request asks for page "1" with size "10".
     */
    public void refresh(boolean showLoading) {
        pageNum = 1;
        queryParam.setPageNum(String.valueOf(1));
        pageSize = 10;
        queryParam.setPageSize(String.valueOf(pageSize));
        fetchList(0, showLoading);
    }


    public void loadNextPage() {
        // The pre-increment means that from pageNum 1 this sends page "2" and leaves pageNum at 2;
        // the result is appended without the spinner.
        queryParam.setPageNum(String.valueOf(++pageNum));
        queryParam.setPageSize(String.valueOf(pageSize));
        fetchList(1, false);
    }

    public void fetchListWithLoading(int which) {
        fetchList(which, true);
    }

    /**
     * which selects replace (0) or append (any other value), and showLoading sets the spinner.
     * Both observables are cleared on success and on failure, so a response of either kind ends
     * the busy state.
     */
    public void fetchList(int which, boolean showLoading) {
        refreshing.set(true);
        // The user id is read from preferences on each request, so a login or logout since the
        // last request is reflected in the query.
        queryParam.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        // The fixed value "1" is sent as operaFlag with every list query.
        queryParam.setOperaFlag("1");
        loading.set(showLoading);
        addDisposable(ApiClient.getApiService().queryCarGoods(queryParam)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver(getView()) {

                    @Override
                    protected void onSuccess(Object data) {
                        // The untyped DataObserver delivers an Object, so the payload is cast to
                        // the goods list here.
                        showGoods((List<CarGoodsVO>) data);
                    }

                    protected void showGoods(List<CarGoodsVO> data) {
                        refreshing.set(false);
                        loading.set(false);
                        if (which == 0) {
                            getView().showGoods(data);
                        } else {
                            getView().appendGoods(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                        refreshing.set(false);
                        loading.set(false);
                        // Runs after the toast and after both busy flags are cleared.
                        getView().onLoadFailed();
                    }
                }));
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Builds one collect record: the goods id as a string, type "1", the current user id, and
     * status trueValue or falseValue taken from the goods' collect flag. The same flag selects
     * isCollect when true and isNotCollect when false.
     */
    public void onCollectClick(CarGoodsVO goods, int adapterPosition) {
        CarCollectRecordVO recordVO = new CarCollectRecordVO();
        recordVO.setGoodId(String.valueOf(goods.getId()));
        recordVO.setStatus(goods.isCollectRecord() ? Constants.trueValue : Constants.falseValue);
        recordVO.setType(String.valueOf(1));
        recordVO.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        if (goods.isCollectRecord()) {
            collect(recordVO, adapterPosition);
        } else {
            uncollect(recordVO, adapterPosition);
        }
    }

    private void collect(CarCollectRecordVO collectRecordVO, int position) {
        addDisposable(ApiClient.getApiService().isCollect(collectRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().onCollectSuccess(position);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Failures carrying this one code skip the toast, but onCollectFailure
                        // still runs for the position.
                        if (!"-8932839".equals(code)) {
                            getView().showToast(message);
                        }
                        getView().onCollectFailure(position);
                    }
                }));
    }

    /**
     * Follows the same flow as collect, but calls isNotCollect and reports through the uncollect
     * callbacks.
     */
    private void uncollect(CarCollectRecordVO collectRecordVO, int position) {
        addDisposable(ApiClient.getApiService().isNotCollect(collectRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().onUncollectSuccess(position);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (!"-8932839".equals(code)) {
                            getView().showToast(message);
                        }
                        getView().onUncollectFailure(position);
                    }
                }));
    }


    /**
     * Follows the same pattern as onCollectClick, but with no type field, and the goods id is
     * passed as getId returns it rather than as a string. The agent flag chooses between isAgent
     * and isNotAgent.
     */
    public void onAgentClick(CarGoodsVO goods, int adapterPosition) {
        CarAgentRecordVO recordVO = new CarAgentRecordVO();
        recordVO.setGoodId(goods.getId());
        recordVO.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        recordVO.setStatus(goods.isAgentRecord() ? Constants.trueValue : Constants.falseValue);
        if (goods.isAgentRecord()) {
            agent(recordVO, adapterPosition);
        } else {
            unagent(recordVO, adapterPosition);
        }
    }

    private void agent(CarAgentRecordVO agentRecordVO, int position) {
        addDisposable(ApiClient.getApiService().isAgent(agentRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().onAgentSuccess(position);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // The same code as in the collect paths suppresses only the toast;
                        // onAgentFailure still runs.
                        if (!"-8932839".equals(code)) {
                            getView().showToast(message);
                        }
                        getView().onAgentFailure(position);
                    }
                }));
    }

    /**
     * Mirrors agent, calling isNotAgent and reporting through the unagent callbacks.
     */
    private void unagent(CarAgentRecordVO collectRecordVO, int position) {
        addDisposable(ApiClient.getApiService().isNotAgent(collectRecordVO)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new BaseObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().onUnagentSuccess(position);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (!"-8932839".equals(code)) {
                            getView().showToast(message);
                        }
                        getView().onUnagentFailure(position);
                    }
                }));
    }

    /**
     * Sets brand and version together, then reloads page 1 with the spinner; other filters already
     * on the query stay as they were.
     */
    public void filterByBrand(String brandName, String carType) {
        queryParam.setCarBrand(brandName);
        queryParam.setCarVersion(carType);
        reloadFirstPage();
    }

    /**
     * The result supplies both class codes: getBrandGoodsCode goes to carClassFirst and
     * getXinghaoGoodsCode to carClassSecond, while car_type goes to typeName.
     */
    public void filterByCarType(CarTypeResultBean result, String car_type) {
        queryParam.setCarClassFirst(result.getBrandGoodsCode());
        queryParam.setCarClassSecond(result.getXinghaoGoodsCode());
        queryParam.setTypeName(car_type);
        reloadFirstPage();
    }

    /**
     * Province and city are replaced together before the first-page reload.
     */
    public void filterByArea(String province, String city) {
        queryParam.setProvince(province);
        queryParam.setCity(city);
        reloadFirstPage();
    }

    /**
     * Keeps the caller's object itself, so later filter calls change that same instance, then
     * reloads page 1.
     */
    public void setQueryParam(CarGoodsQueryParam queryParam) {
        this.queryParam = queryParam;
        reloadFirstPage();
    }

    public CarGoodsQueryParam getQueryParam() {
        return queryParam;
    }

    /**
     * Only stores the name and makes no request, so it is sent with the next fetch.
     */
    public void setAreaName(String areaName) {
        queryParam.setAreaName(areaName);
    }

    public void setBrandName(String brandName) {
        queryParam.setBrandName(brandName);
    }

    /**
     * Swaps in a fresh query without reloading and without touching pageNum or pageSize.
     */
    public void resetQueryParam() {
        queryParam = new CarGoodsQueryParam();
    }

    /**
     * Turns on the spinner, requests the code menu for the given AreaCodeBean and passes the
     * resulting AreaCodeMenu to the view.
     */
    public void loadAreaMenu(AreaCodeBean areaCode) {
        loading.set(true);
        addDisposable(ApiClient.getApiService().getGoodsCode(areaCode)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object provinces) {
                        // The untyped observer delivers an Object, so it is cast to AreaCodeMenu
                        // before reaching the view.
                        showAreaMenu((AreaCodeMenu) provinces);
                    }

                    protected void showAreaMenu(AreaCodeMenu menu) {
                        getView().showAreaMenu(menu);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                        loading.set(false);
                    }
                }));
    }

    public void clearCarTypes() {
        // Sends a null list, so showCarTypes has to accept null; the cast only gives the null
        // literal its type.
        getView().showCarTypes((ArrayList<CarTypeBean>) null);
    }
}
