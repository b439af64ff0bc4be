package com.telvovan.yiqitou.util;

import com.telvovan.commlib.base.IBaseView;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and deliver on the main thread. Loading-dialog hiding and error
 * mapping are left to DataObserver and BaseObserver.
 */
public class RxSchedulerUtil {

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper(IBaseView view) {
        return rxSchedulerHelper();
    }
}
