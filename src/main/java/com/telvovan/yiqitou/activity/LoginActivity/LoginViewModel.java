/*
 * Holds the login screen's input state and runs its network sequence. The phone and password
 * fields drive a login-enabled flag. Pressing login fetches a server public key, RSA-encrypts the
 * password together with a timestamp and nonce, logs in, and then asks whether the account needs
 * upgrading. The returned token is kept in one field and shared by the later steps, so
 * checkUpgradeStatus, upgradeAccount and saveLoginInfo run only after a successful login. A
 * finished login stores the session in preferences, posts LoginSuccessEvent and tells the view to
 * close.
 */
package com.telvovan.yiqitou.activity.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ResetPwdActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.PubKeyBean;
import com.telvovan.yiqitou.model.TokenBean;
import com.telvovan.yiqitou.model.event.LoginSuccessEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LoginViewModel extends BaseViewModel<LoginView> {
    /**
     * Prefilled with the last stored phone number when the view model is built.
     */
    public ObservableField<String> phone = new ObservableField<>(
            PreferenceHelper.getInstance(App.getInstance()).getString(Constants.phoneKey));
    public ObservableField<String> password = new ObservableField<>();
    /**
     * Starts false and changes only through the two change commands, so a prefilled phone alone
     * does not enable login.
     */
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ActionCommand loginCommand = new ActionCommand(() -> {
        // In this key-fetch step, the loading dialog is hidden explicitly in the failure and error
        // paths.
        getView().showLoadingDialog("登录中...");
        addDisposable(ApiClient.getApiService()
                .getPubKey()
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handlePubKey((PubKeyBean) data);
                    }

                    protected void handlePubKey(PubKeyBean bean) {
                        try {
                            // Plaintext is timestamp, tab, nonce, newline, then password, encoded
                            // in the platform default charset; e.g. timestamp 100, nonce n1 and
                            // password pw give 100<TAB>n1<NEWLINE>pw.
                            byte[] pwdBytes = (bean.getTimestamp() + "\t" + bean.getNonce() + "\n" +
                                    password.get()).getBytes();
                            // The public key arrives as Base64 text; the ciphertext is sent back
                            // as Base64 without line breaks, together with the pcid from the same
                            // response.
                            byte[] encryptBytes = encrypt(pwdBytes, Base64.decode(bean.getPubkey(), Base64.NO_WRAP));
                            login(bean.getPcid(), Base64.encodeToString(encryptBytes, Base64.NO_WRAP));
                        } catch (Exception e) {
                            // Any failure in decoding, key parsing or encryption ends the attempt
                            // with a toast.
                            e.printStackTrace();
                            LoginViewModel.this.getView().hideLoadingDialog();
                            LoginViewModel.this.getView().showToast("登录失败");
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LoginViewModel.this.getView().showToast(msg);
                        LoginViewModel.this.getView().hideLoadingDialog();
                    }
                }));
    });
    public ActionCommand resetPwdCommand = new ActionCommand(() -> {
        FragmentActivity context = getView().getContext();
        Intent intent = new Intent(getView().getContext(), ResetPwdActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    });
    /**
     * Both change commands recompute enabled from the current field values and ignore the passed
     * string.
     */
    public ActionCommand<String> phoneChangedCommand = new ActionCommand<>(s -> updateLoginEnabled());
    public ActionCommand<String> passwordChangedCommand = new ActionCommand<>(s -> updateLoginEnabled());
    /**
     * Set by a successful login and read by the upgrade and save steps; null until then.
     */
    private TokenBean token;

    public TokenBean getToken() {
        return token;
    }

    private void login(String pcid, String pwd) {
        addDisposable(ApiClient.getApiService()
                .login(phone.get(), pwd, pcid)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        onTokenReceived((TokenBean) data);
                    }

                    protected void onTokenReceived(TokenBean bean) {
                        // Stored first because checkUpgradeStatus reads its user id.
                        token = bean;
                        checkUpgradeStatus();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LoginViewModel.this.getView().showToast(msg);
                    }
                }));
    }

    private void checkUpgradeStatus() {
        addDisposable(ApiClient.getApiService()
                .isAccountExistByUid(token.getUserId())
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleUpgradeStatus((String) data);
                    }

                    protected void handleUpgradeStatus(String status) {
                        // "1" saves the session at once, "2" shows the in-place upgrade tip, and
                        // "3" shows the dialog that leads to the upgrade screen; any other value
                        // leaves the screen as it is.
                        if (status.equals("1")) {
                            saveLoginInfo();
                        } else if (status.equals("2")) {
                            LoginViewModel.this.getView().showUpgradeDialog(LoginViewModel.this.getView().getContext().getResources().getString(R.string.oneaccount_upgrade_tip1), false);
                        } else if (status.equals("3")) {
                            LoginViewModel.this.getView().showUpgradeDialog(LoginViewModel.this.getView().getContext().getResources().getString(R.string.oneaccount_upgrade_tip2), true);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LoginViewModel.this.getView().showToast(msg);
                    }
                }));
    }

    public void upgradeAccount() {
        // Upgrades using the phone field and the stored token's user id; on success it saves the
        // session like a normal login.
        getView().showLoadingDialog();
        addDisposable(ApiClient.getApiService()
                .updateUpgGradePassword(phone.get(), token.getUserId(), null)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .subscribeWith(new DataObserver(getView()) {
                    @Override
                    protected void onSuccess(Object data) {
                        onUpgradeSuccess((String) data);
                    }

                    protected void onUpgradeSuccess(String result) {
                        saveLoginInfo();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LoginViewModel.this.getView().showToast(msg);
                    }
                }));
    }

    public void saveLoginInfo() {
        // Writes the whole token as JSON plus its separate fields; requires token to be set by a
        // prior login.
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.loginInfoKey, AppUtils.getGson().toJson(token));
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.userIdKey, token.getUserId());
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.phoneKey, token.getPhone());
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.tokenKey, token.getToken());
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.tokenIdKey, token.getTokenId());
        // A missing or empty nickname is stored as an empty string.
        PreferenceHelper.getInstance(getView().getContext()).putString(Constants.nickNameKey, TextUtils.isEmpty(token.getNickname()) ? "" : token.getNickname());
        // Posted before the view is told to close.
        RxBus.getDefault().post(new LoginSuccessEvent());

        getView().finishView();
    }

    /**
     * Parses an X.509 public key and encrypts with RSA PKCS#1 v1.5 padding, which limits input to
     * the key size in bytes minus 11; e.g. a 2048-bit key takes at most 245 bytes, and longer
     * input makes doFinal throw.
     */
    private byte[] encrypt(byte[] data, byte[] publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }

    private void updateLoginEnabled() {
        // Enabled only when both fields are non-empty; null counts as empty.
        enabled.set(!TextUtils.isEmpty(phone.get()) && !TextUtils.isEmpty(password.get()));
    }
}
