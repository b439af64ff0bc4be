/*
 * Collects a new password and its confirmation, and keeps the enabled flag in step with both
 * fields. On submit it posts the password together with the phone and code given at construction.
 * Mismatched entries are stopped before any dialog or request.
 */
package com.telvovan.yiqitou.fragment.ResetPwdConfirmFragment;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class ResetPwdConfirmViewModel extends BaseViewModel<ResetPwdConfirmView>{
    public String telPhone;
    public String vcode;

    public ObservableField<String> pwd = new ObservableField<>();
    public ObservableField<String> confirmPwd = new ObservableField<>();
    /**
     * Starts false, unlike the registration model, so bound views begin disabled.
     */
    public ObservableField<Boolean> enabled = new ObservableField<>(false);

    public ResetPwdConfirmViewModel(String phone,String vcode){
        this.telPhone = phone;
        this.vcode = vcode;
    }

    public ActionCommand<String> pwdTextChanged = new ActionCommand<>(s -> setEnabled());
    public ActionCommand<String> confirmPwdTextChanged = new ActionCommand<>(s -> setEnabled());
    public ActionCommand commitClick = new ActionCommand(new Action0() {
        @Override
        public void call() {
            // Compares exact text, so "abc123" and "abc123 " count as different and produce the
            // mismatch toast.
            if (!TextUtils.equals(pwd.get(),confirmPwd.get())){
                getView().showToast("两次输入的密码不一致");
                return;
            }
            getView().showLoadingDialog("提交中...");
            Map<String,String> params = new HashMap<>();
            params.put("password",pwd.get());
            params.put("phone",telPhone);
            params.put("vcode",vcode);

            addDisposable(ApiClient.getApiService().resetPassword(params).compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                    .subscribeWith(new DataObserver<String>(getView()) {
                        @Override
                        protected void onSuccess(String data) {
                            getView().showToast("密码重置成功");
                            getView().getContext().finish();
                        }

                        @Override
                        public void onFail(String errcode, String errmsg) {
                            getView().showToast(errmsg);
                        }
                    }));

        }
    });

    /**
     * Both fields need at least six characters. Equality is checked only in commitClick, so
     * "abcdef" and "abcdeg" set enabled to true but are rejected on submit.
     */
    public void setEnabled(){
        enabled.set(!TextUtils.isEmpty(pwd.get())
                && !TextUtils.isEmpty(confirmPwd.get())
                && pwd.get().length() >= 6
                && confirmPwd.get().length() >= 6);

    }

}
