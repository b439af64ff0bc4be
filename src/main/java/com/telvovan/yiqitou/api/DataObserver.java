/*
 * Typed subscriber base for DataResponse flows. It hides the view's loading dialog on every
 * outcome, unwraps the response data into onSuccess, and maps failures to onFail codes. Unlike
 * BaseObserver, it skips the login check at construction and opens the login screen when a
 * SessionExpiredException arrives. The no-argument constructor leaves view null, so no dialog is
 * hidden and no login screen is opened.
 */
package com.telvovan.yiqitou.api;

import android.util.Log;

import com.telvovan.commlib.base.BaseBean;
import com.telvovan.commlib.base.DataResponse;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.commlib.http.ApiException;
import com.telvovan.commlib.http.ServerException;
import com.telvovan.commlib.model.BusinessException;
import com.telvovan.commlib.util.UtilException;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Logger;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 封装了Rxjava的onError事件
 *
 */
public abstract class DataObserver<T> extends DisposableSubscriber<BaseBean> {

    private IBaseView view;

    public DataObserver(IBaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onComplete() {

    }

    public DataObserver() {

    }


    @Override
    public void onError(Throwable e) {
        Logger.logError("----------------onError = " + Log.getStackTraceString(e));
        if (view != null) {
            view.hideLoadingDialog();
        }
        // Network-level failures all share code -999 and differ only in message; timeouts get
        // their own text.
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
            onFail("-999997", ((UtilException) e).getMsg());
        } else if (e instanceof BusinessException) {
            onFail(((BusinessException) e).getCode(), e.getMessage());

        } else if (e instanceof ServerException) {
            onFail("-999", "连接似乎有问题，请检查网络");
        } else if (e instanceof SessionExpiredException) {
            // Needs the view's context to start the login activity; without a view, only onFail is
            // called.
            if (view != null)
                ActivityJumper.startLoginActivity(view.getContext());
            onFail("-8932839", "");
        } else if (e instanceof ApiException) {
            // ApiException 不回调 onFail
        } else {
            onFail("-999", "");
        }
    }

    @Override
    public void onNext(BaseBean dataResponse) {
        if (view != null) {
            view.hideLoadingDialog();
        }
        // T is erased, so this cast is unchecked, and a payload of the wrong type fails only where
        // the subclass uses it.
        DataResponse data = (DataResponse) dataResponse;
        onSuccess((T) data.getData());
    }

    public abstract void onFail(String code, String msg);

    protected abstract void onSuccess(T model);

}
