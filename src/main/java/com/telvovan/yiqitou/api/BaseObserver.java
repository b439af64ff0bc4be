/*
 * Untyped subscriber base for DataResponse flows. It refuses to run for a logged-out user and
 * turns failures into onFail codes. The constructor checks the stored user id and cancels the
 * subscription when the id is missing. onNext unwraps the DataResponse data into onSuccess, and
 * onError maps each exception type to a code and message for onFail.
 */
package com.telvovan.yiqitou.api;

import android.text.TextUtils;
import android.util.Log;

import com.telvovan.commlib.base.BaseBean;
import com.telvovan.commlib.base.DataResponse;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.commlib.http.ApiException;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.http.ServerException;
import com.telvovan.commlib.model.BusinessException;
import com.telvovan.commlib.model.MessageEvent;
import com.telvovan.commlib.util.UtilException;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Extends DisposableSubscriber without a type argument, so onNext accepts Object, and an item that
 * is not a DataResponse fails the casts in onNext and handleResponse.
 */
public abstract class BaseObserver<T> extends DisposableSubscriber {

    private IBaseView view;


    @Override
    public void onNext(Object t) {
        handleResponse((BaseBean) t);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public BaseObserver(IBaseView view) {
        this.view = view;
        // 未登录时通知并取消本次订阅
        if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            RxBus.getDefault().post(new MessageEvent("", ""));
            if (view != null) {
                view.hideLoadingDialog();
            }
            cancel();
        }
    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onError(Throwable e) {
        Logger.logError("----------------onError = " + Log.getStackTraceString(e));
        if (view != null) {
            view.hideLoadingDialog();
        }
        // Branches are tried in order and the first instanceof match wins, so an exception that
        // extends more than one listed type gets the code of the earliest branch.
        if (e instanceof ConnectException) {
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof NoRouteToHostException) {//服务器器连接不可达
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            onFail("-999", "连接服务器超时，请稍后再试");
        } else if (e instanceof UnknownHostException) {//未发现主机名
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof HttpException) {//服务器返回错误代码
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof UtilException) {
            // UtilException supplies its text through getMsg. BusinessException uses its own code
            // and getMessage, and the other branches send fixed text.
            onFail("-999997", ((UtilException) e).getMsg());
        } else if (e instanceof BusinessException) {
            onFail(((BusinessException) e).getCode(), e.getMessage());

        } else if (e instanceof ServerException) {
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof SessionExpiredException) {
            // Reports the fixed code with an empty message. Unlike DataObserver, it does not open
            // the login screen.
            onFail("-8932839", "");
        } else if (e instanceof ApiException) {
            // ApiException 不回调 onFail
        } else {
            onFail("-999", "");
        }
    }

    /**
     * Hides the dialog before onSuccess. The cast to T is unchecked because of erasure, so a
     * payload of the wrong type fails only where the subclass uses it.
     */
    public void handleResponse(BaseBean baseBean) {
        if (view != null) {
            view.hideLoadingDialog();
        }
        DataResponse dataResponse = (DataResponse) baseBean;
        onSuccess((T) dataResponse.getData());
    }

    protected abstract void onSuccess(T model);

    public abstract void onFail(String code, String msg);
}
