/*
 * Walks the registration, password reset and password change screens by setting text on views that
 * byText finds by hint or label, and tapping buttons found the same way. Each tap first waits for
 * the button to be enabled and clears recorded toasts, so the toast check that follows sees only
 * the reply to that tap. smsCode taps the code button and waits for a six-digit code to appear in
 * the code field without the test typing it. change opens a fresh UpdatePwdActivity for each
 * attempt and checks its confirm button starts disabled.
 */
package com.telvovan.yiqitou;

import static com.telvovan.yiqitou.AccountJobsTest.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.RegisterActivity;
import com.telvovan.yiqitou.activity.ResetPwdActivity;
import com.telvovan.yiqitou.activity.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordJobsTest extends AppHarness {

    private static void type(Activity a, String hint, String text) {
        byText(a.getWindow().getDecorView(), hint).setText(text);
    }

    private static void click(Activity a, String text) {
        TextView v = byText(a.getWindow().getDecorView(), text);
        // Buttons can start disabled until their fields are filled, so the click waits up to three
        // seconds and the failure names the label that never became enabled.
        assertTrue(text, waitFor(v::isEnabled, 3000));
        // Cleared before the click so a toast left over from an earlier step cannot satisfy the
        // next toast check.
        ShadowToast.reset();
        v.performClick();
    }

    /**
     * Polls up to ten seconds for the latest toast to equal the text exactly; on failure the
     * message is the toast actually seen, or "null" when none was shown.
     */
    private static void toast(String text) {
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    private static void smsCode(Activity a) {
        click(a, "获取验证码");
        TextView code = byText(a.getWindow().getDecorView(), "请输入验证码");
        // The code must fill the field by itself and match exactly six digits; the test never
        // types one.
        assertTrue(waitFor(() -> code.getText().toString().matches("\\d{6}"), 10000));
    }

    /** A registered phone is refused; a new one gets its SMS code, sets nickname and password and registers. */
    @Test
    public void registersNewAccount() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        type(reg, "请输入手机号", "13800000000");
        type(reg, "请输入验证码", "000000");
        click(reg, "下一步");
        toast("该手机号已注册，请直接登录");

        type(reg, "请输入手机号", "13900000000");
        // The dummy "000000" already matches six digits, so it is cleared first; otherwise
        // smsCode's wait would pass before the fetched code arrives.
        type(reg, "请输入验证码", "");
        smsCode(reg);
        click(reg, "下一步");
        // The password step appears in the same activity, so the test waits for its field and
        // checks that rl_bottom is now visible.
        assertTrue(waitFor(() -> byText(reg.getWindow().getDecorView(), "请设置密码") != null, 10000));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.rl_bottom).getVisibility());
        type(reg, "请设置密码", "abc123");
        type(reg, "请输入昵称", "新车商");
        click(reg, "完成");
        toast("注册成功");
        assertTrue(reg.isFinishing());
    }

    /** The reset code is sent, unequal passwords are refused, equal ones reset the password. */
    @Test
    public void resetsPasswordWithSmsCode() {
        ResetPwdActivity reset = launch(ResetPwdActivity.class, null);
        type(reset, "请输入手机号", "13800000000");
        smsCode(reset);
        click(reset, "下一步");
        assertTrue(waitFor(() -> byText(reset.getWindow().getDecorView(), "请输入新密码") != null, 10000));
        type(reset, "请输入新密码", "abc123");
        // The confirmation differs from the new password in one character, which must trigger the
        // mismatch toast.
        type(reset, "请确认新密码", "abc124");
        click(reset, "确定");
        toast("两次输入的密码不一致");
        type(reset, "请确认新密码", "abc123");
        click(reset, "确定");
        toast("密码重置成功");
        assertTrue(reset.isFinishing());
    }

    private UpdatePwdActivity change(String old, String pwd, String confirm) {
        UpdatePwdActivity page = launch(UpdatePwdActivity.class, null);
        assertFalse(page.findViewById(R.id.btn_confirm_update).isEnabled());
        type(page, "请输入旧密码", old);
        type(page, "请输入新密码", pwd);
        type(page, "请确认新密码", confirm);
        click(page, "确认修改");
        return page;
    }

    /** Unequal new passwords and a wrong old one are refused; a right change opens the login screen. */
    @Test
    public void changesPasswordThenAsksForLogin() {
        // The first attempt fails on unequal new passwords and the second on the old password
        // "111111".
        signedIn();
        change("123456", "abc123", "abc124");
        toast("两次输入的密码不一致");
        change("111111", "abc123", "abc123");
        toast("原密码错误");
        // The old password and the confirmation carry surrounding spaces, yet the change must
        // succeed, so the page is expected to trim input before comparing and sending it.
        UpdatePwdActivity page = change(" 123456 ", "abc123", "abc123 ");
        toast("修改成功");
        assertTrue(page.isFinishing());
        // A successful change finishes the page and starts the login screen within three seconds.
        assertEquals(LoginActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }
}
