/*
 * Drives the final registration step. Two text commands keep the enabled flag in step with the
 * nickname and password. The complete command first fetches a server RSA key, then encrypts the
 * password with it, then posts the registration. Phone, verification code and protocol flag arrive
 * through the constructor and pass unchanged into the request. The two requests run strictly one
 * after the other, each tracked with addDisposable. The loading dialog opened by clickComplete is
 * hidden by this class only on the key-fetch failure path.
 */
package com.telvovan.yiqitou.fragment.RegisterNameFragment;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.util.codec.Base64Util;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.PubKeyBean;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RegisterNameViewModel extends BaseViewModel<RegisterNameView> {

    public ObservableField<String> pwd = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    /**
     * Starts as null rather than false, so bound views see null until the first text change calls
     * updateViewStatus.
     */
    public ObservableField<Boolean> enabled = new ObservableField<>();

    public String telPhone;
    public boolean isShowOneAccount;
    public String verifyCode;

    public RegisterNameViewModel(String telPhone, String verifyCode, boolean isShowOneAccount) {
        this.telPhone = telPhone;
        this.verifyCode = verifyCode;
        this.isShowOneAccount = isShowOneAccount;
    }

    /**
     * Both commands ignore the passed text and recompute the flag from the observable fields, so
     * either edit re-checks both inputs.
     */
    public ActionCommand<String> afterChangedPwd = new ActionCommand<>(s -> updateViewStatus());
    public ActionCommand<String> afterChangedNick = new ActionCommand<>(s -> updateViewStatus());

    public ActionCommand clickComplete = new ActionCommand<>(() -> {
        getView().showLoadingDialog("正在完成注册...");

        addDisposable(
                ApiClient.getApiService().getPubKey().compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new DataObserver<PubKeyBean>() {
                    @Override
                    protected void onSuccess(PubKeyBean bean) {
                        try {
                            // password is sent as "timestamp\tnonce\npassword", RSA-encrypted with the server key
                            String source = bean.getTimestamp() + "\t" + bean.getNonce() + "\n" +
                                    pwd.get();

                            // getBytes() uses the platform default charset. Under PKCS#1 v1.5
                            // padding the whole string must fit in the key size minus 11 bytes,
                            // for example 245 bytes with a 2048-bit key, or doFinal throws.
                            byte[] rawData = source.getBytes();
                            // The server key arrives as Base64 text. Decoding it yields the
                            // X.509-encoded bytes that encrypt expects.
                            byte[] encData = encrypt(rawData, Base64Util.decode(bean.getPubkey()));

                            Map<String, String> mapPost = new HashMap<>();
                            mapPost.put("nickname", nickname.get());
                            // The raw RSA output is binary, so it is Base64-encoded to travel as a
                            // form string.
                            mapPost.put("password", Base64Util.encode(encData));
                            mapPost.put("phone", telPhone);
                            mapPost.put("vcode", verifyCode);
                            // pcid comes from the same key response as the timestamp and nonce. It
                            // is sent alongside the password those values were mixed into.
                            mapPost.put("pcid", bean.getPcid());
                            finishRegister(mapPost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String errcode, String errmsg) {
                        getView().hideLoadingDialog();
                        getView().showToast(errmsg);
                    }
                }));
    });

    /**
     * Posts the assembled form. On success it shows a toast and finishes the activity returned by
     * getView().getContext(). On failure it shows the server's message.
     */
    private void finishRegister(Map<String, String> mapPost) {
        addDisposable(
                ApiClient.getApiService().register(mapPost).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String data) {
                        getView().showToast("注册成功");
                        getView().getContext().finish();
                    }

                    @Override
                    public void onFail(String errcode, String errmsg) {
                        getView().showToast(errmsg);
                    }
                })
        );
    }

    /**
     * Enables completion only when the nickname is non-empty and the password has at least six
     * characters: "abc12" gives false and "abc123" gives true. The isEmpty check on pwd runs
     * first, which keeps length() from being called on null.
     */
    private void updateViewStatus() {
        enabled.set(!TextUtils.isEmpty(nickname.get())
                && !TextUtils.isEmpty(pwd.get())
                && pwd.get().length() >= 6
        );
    }

    // RSA-encrypts the data with an X.509 encoded public key
    private byte[] encrypt(final byte[] plain, final byte[] keyBytes) throws Exception {
        // keyBytes must be a DER-encoded SubjectPublicKeyInfo, or generatePublic throws
        // InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);

        // RSA encrypts a single block here, so the output length equals the key's modulus size
        // regardless of input length.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] enBytes = cipher.doFinal(plain);

        return enBytes;
    }

}
