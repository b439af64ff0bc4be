/*
 * Hosts the reset-password confirmation screen. It inflates the data-bound layout and attaches a
 * ResetPwdConfirmViewModel built from the phone and verification code in the fragment arguments.
 * loadContentView hands mViewModel to the binding, so it relies on createViewModel having run
 * first.
 */
package com.telvovan.yiqitou.fragment.ResetPwdConfirmFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.ResetPwdConfirmFragmentBinding;

public class ResetConfirmFragment extends BaseFragment<ResetPwdConfirmViewModel> implements ResetPwdConfirmView {
    private ResetPwdConfirmFragmentBinding binding;
    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_reset_confirm,null,false);
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    protected ResetPwdConfirmViewModel createViewModel() {
        Bundle bundle = getArguments();
        // The arguments bundle must be present. A missing key yields null, which goes unchanged
        // into the reset request map.
        return new ResetPwdConfirmViewModel(bundle.getString("phone"),bundle.getString("verifycode"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
    }

    /**
     * initData and initEvent only defer to the base class.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }
}
