/*
 * Lets the user change their password. A shared TextWatcher keeps the confirm button enabled only
 * while all three fields are non-blank. A throttled click checks that the new and confirm fields
 * match, then posts the old password, the new password and the stored user id to the API. On
 * success the app opens login and calls ActivityStack's finishAllExceptLoginAndMain; on failure it
 * shows the server's message. onDestroy disposes the latest request and closes any open progress
 * dialog.
 */
package com.telvovan.yiqitou.activity;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.http.RetryWithDelayFunc;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.databinding.ActivityUpdatePasswordBinding;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UpdatePwdActivity extends RxAppCompatActivity implements TextWatcher {

    private ActivityUpdatePasswordBinding binding;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_update_password, null, false);
        setContentView(binding.getRoot());
        setupListeners();
    }


    private void setupListeners() {
        binding.etOldPassword.addTextChangedListener(this);
        binding.etNewPassword.addTextChangedListener(this);
        binding.etConfirmPassword.addTextChangedListener(this);
        binding.ivBack.setOnClickListener(new UpdatePwdClickListener(this));
        // throttleFirst passes the first click and drops any others within 500 ms, which limits
        // duplicate submissions from quick taps. bindToLifecycle ends the subscription with the
        // activity.
        RxView.clicks(binding.btnConfirmUpdate).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(v -> {
                    // Both sides are trimmed before comparing, so "abc " and "abc" count as equal,
                    // and "abc" is what gets sent.
                    if (TextUtils.equals(VdsAgent.trackEditTextSilent(binding.etNewPassword).toString().trim(), VdsAgent.trackEditTextSilent(binding.etConfirmPassword).toString().trim())) {

                        Map<String, String> map = new HashMap<>();
                        map.put("oldPassword", VdsAgent.trackEditTextSilent(binding.etOldPassword).toString().trim());
                        map.put("password", VdsAgent.trackEditTextSilent(binding.etNewPassword).toString().trim());
                        map.put("userId", PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));


                        // Runs the call on the io scheduler and resubscribes on error as
                        // RetryWithDelayFunc decides. Results arrive on the main thread, where the
                        // dialog and toasts are touched. The field keeps the observer of the most
                        // recent submission so onDestroy can dispose it.
                        disposable = ApiClient.getApiService().updatePassword(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(RetryWithDelayFunc.create())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DataObserver<String>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The dialog is indeterminate and cannot be cancelled, so it stays
                                // until onSuccess or onFail dismisses it.
                                progressDialog = ProgressDialog.show(UpdatePwdActivity.this, "提示", "修改中,请稍后...", true, false);
                            }

                            @Override
                            protected void onSuccess(String o) {
                                progressDialog.dismiss();
                                AppUtils.showToast("修改成功");
                                ActivityJumper.startLoginActivity(UpdatePwdActivity.this);
                                ActivityStack.getInstance().finishAllExceptLoginAndMain();
                            }

                            @Override
                            public void onFail(String status, String information) {
                                progressDialog.dismiss();
                                AppUtils.showToast(information);

                            }
                        });


                    } else {
                        AppUtils.showToast("两次输入的密码不一致");
                    }
                });
    }


    final void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume, so the style and the color_FFD52A color are set again whenever
        // the activity returns to the foreground.
        StatusBarUtil.setStyle(this, 0);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FFD52A), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit in any of the three fields, because they all share this watcher.
        binding.btnConfirmUpdate.setEnabled(isFormFilled());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private DataObserver<String> disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        // Dismisses a dialog still showing because a request was in flight, so it is not left
        // attached to the finished activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Whitespace-only input counts as empty: "   " trims to "". All three fields must contain text
     * for this to return true.
     */
    public boolean isFormFilled() {
        boolean filled = !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etOldPassword).toString().trim()) &&
                !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etNewPassword).toString().trim()) && !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.etConfirmPassword).toString().trim());
        return filled;
    }
}
