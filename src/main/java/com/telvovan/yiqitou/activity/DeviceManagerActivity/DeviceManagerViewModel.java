/*
 * Fetches the financial service list for the user id and phone stored in preferences and keeps the
 * redirect URL of the entry whose title matches a fixed literal, for
 * DeviceManagerActivity.getCalculatorUrl. backCommand finishes the hosting screen.
 */
package com.telvovan.yiqitou.activity.DeviceManagerActivity;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.List;

public class DeviceManagerViewModel extends BaseViewModel<DeviceManagerView> {

    private String calcUrl;

    /**
     * Closes the screen through the attached view's context, so it needs a view attached when run.
     */
    public ActionCommand backCommand = new ActionCommand(() -> getView().getContext().finish());

    public DeviceManagerViewModel() {

    }

    public String getCalculatorUrl() {
        return calcUrl;
    }

    public void loadFinancialServices() {
        // addDisposable hands the subscription to the base view model; schedulers come from
        // rxSchedulerHelper bound to the view.
        addDisposable(ApiClient.getApiService().getFinancialService(
                PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey), PreferenceHelper.getInstance(App.getInstance()).getString(Constants.phoneKey))
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    public void onFail(String msg, String errorCode) {

                    }

                    @Override
                    protected void onSuccess(Object o) {
                        findCalculatorUrl((List) o);
                    }

                    protected void findCalculatorUrl(List<FinancialServiceVO> list) {
                        // There is no break, so with several matching entries the last one wins;
                        // with none, calcUrl keeps its old value.
                        for (FinancialServiceVO vo : list) {
                            if ("分期测算".equals(vo.getTitle())) {
                                calcUrl = vo.getRedirectUrl();
                            }
                        }
                    }
                }));
    }
}
