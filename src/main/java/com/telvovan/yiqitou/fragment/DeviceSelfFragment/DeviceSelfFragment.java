/*
 * Hosts a tab pager of three DeviceStockFragment pages that share one type and differ only in
 * status, passed as 2, 3 and 1 in that order. newInstance stores type and statusType as arguments,
 * and onCreate reads them back. initView then builds the pages, links the tab bar to the pager and
 * opens the page chosen by statusType.
 */
package com.telvovan.yiqitou.fragment.DeviceSelfFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.FragmentDeviceSelfBinding;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.adapter.BaseFragmentAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.fragment.DeviceStockFragment.DeviceStockFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelfFragment extends BaseFragment implements DeviceSelfView {
    private FragmentDeviceSelfBinding binding;
    /**
     * Passed unchanged to every child page.
     */
    private int type;
    private List<Fragment> fragments;
    /**
     * A pager index to open first, not a status value: 0 opens the status-2 page, 1 the status-3
     * page and 2 the status-1 page.
     */
    private int statusType;

    public static DeviceSelfFragment newInstance(int type, int statusType) {
        DeviceSelfFragment fragment = new DeviceSelfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("statusType", statusType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (fragment built without newInstance), type and statusType both stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            statusType = getArguments().getInt("statusType");
        }
    }

    protected DeviceSelfViewModel newViewModel() {
        return new DeviceSelfViewModel();
    }

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_self, null, false);
        // The cast holds because createViewModel returns the DeviceSelfViewModel made by
        // newViewModel.
        binding.setListener((DeviceSelfViewModel) mViewModel);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        initFragments();
    }

    private void initFragments() {
        // initFragments reads type and statusType, so onCreate must have loaded them before
        // initView runs.
        fragments = new ArrayList<>();
        fragments.add(DeviceStockFragment.newInstance(type, 2));
        fragments.add(DeviceStockFragment.newInstance(type, 3));
        fragments.add(DeviceStockFragment.newInstance(type, 1));
        // The child fragment manager ties the pages' lifetime to this fragment. Tab titles come
        // from DeviceManagerActivity.statusNames in pager order, so they must line up with the
        // status order 2, 3, 1 above.
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, DeviceManagerActivity.statusNames);
        binding.viewPager.setAdapter(fragmentAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit of 2 with three pages keeps every page alive while swiping, so each page keeps
        // its loaded list.
        binding.viewPager.setOffscreenPageLimit(2);
        // Values outside 0..2 leave the pager on its first page, the status-2 list.
        if (statusType >= 0 && statusType <= 2) {
            binding.viewPager.setCurrentItem(statusType);
        }
    }
}
