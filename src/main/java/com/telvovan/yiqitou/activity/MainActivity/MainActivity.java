/*
 * Runs the app's main screen: a view pager holding four fragments (home, car source, shop, mine),
 * driven by a bottom radio group. initData reads the launch Intent's path, builds the fragments
 * and adapter, and then checks the matching tab. Every tab check, whether from a tap or from
 * RadioGroup.check, goes through TabCheckedListener to onTabChecked, which moves the pager. RxBus
 * events raised elsewhere also select tabs through selectTab, or pass brand and type choices on to
 * the car source fragment. onTabChecked and refreshCarSource share carSourceLoaded, so the car
 * source list refreshes once on the tap that switches to that tab.
 */
package com.telvovan.yiqitou.activity.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.model.MessageEvent;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityMainBinding;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.adapter.MainFragmentAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.fragment.CarSourceFragment.CarSourceFragment;
import com.telvovan.yiqitou.fragment.HomeFragment.HomeFragment;
import com.telvovan.yiqitou.fragment.MineFragment.MineFragment;
import com.telvovan.yiqitou.fragment.ShopFragment.ShopFragment;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.model.event.BrandSelectedEvent;
import com.telvovan.yiqitou.model.event.NativePageEvent;
import com.telvovan.yiqitou.model.event.TypeSelectedEvent;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.StatisticsUtil;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class MainActivity extends BaseActivity implements MainActivityView {

    /**
     * Set in refresh(). initData, initEvent, selectTab and onTabChecked all dereference it.
     */
    private ActivityMainBinding binding;

    /**
     * Last tab whose page was actually shown. onTabChecked checks this tab again to undo a refused
     * switch to the shop tab.
     */
    @IdRes
    private int currentTabId;

    /**
     * The order is the page index: 0 home, 1 car source, 2 shop, 3 mine. This matches the showPage
     * indices in onTabChecked.
     */
    private List<Fragment> fragments;

    /**
     * True means the next back press only warns. It is false for the 2 seconds after a warning,
     * and a back press in that window exits.
     */
    private boolean exitPending = true;

    /**
     * Same instance as fragments index 1. It is kept so events and refreshes can call it directly.
     */
    private CarSourceFragment carSourceFragment;

    /**
     * The empty default makes selectTab fall back to home when the Intent carries no data path.
     */
    private String initialPath = "";

    /**
     * Cleared by onTabChecked when the car source tab is entered from another page. Set again by
     * refreshCarSource once it has refreshed.
     */
    private boolean carSourceLoaded;

    @Override
    protected BaseViewModel createViewModel() {
        // Delegates to newViewModel, which a subclass can override to return a different
        // MainActivityViewModel.
        return newViewModel();
    }

    protected MainActivityViewModel newViewModel() {
        return new MainActivityViewModel();
    }

    @Override
    protected View refresh() {
        // Inflated with no parent and not attached; the root is returned to BaseActivity as the
        // screen content.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisible(false); // 隐藏标题栏
    }

    @Override
    protected void initData() {
        super.initData();

        // 根据Intent启动的path
        if (getIntent().getData() != null && getIntent().getData().getPath() != null) {
            // For example, a URI whose path is "/carSource" makes selectTab open the car source
            // tab.
            initialPath = getIntent().getData().getPath();
        }

        // Home is the default before any check happens. A refused shop selection falls back to it.
        currentTabId = R.id.rb_home;
        // 个推绑定别名
        PushManager.getInstance().bindAlias(context, PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        carSourceFragment = CarSourceFragment.getInstance();
        fragments.add(carSourceFragment);
        fragments.add(ShopFragment.getInstance());
        fragments.add(MineFragment.getInstance());

        // The limit covers all four pages.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));

        // The listener is attached before selectTab, so the initial check already runs
        // onTabChecked and moves the pager.
        binding.radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        selectTab(initialPath);

        // The car source button's click goes to refreshCarSource, which refreshes only when
        // onTabChecked has just switched over from another tab.
        binding.rbCarSource.setOnClickListener(new CarSourceRefreshClickListener(this));
    }

    final void refreshCarSource(View view) {
        // The flag is set before the refresh, so later taps on the already selected tab do nothing
        // until onTabChecked clears it again.
        if (!carSourceLoaded) {
            carSourceLoaded = true;
            carSourceFragment.scrollToTopAndRefresh();
        }
    }

    /**
     * 根据path选择底部Tab条
     *
     * @param initialPath path
     */
    private void selectTab(String initialPath) {
        if (!TextUtils.isEmpty(initialPath)) {
            // Unknown paths fall back to home, the same as an empty path. If the id is already
            // checked, RadioGroup.check returns without firing the listener, so onTabChecked does
            // not run again.
            switch (initialPath) {
                case "/home":
                    binding.radioGroup.check(R.id.rb_home);
                    break;
                case "/carSource":
                    binding.radioGroup.check(R.id.rb_car_source);
                    break;
                case "/myShop":
                    binding.radioGroup.check(R.id.rb_shop);
                    break;
                case "/person":
                    binding.radioGroup.check(R.id.rb_my);
                    break;
                default:
                    binding.radioGroup.check(R.id.rb_home);
                    break;
            }
        } else {
            binding.radioGroup.check(R.id.rb_home);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The statistics event is logged before the login check, so taps from logged-out
                // users are counted as well.
                StatisticsUtil.onEvent(MainActivity.this, StaEnum.BTN_PUBLISHCAR);
                // An empty stored user id is treated as logged out, here and in onTabChecked.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                    ActivityJumper.startLoginActivity(MainActivity.this);
                } else {
                    MainActivity activity = MainActivity.this;
                    Intent intent = new Intent(context, ComCordovaWebActivity.class)
                            .putExtra("url", UrlHelper.carSourceUrl());
                    // activity is always a Context here, so the VdsAgent.startActivity branch is
                    // the one that runs.
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(activity, intent);
                    }
                }
            }
        });

        // Each RxBus subscription is handed to addDisposable. This handler switches tabs and then
        // closes every other activity so the main screen is on top.
        addDisposable(RxBus.getDefault().toFlowable(NativePageEvent.class)
                .subscribe(nativePageEvent -> {
                    selectTab(nativePageEvent.getPath());
                    ActivityStack.getInstance().finishAllExceptMain();
                }));

        addDisposable(RxBus.getDefault().toFlowable(MessageEvent.class)
                .subscribe(event -> forceLogout(event.getMessage())));

        addDisposable(RxBus.getDefault().toFlowable(BrandSelectedEvent.class)
                .subscribe(event -> {
                    selectTab("/carSource");
                    // The tab is selected first and the event forwarded afterwards, so the car
                    // source page is showing when it handles the brand.
                    carSourceFragment.onBrandEvent(event);
                }));

        addDisposable(RxBus.getDefault().toFlowable(TypeSelectedEvent.class)
                .subscribe(event -> {
                    selectTab("/carSource");
                    carSourceFragment.onTypeEvent(event);
                }));
    }

    final void onTabChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                currentTabId = R.id.rb_home;
                binding.viewPager.showPage(0, false);
                break;
            case R.id.rb_car_source:
                currentTabId = R.id.rb_car_source;
                // 首次切换过来进行一次刷新
                carSourceLoaded = binding.viewPager.getCurrentItem() == 1;
                binding.viewPager.showPage(1, false);
                break;
            case R.id.rb_shop:
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                    // Checking the previous id re-enters onTabChecked with that id and shows its
                    // page again; from mine, for example, page 3 is shown. currentTabId stays
                    // unchanged, and the login screen then opens.
                    binding.radioGroup.check(currentTabId);
                    ActivityJumper.startLoginActivity(this);
                } else {
                    currentTabId = R.id.rb_shop;
                    binding.viewPager.showPage(2, false);
                }
                break;
            case R.id.rb_my:
                currentTabId = R.id.rb_my;
                binding.viewPager.showPage(3, false);
                break;
            // Ids outside the four tabs, such as -1 after a clearCheck, leave the pager where it
            // is.
            default:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed. Other keys go to the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                showToast("再按一次退出应用");
                exitPending = false;
                // The timer fires on the main thread, so exitPending is written on the UI thread.
                // The subscription is not kept.
                Observable.timer(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aLong -> exitPending = true);
            } else {
                // finishAll closes the whole activity stack rather than only this screen.
                ActivityStack.getInstance().finishAll();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
