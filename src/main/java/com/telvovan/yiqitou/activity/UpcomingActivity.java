/*
 * Shows a to-do list as two fragments in a ViewPager tied to a TabLayout, opening on the page
 * index given by the intent's "type" extra, which ComCordovaWebActivity sets to 0 or 1.
 */
package com.telvovan.yiqitou.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.BaseFragmentAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivityUpcomingBinding;
import com.telvovan.yiqitou.fragment.UpcomingReportOperateFragment.UpcomingReportOperateFragment;
import com.telvovan.yiqitou.fragment.UpcomingSaleApplyFragment.UpcomingSaleApplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办列表界面
 */

public class UpcomingActivity extends BaseActivity {

    private ActivityUpcomingBinding binding;
    /**
     * tab标题
     */
    private String[] tabTitles = new String[]{"售卖申请", "举报处理"};
    private List<Fragment> fragments;
    private int initialTab = 0;

    @Override
    protected View refresh() {
        // The binding is kept in a field because finishView reads viewPager and tabLayout from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_upcoming, null, false);
        return binding.getRoot();
    }

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("待办列表");
        finishView();
    }

    private void finishView() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; ViewPager clamps an out-of-range index to
            // its page range.
            initialTab = getIntent().getIntExtra("type", 0);
        }
        fragments = new ArrayList<>();
        fragments.add(new UpcomingSaleApplyFragment());
        fragments.add(new UpcomingReportOperateFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // With only two pages, this keeps both fragments attached while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        //切换tab视图
        binding.viewPager.setCurrentItem(initialTab);
    }
}
