/*
 * Drives the account screens under Robolectric: login, account upgrade, settings, logout and the
 * login guards. Helpers walk the view tree to find data bindings, or text views by exact text or
 * hint. Each step waits under a millisecond limit for a toast, a dialog, a finishing screen or a
 * started intent. Intents the screens start are only captured; when a test needs the next screen,
 * it launches that screen from the intent, and activity results are handed back the same way. Each
 * phone number leads to its own asserted outcome.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.RegisterActivity;
import com.telvovan.yiqitou.activity.ResetPwdActivity;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.activity.UpdatePwdActivity;
import com.telvovan.yiqitou.activity.UpgradeAccountActivity.UpgradeAccountActivity;
import com.telvovan.yiqitou.databinding.ActivityLoginBinding;
import com.telvovan.yiqitou.databinding.ActivityLoginUpgradeBinding;
import com.telvovan.yiqitou.databinding.ActivitySettingBinding;
import com.telvovan.yiqitou.databinding.HomeRecommendItemBinding;
import com.telvovan.yiqitou.fragment.HomeFragment.HomeFragment;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends AppHarness {

    /**
     * Depth-first search that checks a view before its children and returns the first binding of
     * the requested type, or null if none is found.
     */
    static <T> T bound(View v, Class<T> type) {
        Object b = DataBindingUtil.getBinding(v);
        if (type.isInstance(b)) return type.cast(b);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = bound(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Matches either the exact text or the hint. A null hint becomes the string "null", so only a
     * search for "null" could match it.
     */
    static TextView byText(View v, String text) {
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString())
                || text.equals(String.valueOf(((TextView) v).getHint())))) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = byText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private String pref(String key) {
        return PreferenceHelper.getInstance(app).getString(key);
    }

    /**
     * Only fills the fields and clicks once the button is enabled. The caller waits for the
     * outcome, and each call launches a new LoginActivity.
     */
    static LoginActivity login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        ActivityLoginBinding b = bound(login.getWindow().getDecorView(), ActivityLoginBinding.class);
        b.etUsername.setText(phone);
        b.etPassword.setText(password);
        assertTrue(waitFor(b.btnLogin::isEnabled, 2000));
        b.btnLogin.performClick();
        return login;
    }

    /**
     * Waits until the newest showing dialog's positive button reads the given label, which tells
     * dialogs apart by their button.
     */
    private static AlertDialog dialog(String button) {
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && button.equals(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()), 10000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A wrong password is refused, register and reset open; the right password is stored and the screen closes. */
    @Test
    public void logsInWithEncryptedPasswordAndStoresToken() {
        // Uses a wrong password. The decor view is kept so the register and reset links can be
        // clicked on this same screen.
        View first = login("13800000000", "654321").getWindow().getDecorView();
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Drops earlier intents, so each nextStarted below returns the one caused by the link just
        // clicked.
        shadowOf(app).clearNextStartedActivities();
        byText(first, "新用户注册").performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        byText(first, "忘记密码？").performClick();
        assertEquals(ResetPwdActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        LoginActivity login = login("13800000000", "123456");
        assertTrue(waitFor(login::isFinishing, 10000));
        assertEquals("10001", pref(Constants.userIdKey));
        assertEquals("鲁工机械", pref(Constants.nickNameKey));
        // The stored login info must include the stored token.
        assertTrue(pref(Constants.loginInfoKey).contains(pref(Constants.tokenKey)));
        assertTrue(Constants.isDevMode);
    }

    /** An account in upgrade state "2" confirms the one-account protocol, is upgraded and logged in. */
    @Test
    public void protocolTipUpgradesAccountThenLogsIn() {
        // This account's reply raises a tip dialog instead of finishing the login at once.
        LoginActivity login = login("13800000003", "123456");
        AlertDialog tip = dialog("我知道了");
        assertTrue(texts(tip.getWindow().getDecorView()).contains("《一账通用户服务协议》"));
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(login::isFinishing, 10000));
        // The stored user id is the upgraded account's id.
        assertEquals("10004", pref(Constants.userIdKey));
    }

    /** State "3" opens the upgrade page; the SMS code fills in, the upgrade succeeds and the login is saved. */
    @Test
    public void upgradePageUpgradesWithSmsCode() {
        LoginActivity login = login("13800000004", "123456");
        // The dialog for upgrade state "3" has a "去升级" button, and pressing it starts the upgrade
        // page with the user id as the "uid" extra.
        dialog("去升级").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted(5000);
        assertEquals(UpgradeAccountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10005", intent.getStringExtra("uid"));
        // The intent was only recorded, so the test launches the upgrade page itself.
        UpgradeAccountActivity page = launch(UpgradeAccountActivity.class, intent);
        View root = page.getWindow().getDecorView();
        byText(root, "获取验证码").performClick();
        // The field is found by its hint, because its text is still empty at this point.
        TextView code = byText(root, "请输入验证码");
        assertTrue(waitFor(() -> code.getText().toString().matches("\\d{6}"), 10000));
        ActivityLoginUpgradeBinding b = bound(root, ActivityLoginUpgradeBinding.class);
        String sms = code.getText().toString();
        // A deliberately wrong one-digit code must produce the invalid-code toast and leave the
        // page open.
        code.setText("1");
        assertTrue(waitFor(b.btnSubmit::isEnabled, 2000));
        b.btnSubmit.performClick();
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(page.isFinishing());
        // Restores the real six-digit code for the second submit.
        code.setText(sms);
        b.btnSubmit.performClick();
        assertTrue(waitFor(() -> "升级成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Delivers the upgrade page's OK result to the login screen by hand, which then saves the
        // login and closes.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(login::isFinishing, 5000));
        assertEquals("10005", pref(Constants.userIdKey));
    }

    /** Settings show version and cache size, open change password, check for updates and show the web bundle version. */
    @Test
    public void settingsShowVersionAndOpenChangePassword() {
        signedIn();
        SettingActivity settings = launch(SettingActivity.class, null);
        ActivitySettingBinding b = bound(settings.getWindow().getDecorView(), ActivitySettingBinding.class);
        // The version label must start with the "current version V" prefix.
        assertTrue(b.tvVersionName.getText().toString().startsWith("当前版本V"));
        assertFalse(b.tvCache.getText().toString().isEmpty());
        ((View) b.tvTextView3.getParent()).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        // The update check must end with the already-up-to-date toast within 15 seconds.
        b.rlItemThree.performClick();
        assertTrue(waitFor(() -> "已更新到最新版本".equals(ShadowToast.getTextOfLatestToast()), 15000));
        b.rlItemThree.performLongClick();
        SharedPreferences update = app.getSharedPreferences("com.telvovan.commupdate", 0);
        // The expected text is built from the same two keys in the update preferences, so it
        // matches whatever values are stored there, or empty strings if none are.
        assertEquals("版本号：" + update.getString("resource_version_name", "") + "\n更新时间：" + update.getString("resource_update_time", ""),
                shadowOf(dialog("我知道了")).getMessage().toString());

        // One click turns the switch off. A newly launched settings screen must show it off, which
        // proves the state was stored. The last click toggles it back.
        b.switchView.performClick();
        ActivitySettingBinding again = bound(launch(SettingActivity.class, null).getWindow().getDecorView(), ActivitySettingBinding.class);
        assertFalse(again.switchView.isOpened());
        again.switchView.performClick();
    }

    /** Logout after confirmation clears the stored login and closes the settings. */
    @Test
    public void logoutClearsLoginAndClosesSettings() {
        LoginActivity login = login("13800000000", "123456");
        assertTrue(waitFor(login::isFinishing, 10000));
        SettingActivity settings = launch(SettingActivity.class, null);
        byText(settings.getWindow().getDecorView(), "退出登录").performClick();
        // The logout confirmation is a support-library AlertDialog, which ShadowAlertDialog does
        // not track, so it is fetched as the latest dialog.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(settings::isFinishing, 10000));
        // The joined string is empty only if the user id, token and login info are all empty.
        assertEquals("", pref(Constants.userIdKey) + pref(Constants.tokenKey) + pref(Constants.loginInfoKey));
        // Logging out must also clear the dev-mode flag that the login set.
        assertFalse(Constants.isDevMode);
    }

    /** A guarded action without login, and an expired token, both lead to the login screen. */
    @Test
    public void guestActionAndExpiredSessionOpenLogin() {
        View home = tab(launch(MainActivity.class, null), HomeFragment.class).getView();
        ListView list = home.findViewById(R.id.lv_recommand);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 1, 10000));
        // Scrolls to the second row, so a recommendation row with its collect button is created.
        list.setSelection(1);
        assertTrue(waitFor(() -> bound(list, HomeRecommendItemBinding.class) != null, 5000));
        shadowOf(app).clearNextStartedActivities();
        // The collect tap without a login must start the login screen instead.
        bound(list, HomeRecommendItemBinding.class).collectText.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(5000).getComponent().getClassName());

        signedIn();
        // Replaces the saved token with "expired"; opening the collection page with it must lead
        // to the login screen.
        PreferenceHelper.getInstance(app).putString(Constants.tokenKey, "expired");
        launch(MineCollectionActivity.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
    }
}
