/*
 * Hosts the login screen: it binds the layout to a LoginViewModel, wires the close and register
 * controls, and implements the LoginView callbacks that the view model calls. Opening the screen
 * first logs the user out by removing the push alias, the stored credentials and two global flags.
 * When the view model reports that the account needs upgrading, the screen shows one of two
 * dialogs: a tip that upgrades the account in place, or a prompt that leads to an upgrade screen.
 * The close button, the back key and finishView all finish with the same fade-in and
 * slide-out-to-bottom transition.
 */
package com.telvovan.yiqitou.activity.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.RegisterActivity;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivityLoginBinding;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.DialogUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements LoginView {
    private ActivityLoginBinding binding;

    @Override
    protected BaseViewModel createViewModel() {
        // Delegates to newViewModel so a subclass can supply its own model; refresh casts
        // viewModel to LoginViewModel, so any replacement must extend it.
        return newViewModel();
    }

    @Override
    protected View refresh() {
        // Inflated without a parent; binding is kept so later code can reach the root view and the
        // user name field.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        binding.setViewModel((LoginViewModel) viewModel);
        return binding.getRoot();
    }

    protected LoginViewModel newViewModel() {
        return new LoginViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightBackground(R.color._ffffff);
        setTitleName("新用户注册");
        setTitleColor(R.color._666666);
        setRightVisible(true);
        setLeftVisible(true);
        setLeftImageResource(R.mipmap.iv_close);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs before the removals below because it reads the stored user id.
        PushManager.getInstance().unBindAlias(context, PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey), true);
        //清除用户数据
        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.userIdKey);
        PreferenceHelper.getInstance(App.getInstance()).remove("authStatus");
        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.tokenKey);
        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.tokenIdKey);
        PreferenceHelper.getInstance(App.getInstance()).remove(Constants.phoneKey);
        // Resets these global flags along with the stored session, so opening this screen leaves
        // the app logged out.
        Constants.isDevMode = false;
        Constants.isLoginChecked = false;
    }

    @Override
    protected void initEvent() {
        binding2.backImage.setOnClickListener(new CloseClickListener(this));

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // opens a single register screen.
        RxView.clicks(binding2.leftText)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(nil -> {
                    Intent intent = new Intent(context, RegisterActivity.class);
                    if (!(this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity(this, intent);
                    }
                });
    }

    /**
     * Called by CloseClickListener; it uses the same closing transition as finishView and the back
     * key.
     */
    final void onBackClick(View v) {
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void initStatusBar() {
        // Only when not full screen: makes the status bar transparent with alpha 0, then tints it
        // white.
        if (!isFullScreen()) {
            StatusBarUtil.setTranslucent(this, 0);
            StatusBarUtil.setColor(this, getResources().getColor(R.color._ffffff), 0);
        }
    }

    @Override
    public void finishView() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    public void showUpgradeDialog(String message, boolean direct) {
        // When direct is false, shows a tip whose confirm button upgrades the account through the
        // view model; when true, shows a dialog whose button opens the upgrade screen.
        if (!direct) {
            showProtocolTip(message);
        } else {
            DialogUtils.showSimpleDialog(this, "", message, "去升级", new DialogUtils.DialogCallback() {
                @Override
                public void onResult(int which) {
                    // Passes the typed user name and the user id from the token that the view
                    // model stored on login; that token is set before the upgrade check can show
                    // this dialog.
                    ActivityJumper.startUpgradeAccount(LoginActivity.this, binding.etUsername.getText().toString(), ((LoginViewModel) viewModel).getToken().getUserId());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1001 that returns OK saves the token and closes the screen through
        // saveLoginInfo.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            ((LoginViewModel) viewModel).saveLoginInfo();
        }
    }

    private void showProtocolTip(String message) {
        SpannableString str = new SpannableString(message);
        // The highlight runs from the last occurrence of the protocol title to the end of the
        // message; tapping anywhere in the text opens the protocol page.
        int protocolIndex = message.lastIndexOf("《一账通用户服务协议》");
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._FFD732)), protocolIndex, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade_tip, null, false);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(str);
        tvContent.setOnClickListener(new ProtocolClickListener(this));
        // Confirming upgrades the account in place; on success the view model saves the login and
        // closes this screen.
        DialogUtils.showDialog(this, "示例平台账户升级", "", "我知道了", dialogView, new DialogUtils.DialogCallback() {
            @Override
            public void onResult(int which) {
                ((LoginViewModel) viewModel).upgradeAccount();
            }
        });
    }

    final void onProtocolClick(View v) {
        ActivityJumper.startWebPage(this, getString(R.string.oneaccount_protocol_url));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard if it is still showing for this layout before the window goes away.
        if (isKeyboardShowing(binding.getRoot())) {
            hideSoftInput(binding.getRoot());
        }
        // Tell the input method manager that this window has been dismissed
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // windowDismissed is reached by reflection; if it cannot be found or invoked, the
            // exception is only printed and destruction carries on.
            InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class)
                    .invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the default back handling never runs; it
        // hides the keyboard and closes with the close button's transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyboardShowing(binding.getRoot())) {
                hideSoftInput(binding.getRoot());
            }
            finish();
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
