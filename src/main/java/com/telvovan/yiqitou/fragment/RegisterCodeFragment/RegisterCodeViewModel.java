/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code and
 * commits. clickVerify requests the code and starts a 60-second countdown on the send button.
 * clickCommit checks whether the phone already has an account and, if not, verifies phone and code
 * through preRegister, which posts a RegisterEvent on RxBus for the next step. The afterChanged
 * commands recompute which buttons are enabled as the text fields change.
 */
package com.telvovan.yiqitou.fragment.RegisterCodeFragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.event.RegisterEvent;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterCodeViewModel extends BaseViewModel<RegisterCodeView> {

    /**
     * Seconds left in the countdown, set by refreshVeryView and decremented on each tick.
     */
    private int time = 0;
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> btnVerify = new ObservableField<>("获取验证码");
    /**
     * Enables the commit button; fileterEmpty sets it true only while both phone and code are
     * non-empty.
     */
    public ObservableField<Boolean> enabled = new ObservableField<>(false);
    /**
     * Enables the send-code button; it is false while the countdown runs.
     */
    public ObservableField<Boolean> verifyEnabled = new ObservableField<>(false);
    public ObservableBoolean isVisiable = new ObservableBoolean(false);

    public ActionCommand clickVerify = new ActionCommand<>(() -> {
        if (TextUtils.isEmpty(phone.get())){
            getView().showToast("请输入您要注册的手机号");
            return;
        }

        addDisposable(
                ApiClient.getApiService()
                .getSmsVcode(phone.get(),"1")
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()){
                    @Override
                    protected void onSuccess(String data) {
                        // Stores the returned value in the code field, then starts a 60-second
                        // countdown before another code can be requested.
                        verifyCode.set(data);
                        refreshVeryView(60);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                    }
                })
        );
    });

    public ActionCommand clickCommit = new ActionCommand<>(() -> {
        getView().showLoadingDialog("注册中,请稍后...");
        addDisposable(
                ApiClient.getApiService()
                .isAccountExist(phone.get())
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        // "1" and "2": phone already registered; "3" and "4": go on with registration
                        if (data.equals("1") || data.equals("2")){
                            getView().showToast(getView().getContext().getResources().getString(R.string.regist_exist));
                        }else if (data.equals("3")){
                            // Result "3" carries false and "4" carries true into the
                            // RegisterEvent's isShowAccount flag.
                            preRegister(false);
                        }else if (data.equals("4")){
                            preRegister(true);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                    }
                })
        );
    });

    public ActionCommand<String> afterChangedPhone = new ActionCommand<String>((s)->{
        // While the countdown runs, the button label contains the resend text, so typing a phone
        // number cannot re-enable sending early. Once onCompleted resets the label, a non-empty
        // phone enables it again.
        verifyEnabled.set(!TextUtils.isEmpty(s) && !btnVerify.get().contains("重新发送")?true:false);
        fileterEmpty();
    });

    public ActionCommand<String> afterChangedVerifyCode = new ActionCommand<String>((s)->{
        fileterEmpty();
    });

    private void preRegister(boolean isShowAccount){
        getView().showLoadingDialog("注册中,请稍后...");
        addDisposable(
                ApiClient.getApiService()
                .verifyRegisterPre(phone.get(),verifyCode.get())
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        // Only posts an event; a subscriber to RegisterEvent on RxBus moves
                        // registration on, using the same phone and code.
                        RxBus.getDefault().post(new RegisterEvent(phone.get(),verifyCode.get(),isShowAccount));
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showToast(message);
                    }
                })
        );
    }

    private void fileterEmpty() {
        enabled.set(!TextUtils.isEmpty(phone.get()) && !TextUtils.isEmpty(verifyCode.get())?true:false);
    }

    // counts down once per second, then enables the verify button again
    private void refreshVeryView(int num) {
        time = num;
        // interval emits its first tick one second after subscribing, and take(num) ends the
        // stream after num ticks, so the countdown lasts num seconds. bindToLifecycle ends it
        // early when the view's lifecycle ends.
        Observable.interval(1L, TimeUnit.SECONDS)
                .compose(getView().bindToLifecycle())
                .take(num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        verifyEnabled.set(false);
                        isVisiable.set(true);
                        // onStart runs before the first tick, so the label shows the full count at
                        // once. Example with num 60: onStart shows 60, the 60 ticks show 59 down
                        // to 0, then onCompleted restores the send label.
                        btnVerify.set("重新发送(" + time + ")");
                    }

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
                    public void onNext(Long integer) {
                        // Pre-decrement so the label drops by one per tick and reads 0 on the last
                        // one.
                        btnVerify.set("重新发送(" + --time + ")");
                    }
                });
    }
}
