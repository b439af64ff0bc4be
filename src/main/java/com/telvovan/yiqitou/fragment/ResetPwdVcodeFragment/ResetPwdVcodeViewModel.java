/*
 * Runs the first password-reset step. It requests an SMS code for the entered phone, then runs a
 * 60-second countdown on the resend button. The next button stays enabled only while both phone
 * and code are filled. Committing hands the phone and code onward as a ResetPwdEvent on RxBus
 * rather than calling the server. The time field is shared between the countdown's subscribe hook
 * and its ticks.
 */
package com.telvovan.yiqitou.fragment.ResetPwdVcodeFragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.event.ResetPwdEvent;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;

public class ResetPwdVcodeViewModel extends BaseViewModel<ResetPwdVcodeView> {
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> btnVerify = new ObservableField<>("获取验证码");
    public ObservableField<Boolean> enabled = new ObservableField<>(false);
    public ObservableField<Boolean> verifyEnabled = new ObservableField<>(false);
    public ObservableBoolean isVisiable = new ObservableBoolean(false);
    /**
     * Seconds left in the countdown. refreshVeryView seeds it, and each tick decrements it before
     * display.
     */
    private int time = 0;

    public ActionCommand clickVerify = new ActionCommand(() -> {
        if (TextUtils.isEmpty(phone.get())) {
            getView().showToast("请输入您注册的手机号");
            return;
        }

        addDisposable(
                ApiClient.getApiService().getSmsVcode(phone.get(), "2")
                        .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                        .subscribeWith(new DataObserver<String>(getView()) {
                            @Override
                            protected void onSuccess(String data) {
                                // The response data is written straight into the code field.
                                verifyCode.set(data);
                                refreshVeryView(60);
                            }

                            @Override
                            public void onFail(String errcode, String errmsg) {
                                getView().showToast(errmsg);
                            }
                        })
        );
    });

    public ActionCommand clickCommit = new ActionCommand(() -> {
        // No checks here: the receiver gets whatever the two fields hold at that moment.
        RxBus.getDefault().post(new ResetPwdEvent(phone.get(), verifyCode.get()));
    });

    public ActionCommand<String> afterChangedPhone = new ActionCommand<String>(s -> {
        // verifyEnabled tracks only the phone text. A finished countdown also sets it true,
        // whatever the phone field holds then.
        verifyEnabled.set(!TextUtils.isEmpty(s));
        fileterEmpty();
    });
    public ActionCommand<String> afterChangedVerifyCode = new ActionCommand<String>(s -> fileterEmpty());

    private void fileterEmpty() {
        enabled.set(!TextUtils.isEmpty(phone.get()) && !TextUtils.isEmpty(verifyCode.get()));
    }

    // counts down once per second, showing the remaining seconds on the verify button
    private void refreshVeryView(int count) {
        time = count;

        // interval emits once per second, and take(count) ends the stream after count ticks. With
        // 60, doOnSubscribe shows "(60)", the pre-decrement in onNext shows 59 down to 0, and
        // onCompleted then restores the label. bindToLifecycle ties the stream to the view's
        // lifecycle.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(getView().bindToLifecycle())
                .take(count)
                .doOnSubscribe(() -> {
                    isVisiable.set(true);
                    btnVerify.set("重新发送(" + time + ")");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        verifyEnabled.set(true);
                        isVisiable.set(false);
                        btnVerify.set("发送验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        btnVerify.set("重新发送(" + (--time) + ")");
                    }
                });
    }

}
