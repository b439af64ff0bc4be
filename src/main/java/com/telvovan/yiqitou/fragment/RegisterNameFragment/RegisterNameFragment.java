/*
 * Hosts the registration screen where the user sets a nickname and password: it inflates a
 * data-bound layout, attaches a RegisterNameViewModel built from the fragment arguments, and shows
 * or hides a bottom protocol section. loadContentView passes mViewModel to the binding, so it
 * relies on createViewModel having run first. initView uses both the binding and the view model's
 * flag, so it relies on both being set.
 */
package com.telvovan.yiqitou.fragment.RegisterNameFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.RegisterNameBinding;
import com.telvovan.yiqitou.util.ActivityJumper;

public class RegisterNameFragment extends BaseFragment<RegisterNameViewModel> implements RegisterNameView {

    private RegisterNameBinding binding;

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent. The base class receives only the root, so the
        // binding field is the only way back to the inflated layout.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_register_nickname,null,false);
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    protected RegisterNameViewModel createViewModel() {
        Bundle bundle = getArguments();
        // The arguments bundle must be present, or this line throws. A missing "normal_exists" key
        // yields false, which hides the bottom section in initView.
        return new RegisterNameViewModel(bundle.getString("phone"),bundle.getString("verifycode"),bundle.getBoolean("normal_exists"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);

        // When the flag is set, the bottom section is shown and its protocol row opens the page
        // named by the oneaccount_protocol_url string resource. Otherwise GONE removes the section
        // from the layout so it takes no space.
        if (mViewModel.isShowOneAccount) {
            binding.getRoot().findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            binding.getRoot().findViewById(R.id.ll_protocol).setOnClickListener(v -> ActivityJumper.startWebPage(getContext(), getString(R.string.oneaccount_protocol_url)));
        } else {
            binding.getRoot().findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        }
    }
}
