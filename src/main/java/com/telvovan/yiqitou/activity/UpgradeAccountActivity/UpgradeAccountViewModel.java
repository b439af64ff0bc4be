/*
 * Backs the account-upgrade form through observable fields and commands. Sending a code checks the
 * phone number, requests an SMS code, stores the returned value in the code field and starts a
 * 60-second resend countdown. The upgrade command sends phone, uid and code and reports success to
 * the view. Text-change commands recompute which buttons are enabled, and the phone command reads
 * the button label to tell whether a countdown is running.
 */
package com.telvovan.yiqitou.activity.UpgradeAccountActivity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UpgradeAccountViewModel extends BaseViewModel<UpgradeAccountView> {

    /**
     * Also serves as the countdown flag: phoneChangedCommand checks this text for the resend
     * prefix, so changing the countdown wording changes that check.
     */
    public ObservableField<String> codeButtonText = new ObservableField<>("获取验证码");
    public ObservableField<Boolean> resendEnabled = new ObservableField<>(false);
    /**
     * Remaining seconds shown in the button label during a countdown.
     */
    private int secondsLeft = 0;
    public ObservableField<Boolean> submitEnabled = new ObservableField<>(false);
    /**
     * Set by the activity from the intent extra and sent unchanged with the upgrade request.
     */
    public String uid;
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableBoolean isCounting = new ObservableBoolean(false);

    /**
     * Submit is enabled only when both phone and code are non-empty; null counts as empty.
     */
    private void updateSubmitState() {
        this.submitEnabled.set(!(TextUtils.isEmpty(this.phone.get()) || TextUtils.isEmpty(this.verifyCode.get())));
    }

    /**
     * Trace for 60: onStart disables resend and shows 60. Each of the 60 ticks decrements and
     * shows 59 down to 0. Completion re-enables resend, clears isCounting and restores the send
     * label. The timer is tied to the view's lifecycle, so getView() must be attached when this
     * runs.
     */
    private void startCountdown(int seconds) {
        this.secondsLeft = seconds;
        Observable.interval(1, TimeUnit.SECONDS).compose(getView().bindToLifecycle()).take(seconds)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            public void onNext(Long aLong) {

                onTick(aLong);
            }

            public void onStart() {
                super.onStart();
                UpgradeAccountViewModel.this.resendEnabled.set(false);
                UpgradeAccountViewModel.this.isCounting.set(true);
                UpgradeAccountViewModel.this.codeButtonText.set("重新发送(" + UpgradeAccountViewModel.this.secondsLeft + ")");
            }

            public void onCompleted() {
                UpgradeAccountViewModel.this.resendEnabled.set(true);
                UpgradeAccountViewModel.this.isCounting.set(false);
                UpgradeAccountViewModel.this.codeButtonText.set("发送验证码");
            }

            public void onError(Throwable e) {
            }

            public void onTick(Long tick) {
                UpgradeAccountViewModel.this.secondsLeft--;
                UpgradeAccountViewModel.this.codeButtonText.set("重新发送(" + UpgradeAccountViewModel.this.secondsLeft + ")");
            }
        });
    }

    /**
     * An empty phone only shows a toast. Otherwise the SMS request is kept as a disposable, and on
     * success the response string goes straight into verifyCode before the countdown starts.
     */
    public ActionCommand sendCodeCommand = new ActionCommand<>(() -> {
            if (TextUtils.isEmpty(UpgradeAccountViewModel.this.phone.get())) {
                UpgradeAccountViewModel.this.getView().showToast("请输入您要升级的手机号");
            } else {
                UpgradeAccountViewModel.this.addDisposable(ApiClient.getApiService().getSmsVcode(UpgradeAccountViewModel.this.phone.get(),
                        "3")
                        .compose(RxSchedulerUtil.rxSchedulerHelper(UpgradeAccountViewModel.this.getView
                                ()))
                        .subscribeWith(new DataObserver<String>(UpgradeAccountViewModel.this.getView()) {
                            protected void onSuccess(String data) {
                                onSmsSent(data);
                            }

                            protected void onSmsSent(String verifyCode) {
                                UpgradeAccountViewModel.this.verifyCode.set(verifyCode);
                                UpgradeAccountViewModel.this.startCountdown(60);
                            }

                            public void onFail(String code, String message) {
                                UpgradeAccountViewModel.this.getView().showToast(message);
                            }
                        }));
            }
    });
    
    /**
     * Shows the loading dialog first. No field check is made here: the current phone, uid and
     * verifyCode are sent as they are, and a server failure message is shown as a toast.
     */
    public ActionCommand upgradeCommand = new ActionCommand<>(() -> {
            UpgradeAccountViewModel.this.getView().showLoadingDialog
                    ("升级中,请稍后...");
            UpgradeAccountViewModel.this.addDisposable(ApiClient.getApiService().updateUpgGradePassword(UpgradeAccountViewModel
                    .this.phone.get(), UpgradeAccountViewModel.this.uid, UpgradeAccountViewModel
                    .this.verifyCode.get()).compose(RxSchedulerUtil.rxSchedulerHelper(UpgradeAccountViewModel.this.getView())).subscribeWith
                    (new DataObserver<String>(UpgradeAccountViewModel.this.getView()) {
                protected void onSuccess(String data) {

                    onUpgradeResult(data);
                }

                protected void onUpgradeResult(String result) {
                    UpgradeAccountViewModel.this.getView().onUpgradeSuccess();
                }

                public void onFail(String code, String message) {
                    UpgradeAccountViewModel.this.getView().showToast(message);
                }
            }));
    });
    
    /**
     * Resend turns on only for a non-empty phone while no countdown label is showing. For example,
     * with 42 seconds left the label holds the resend prefix, so editing the phone keeps resend
     * off.
     */
    public ActionCommand<String> phoneChangedCommand = new ActionCommand<>(phone -> {
            boolean enabled = !(TextUtils.isEmpty(phone) || UpgradeAccountViewModel.this.codeButtonText.get().contains("重新发送"));
            UpgradeAccountViewModel.this.resendEnabled.set(enabled);
            UpgradeAccountViewModel.this.updateSubmitState();
    });
    
    /**
     * The typed text is ignored; submit state is recomputed from the observable fields.
     */
    public ActionCommand<String> codeChangedCommand = new ActionCommand<>(s -> UpgradeAccountViewModel.this.updateSubmitState());
}
