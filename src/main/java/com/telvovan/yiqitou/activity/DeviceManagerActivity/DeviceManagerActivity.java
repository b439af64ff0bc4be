/*
 * Hosts two DeviceSelfFragment lists in one container, built with type 1 under tag "self" and type
 * 2 under tag "proxy", and switches between them from two tab titles. Intent extras choose the
 * starting tab and a status index that both lists receive. Tab taps hide one fragment, show the
 * other and restyle the titles and indicators. Search text is posted on RxBus together with the
 * current tab, and the view model loads financial services so getCalculatorUrl can return the
 * calculator link.
 */
package com.telvovan.yiqitou.activity.DeviceManagerActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.base.FundamentalActivity;
import com.telvovan.yiqitou.databinding.DeviceManagerBinding;
import com.telvovan.yiqitou.fragment.DeviceSelfFragment.DeviceSelfFragment;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.model.event.DeviceSearchEvent;
import com.telvovan.yiqitou.util.FragmentUtil;
import com.telvovan.yiqitou.util.StatisticsUtil;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.CustomSearchView;

import java.util.concurrent.TimeUnit;

public class DeviceManagerActivity extends FundamentalActivity implements DeviceManagerView {
    private DeviceManagerBinding binding4;
    /**
     * 1 means the "self" tab is selected and 2 the "proxy" tab; the tab click guards and the
     * posted search events read it.
     */
    public int currentTab = 1;
    private FragmentTransaction transaction;
    /**
     * Three labels, one per status index 0 to 2, the same range setupFragments clamps statusType
     * to.
     */
    public static String[] statusNames = new String[]{"在售", "已售", "未上架"};

    /**
     * Read from extra "extra_type": 0 starts on the first tab, 1 on the second, and any other
     * value adds no fragments at all.
     */
    private int listType;
    /**
     * Read from "extra_status_type", clamped to 0..2 and handed to both fragments.
     */
    private int statusType;

    @Override
    protected BaseViewModel createViewModel() {
        // Delegates to newViewModel; the casts to DeviceManagerViewModel elsewhere in this class
        // rely on the result being that type.
        return newViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.onEvent(this, StaEnum.PAGE_DEVICEMANAGE);
    }

    protected DeviceManagerViewModel newViewModel() {
        return new DeviceManagerViewModel();
    }

    @Override
    protected View refresh() {
        // initView, initEvent and the tab helpers all dereference binding4, so they depend on this
        // inflation having run first.
        binding4 = DataBindingUtil.inflate(inflater, R.layout.activity_device_manager, null, false);
        binding4.setHandler((DeviceManagerViewModel) viewModel);
        return binding4.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // The first tab's look is set up front; setupFragments may then switch it to the second.
        binding4.selfIndicator.setVisibility(View.VISIBLE);
        binding4.proxyIndicator.setVisibility(View.GONE);
        binding4.searchView.setSearchTip("搜索车辆");
        ((DeviceManagerViewModel) viewModel).loadFinancialServices();

        // Both extras default to 0 when absent, which means the first tab and the first status.
        listType = getIntent().getIntExtra("extra_type", 0);
        statusType = getIntent().getIntExtra("extra_status_type", 0);
        setupFragments();

    }

    private void setupFragments() {
        // Out-of-range status values fall back to 0, e.g. a status of 3 or -1 becomes 0.
        if (statusType < 0 || statusType >=3) statusType = 0;
        // Both fragments are added in each valid case so later tab switches can find them by tag;
        // the one added second belongs to the tab selected right after.
        if (listType == 0) {
            FragmentUtil.showFragment(getSupportFragmentManager(), DeviceSelfFragment.newInstance(2, statusType), R.id.fl_content1, "proxy");
            FragmentUtil.showFragment(getSupportFragmentManager(), DeviceSelfFragment.newInstance(1, statusType), R.id.fl_content1, "self");
            selectFirstTab();
        } else if (listType == 1) {
            FragmentUtil.showFragment(getSupportFragmentManager(), DeviceSelfFragment.newInstance(1, statusType), R.id.fl_content1, "self");
            FragmentUtil.showFragment(getSupportFragmentManager(), DeviceSelfFragment.newInstance(2, statusType), R.id.fl_content1, "proxy");
            selectSecondTab();
        }
    }

    private void selectFirstTab() {
        currentTab = 1;
        binding4.selfTitle.setAlpha(1);
        binding4.proxyTitle.setAlpha(0.5f);
        binding4.selfIndicator.setVisibility(View.VISIBLE);
        binding4.proxyIndicator.setVisibility(View.GONE);
    }

    private void selectSecondTab() {
        currentTab = 2;
        binding4.selfTitle.setAlpha(0.5f);
        binding4.proxyTitle.setAlpha(1);
        binding4.selfIndicator.setVisibility(View.GONE);
        binding4.proxyIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding4.selfTitle.setOnClickListener(new FirstTabClickListener(this));
        binding4.proxyTitle.setOnClickListener(new SecondTabClickListener(this));
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap opens the web page once.
        RxView.clicks(binding4.addCar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            openWebPage(UrlHelper.resolveUrl("carSource"));
        });
        binding4.searchView.setSearchListener(new CustomSearchView.SearchListener() {
            @Override
            public void onSearch(String content) {
                // The event carries currentTab so subscribers can tell which list the query is
                // meant for.
                RxBus.getDefault().post(new DeviceSearchEvent(currentTab, content));
            }

            @Override
            public void onSearchOpened() {

            }

            @Override
            public void onSearchClosed() {
                binding4.addCar.setVisibility(View.VISIBLE);
                // A null query is posted on close, and the add button hidden when the search icon
                // was tapped is restored.
                RxBus.getDefault().post(new DeviceSearchEvent(currentTab, null));
            }
        });
        // Same 500 ms throttle as the add button.
        RxView.clicks(binding4.searchIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            binding4.searchView.setVisibility(View.VISIBLE);
            binding4.addCar.setVisibility(View.GONE);
        });
    }

    /**
     * Package-private so FirstTabClickListener can call it; the guard avoids committing a
     * show/hide transaction for the tab already shown.
     */
    final void onFirstTabClick(View view) {
        if (currentTab != 1) {
            switchToSelf();
            selectFirstTab();
        }
    }

    /**
     * Mirror of onFirstTabClick for tab 2.
     */
    final void onSecondTabClick(View view) {
        if (currentTab != 2) {
            switchToProxy();
            selectSecondTab();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and only leaves the screen once search is closed.
        if (binding4.searchView.isOpened()) {
            binding4.searchView.close();
        } else {
            super.onBackPressed();
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(this, ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        // An Activity is always a Context, so the else branch runs and the launch goes through
        // VdsAgent.startActivity.
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity(this, intent);
        }
    }

    private void switchToSelf() {
        // Fragments are looked up by the tags set in setupFragments; a fresh transaction is begun
        // each time because a committed one cannot be reused.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getSupportFragmentManager().findFragmentByTag("proxy"));
        transaction.show(getSupportFragmentManager().findFragmentByTag("self"));
        transaction.commit();
    }

    private void switchToProxy() {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getSupportFragmentManager().findFragmentByTag("self"));
        transaction.show(getSupportFragmentManager().findFragmentByTag("proxy"));
        transaction.commit();
    }

    /**
     * Returns null until loadFinancialServices, started in initView, has succeeded and found an
     * entry with the calculator title.
     */
    public String getCalculatorUrl() {
        return ((DeviceManagerViewModel) viewModel).getCalculatorUrl();
    }

}
