/*
 * Hosts the phone-and-code step of password reset. It inflates the data-bound layout, attaches a
 * ResetPwdVcodeViewModel that needs no arguments, and hides the title. loadContentView passes
 * mViewModel to the binding, so it relies on createViewModel having run first.
 */
package com.telvovan.yiqitou.fragment.ResetPwdVcodeFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.ResetPwdVcodeFragmentBinding;

public class ResetPwdvcodeFragment extends BaseFragment<ResetPwdVcodeViewModel> implements ResetPwdVcodeView {
    private ResetPwdVcodeFragmentBinding binding;

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_resetpwd_vcode,null,false);
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    protected ResetPwdVcodeViewModel createViewModel() {
        // No arguments are read; the phone and code start empty and are entered by the user.
        return new ResetPwdVcodeViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
    }

    /**
     * initData and initEvent add nothing to the base behaviour.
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
