/*
 * Shows two OrderFragment pages, created with arguments 0 and 1, in a ViewPager under two tab
 * headers, plus a search view opened from the right icon. Header clicks and page swipes both end
 * in selectTab, which sets the headers' selected state and the view model's tabIndex, while
 * setCurrentTab moves the pager. Search keywords, search open/close state and refresh requests go
 * to every page fragment that implements OrderManagerCallbacks. Those calls walk the fragments
 * list, which is assigned only in setupViewPager, called from initView.
 */
package com.telvovan.yiqitou.activity.OrderManagerActivity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.BaseFragmentAdapter;
import com.telvovan.yiqitou.base.FundamentalActivity;
import com.telvovan.yiqitou.databinding.ActivityOrderManagerBinding;
import com.telvovan.yiqitou.fragment.OrderFragment.OrderFragment;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 订单管理
 */

public class OrderManagerActivity extends FundamentalActivity implements OrderManagerView{

    private ActivityOrderManagerBinding binding;

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View refresh() {
        // Stores the binding that initView, initEvent and the tab helpers all use; setPresenter
        // hands the layout the view model from createViewModel.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_order_manager, null, false);
        binding.setPresenter((OrderManagerViewModel) viewModel);
        return binding.getRoot();
    }

    /**
     * Overrides must still return an OrderManagerViewModel, because refresh and selectTab
     * both cast viewModel to it.
     */
    protected OrderManagerViewModel newViewModel() {
        return new OrderManagerViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Title and right icon are found by id rather than through the binding; iv_right becomes
        // the search trigger in setupSearch.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("云帆订单");
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.icon_search_dark);
        setupViewPager();
    }

    private void setupViewPager(){
        // List order fixes page positions: position 0 belongs to the rl_temp/tv_temp header and 1
        // to rl_submitted/tv_submitted, matching the indices selectTab and setCurrentTab take.
        fragments = new ArrayList<>();
        fragments.add(OrderFragment.newInstance(0));
        fragments.add(OrderFragment.newInstance(1));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, new String[0]);
        binding.vpOrder.setAdapter(adapter);
        // Headers are set directly here because the page-change listener that normally calls
        // selectTab is registered in initEvent, not during setup.
        selectTab(0);
        setCurrentTab(0);
    }

    private void setupSearch(){
        // Only the first tap in each 500 ms window shows the view with id cs; taps at 0, 200 and
        // 600 ms act at 0 and 600.
        RxView.clicks(findViewById(R.id.iv_right))
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(v ->
                        findViewById(R.id.cs).setVisibility(View.VISIBLE));
        binding.searchView.setSearchListener(new CustomSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword);
            }

            @Override
            public void onSearchOpened() {
                setSearchActive(true);
            }

            @Override
            public void onSearchClosed() {
                setSearchActive(false);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        binding.rlTemp.setOnClickListener(new FirstTabClickListener(this));
        binding.rlSubmitted.setOnClickListener(new SecondTabClickListener(this));

        // A swipe has already moved the pager, so only selectTab runs here; header clicks call
        // setCurrentTab, whose page change reaches this listener and repeats selectTab with the
        // same index.
        binding.vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });

        setupSearch();
    }

    final void onBackClick(View v){
        finish();
    }

    final void onFirstTabClick(View v){
        selectTab(0);
        setCurrentTab(0);
    }

    final void onSecondTabClick(View v){
        selectTab(1);
        setCurrentTab(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug("onActivityResult");
        // Only request code 1011 with RESULT_OK is handled; every page is then refreshed and
        // RESULT_OK is set for this activity's own caller. A non-zero goto_order_pos extra, for
        // example 3, also puts goto_order_pos 1 in that result; a missing or zero extra leaves the
        // result intent empty.
        if(requestCode == 1011 && resultCode == RESULT_OK){
            // 刷新列表，自动转到已提交tab
            Intent intent = new Intent();
            if(data != null){
                // The switch runs after 500 ms on the main thread and only moves the pager; the
                // page-change listener then updates the headers through selectTab.
                if(data.getIntExtra("goto_order_pos", 0) != 0){
                    // 自动切换为已提交tab
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(rx.schedulers.Schedulers.newThread())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((Long l) ->
                                    setCurrentTab(1));
                    intent.putExtra("goto_order_pos", 1);
                }
            }
            refreshFragments();
            setResult(RESULT_OK, intent);
        }

    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        Logger.logDebug("onNewIntent");
        // A new intent refreshes every page but keeps the current tab and reads no extras.
        refreshFragments();
    }

    private List<Fragment> fragments;

    @Override
    public void onBackPressed() {
        // An open search view takes the first back press; only a press made while search is closed
        // reaches the default handling.
        if(binding.searchView.isOpened()){
            binding.searchView.close();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Only 0 and 1 select a header; any other index clears both headers but is still stored in
     * tabIndex.
     */
    private void selectTab(int index) {
        binding.tvTemp.setSelected(index == 0);
        binding.tvSubmitted.setSelected(index == 1);
        ((OrderManagerViewModel) viewModel).tabIndex.set(index);
    }

    private void setCurrentTab(int index){
        binding.vpOrder.setCurrentItem(index, true);
    }

    /**
     * Null entries and entries that do not implement OrderManagerCallbacks are skipped;
     * refreshFragments and setSearchActive walk the list the same way.
     */
    private void search(String keyword){
        for (Fragment fragment :
                fragments) {
            if(fragment != null){
                if(fragment instanceof OrderManagerCallbacks){
                    ((OrderManagerCallbacks) fragment).search(keyword);
                }
            }
        }
    }

    private void refreshFragments(){
        for (Fragment fragment :
                fragments) {
            if(fragment != null){
                if(fragment instanceof OrderManagerCallbacks){
                    ((OrderManagerCallbacks) fragment).refresh();
                }
            }
        }
    }

    private void setSearchActive(boolean active){
        for (Fragment fragment :
                fragments) {
            if(fragment != null){
                if(fragment instanceof OrderManagerCallbacks){
                    ((OrderManagerCallbacks) fragment).setSearchActive(active);
                }
            }
        }
    }

    /**
     * Contract the page fragments implement to receive the activity's refresh, search keyword and
     * search open/close calls.
     */
    public interface OrderManagerCallbacks{
        void refresh();
        void search(String keyword);
        void setSearchActive(boolean active);
    }

}
