/*
 * View model for the filter screen. Three ActionCommands forward to the view's address, brand and
 * type pickers. requestAreaCode resolves an area by name through the API and passes the result to
 * onAreaMenuSelected, or a failure message to showToast.
 */
package com.telvovan.yiqitou.activity.FilterActivity;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.AreaCodeBean;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

public class FilterViewModel extends BaseViewModel<FilterView> {

    public ActionCommand openAddressCommand = new ActionCommand<>(() -> {
        getView().openAddressPicker();
    });

    public ActionCommand openBrandCommand = new ActionCommand<>(() -> {
        getView().openBrandPicker();
    });

    public ActionCommand openTypeCommand = new ActionCommand<>(() -> {
        getView().openTypePicker();
    });


    /**
     * The call is composed with RxSchedulerUtil for the current view, and its disposable is
     * registered through addDisposable.
     */
    public void requestAreaCode(AreaCodeBean areaCodeBean) {
        addDisposable(ApiClient.getApiService()
                .getGoodsCode(areaCodeBean)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<AreaCodeMenu>() {
                    @Override
                    protected void onSuccess(AreaCodeMenu areaCodeMenu) {
                        getView().onAreaMenuSelected(areaCodeMenu);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                    }
                }));
    }

}
