/*
 * Shows the user's saved cars and saved car dealers as two tabs, with a TabLayout bound to a
 * ViewPager. The Intent's "type" extra picks the starting tab: 0 is cars, 1 is dealers. Opening
 * the screen also logs a page statistics event.
 */
package com.telvovan.yiqitou.activity.MineCollectionActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityMineCollectionBinding;
import com.telvovan.yiqitou.adapter.BaseFragmentAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.fragment.CarCollectionFragment.CarCollectionFragment;
import com.telvovan.yiqitou.fragment.ShopCollectionFragment.CarCollectionFragment.ShopCollectionFragment;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseActivity {

    private ActivityMineCollectionBinding binding;

    /* 选中的Tab */
    private int initialTab = 0;

    @Override
    protected View refresh() {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_mine_collection, null, false);
        return binding.getRoot();
    }

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getIntent() != null) {
            // A missing "type" extra gives 0, so the cars tab opens.
            initialTab = getIntent().getIntExtra("type", 0);
        }

        setRightName("我的收藏");
        setupTabs();
        StatisticsUtil.onEvent(this, StaEnum.PAGE_MINECOLLECT);
    }

    private void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        list.add(new CarCollectionFragment());
        list.add(new ShopCollectionFragment());

        // The titles are matched to pages by position, so their order must follow the list: cars
        // first, then dealers.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list, new String[]{"车辆", "车商"});
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);

        // This runs after the adapter is set, so the page requested by the Intent is the one shown
        // first.
        binding.viewPager.setCurrentItem(initialTab);
    }

}
