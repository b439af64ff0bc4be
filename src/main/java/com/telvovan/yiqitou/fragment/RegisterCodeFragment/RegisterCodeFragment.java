/*
 * Hosts the phone-number and SMS-code step of registration. It inflates the layout with data
 * binding and hands it RegisterCodeViewModel, whose observable fields and commands drive the
 * screen's state.
 */
package com.telvovan.yiqitou.fragment.RegisterCodeFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.RegisterCodeBinding;

public class RegisterCodeFragment extends BaseFragment<RegisterCodeViewModel> implements RegisterCodeView {

    private RegisterCodeBinding binding;

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_code, null, false);
        // The layout reads phone, code and button state from the view model and calls its
        // commands.
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    protected RegisterCodeViewModel createViewModel() {
        return new RegisterCodeViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
    }
}
