/*
 * Fetches the current user's MyOptions data and forwards the result or the failure to a
 * ResultCallback. It reads the user id from stored preferences, sends it through the main
 * ApiService, applies the view-specific scheduler transform, and subscribes a DataObserver that
 * relays onSuccess and onFail.
 */
package com.telvovan.yiqitou.api;

import com.telvovan.commlib.base.DataResponse;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class OptionsRequest {

    /**
     * 获取当前用户的 MyOptions 数据
     */
    public static Disposable fetchMyOptions(IBaseView view, final ResultCallback<MyOptionsVO> callback) {


        Flowable<DataResponse<MyOptionsVO>> conf = ApiClient.getApiService().getMyOptions(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));

        // subscribeWith returns the DataObserver itself, so the caller can dispose it to drop the
        // request. callback must be non-null, because both outcomes call it.
        return conf.compose(RxSchedulerUtil.<DataResponse<MyOptionsVO>>rxSchedulerHelper(view))
                .subscribeWith(new DataObserver<MyOptionsVO>(view) {

                    @Override
                    protected void onSuccess(MyOptionsVO optionsVO) {
                        callback.onSuccess(optionsVO);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        callback.onFail(code,msg);
                    }
                });
    }


}
