/*
 * Hosts the account-upgrade form. It reads the phone number and uid from the intent, hands them to
 * UpgradeAccountViewModel and binds that model to the layout. The model calls back through
 * UpgradeAccountView, and both outcomes set RESULT_OK, show a dialog and then close the screen.
 */
package com.telvovan.yiqitou.activity.UpgradeAccountActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityLoginUpgradeBinding;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.DialogUtils;

public class UpgradeAccountActivity extends BaseActivity implements UpgradeAccountView {

    private ActivityLoginUpgradeBinding binding;
    private String phone;
    private String uid;

    @Override
    protected BaseViewModel createViewModel() {
        return createUpgradeViewModel();
    }

    @Override
    protected View refresh() {
        binding = (ActivityLoginUpgradeBinding) DataBindingUtil.inflate(this.inflater, R.layout.activity_login_upgrade, null, false);
        // The cast relies on createViewModel returning an UpgradeAccountViewModel; the layout's
        // commands and fields come from this variable.
        this.binding.setViewModel((UpgradeAccountViewModel) this.viewModel);
        return this.binding.getRoot();
    }
    
    protected UpgradeAccountViewModel createUpgradeViewModel() {
        return new UpgradeAccountViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("会员注册");
        // getStringExtra yields null for an absent extra, and that null is passed on to the view
        // model.
        this.phone = getIntent().getStringExtra("phone");
        this.uid = getIntent().getStringExtra("uid");
        ((UpgradeAccountViewModel) this.viewModel).phone.set(this.phone);
        ((UpgradeAccountViewModel) this.viewModel).uid = this.uid;
        // The protocol row is wired by hand rather than through the binding.
        this.binding.getRoot().findViewById(R.id.ll_protocol).setOnClickListener(new ProtocolClickListener(this));
    }

    final void onProtocolClick(View view) {
        ActivityJumper.startWebPage(this, getString(R.string.oneaccount_protocol_url));
    }
    
    /**
     * Shows the oneaccount_upgrade_failed message and closes the screen once the dialog reports
     * any result.
     */
    @Override
    public void finishView() {
        setResult(RESULT_OK);
        DialogUtils.showSimpleDialog(this, "", getResources().getString(R.string.oneaccount_upgrade_failed), "我知道了", new DialogUtils.DialogCallback() {
            @Override
            public void onResult(int code) {
                UpgradeAccountActivity.this.finish();
            }
        });
    }
    
    @Override
    public void onUpgradeSuccess() {
        setResult(RESULT_OK);
        DialogUtils.showSimpleDialog(this, "", "升级成功", "", null);
        // The success dialog has no button, so the screen closes itself 1.5 seconds later through
        // a runnable posted on the submit button.
        this.binding.btnSubmit.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpgradeAccountActivity.this.finish();
            }
        }, 1500);
    }
}
