/*
 * Runs a fixed setup sequence for activities on top of RxAppCompatActivity. onCreate inflates
 * activity_fundmental as the content view, creates and attaches the view model, then calls
 * initContentView, initView, initData and initEvent in order, so each hook can use binding,
 * context, inflater and viewModel. Disposables registered with addDisposable are released in
 * onDestroy, along with the loading dialog and the view model. The class also applies a status bar
 * color on each resume, implements the IBaseView dialog and toast methods, offers a forced logout,
 * and hides the soft keyboard on touches unless hideKeyboardDisabled is set.
 */
package com.telvovan.yiqitou.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.stats.agent.StatsAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.commlib.util.statusbar.StatusBarUtil;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityFundmentalBinding;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.KeyboardHelper;
import com.telvovan.yiqitou.util.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * BaseActivity的基类，关注初始化流程
 */
public abstract class FundamentalActivity<P extends BaseViewModel> extends RxAppCompatActivity implements IBaseView {
    protected Context context;
    protected ActivityFundmentalBinding binding;
    protected P viewModel;
    protected LayoutInflater inflater;
    protected ProgressDialog loadingDialog;
    /**
     * Filled by addDisposable and disposed one by one in onDestroy; the list is created in
     * onCreate, so addDisposable needs onCreate to have run first.
     */
    protected List<Disposable> disposables;
    /**
     * When true, neither onTouchEvent nor dispatchTouchEvent hides the keyboard.
     */
    protected boolean hideKeyboardDisabled=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("fund initView");
        // Created before the hooks run, since any of them may call addDisposable.
        disposables=new ArrayList<>();
        inflater=LayoutInflater.from(this);
        binding= DataBindingUtil.inflate(inflater,R.layout.activity_fundmental,null,false);
        setContentView(binding.getRoot());
        context=this;
        // Attached before initContentView, so every subclass hook can already use the view model;
        // it is detached in onDestroy.
        viewModel=createViewModel();
        viewModel.attachView(this);
        initContentView();
        initView(savedInstanceState);
        initData();
        initEvent();
    }

    protected void addDisposable(Disposable disposable){disposables.add(disposable);}

    protected abstract P createViewModel();

    protected void initContentView(){
        // Index 0 places the subclass view first in flRoot; BaseActivity overrides this method
        // without calling it.
        binding.flRoot.addView(refresh(),0);
    }

    protected abstract View refresh();

    @CallSuper
    protected void initView(Bundle savedInstanceState){}

    @CallSuper
    protected void initData() {}

    @CallSuper
    protected void initEvent() {}

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(this);
        // Applied again on every resume, not only once at creation.
        initStatusBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.onPause(this);
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {

        // Full-screen windows leave the status bar untouched.
        if (!isFullScreen()){
            StatusBarUtil.setTransparent(this, 0);
            StatusBarUtil.setColor(this,getResources().getColor(R.color.color_FFD52A),0);
        }
    }

    @Override
    public void showContentView() {
        binding.flRoot.setVisibility(View.VISIBLE);
        if (loadingDialog != null) {
            // Only hides the dialog, so showLoadingDialog can reuse the instance.
            loadingDialog.hide();
        }
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }

    protected boolean isFullScreen(){
        // Masks the window flags with FLAG_FULLSCREEN; the result equals the flag only when that
        // bit is set.
        return (getWindow().getAttributes().flags&
                WindowManager.LayoutParams.FLAG_FULLSCREEN)==
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        viewModel.detachView();
        // Disposes each Disposable collected through addDisposable; the list itself is not
        // cleared.
        for (Disposable disposable:disposables) disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Indeterminate and not cancelable; unlike in BaseFragment, it is shown regardless of
            // visibility state.
            loadingDialog = ProgressDialog.show(context, "", "数据加载中...", true, false);
        } else {
            loadingDialog.setMessage("数据加载中...");
            VdsAgent.showDialog(loadingDialog);;
        }
    }


    @Override
    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(context, "", text, true, false);
        } else {
            loadingDialog.setMessage(text);
            VdsAgent.showDialog(loadingDialog);;
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    /**
     * In order: show the toast, open the login screen, close other activities except login and
     * main, then post a LoginOutEvent on RxBus for subscribers.
     */
    protected void forceLogout(String tipMsg){
        showToast(tipMsg);
        ActivityJumper.startLoginActivity(this);
        ActivityStack.getInstance().finishAllExceptLoginAndMain();
        RxBus.getDefault().post(new LoginOutEvent());
    }

    @Override
    public void showToast(String text) {
        // Posted to the UI thread, so it may be called from background threads.
        runOnUiThread(() -> AppUtils.showToast(text));
    }

    @Override
    public void showToast(int resId) {
        runOnUiThread(() -> AppUtils.showToast(getStringRes(resId,context)));
    }

    public String getStringRes(int id, Context mContext) {
        // Resolves the string through the application context of the given context rather than
        // through this activity's resources.
        return mContext.getApplicationContext().getResources().getString(id);
    }

    protected void hideSoftInput(View v) {
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks to hide only when the input method manager reports it is active.
        if (manager.isActive()){
            manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public boolean isKeyboardShowing(View v) {
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        Resources res = v.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Treats the keyboard as open when the view's bottom lies more than 100dp below the
        // visible frame's bottom; at density 3.0 the threshold is 300px, so a gap of 800px returns
        // true and a gap of 120px returns false.
        return v.getBottom()-r.bottom > 100.0F * dm.density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed; with a focused view, it hides the
        // keyboard, clears the focus and returns the result of the hide call as the handled flag.
        if (getCurrentFocus() != null && !hideKeyboardDisabled) {
            boolean res = ((InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
            getCurrentFocus().clearFocus();
            return res;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN, before any child sees the event; KeyboardHelper decides from
        // the focused view and the touch whether to hide.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !hideKeyboardDisabled) {
            View currentFocusView=getCurrentFocus();
            KeyboardHelper helper=new KeyboardHelper(this);
            if (helper.shouldHideKeyboard(currentFocusView,ev))
                helper.hideKeyboard(currentFocusView.getWindowToken());
        }
        // The event always continues to normal dispatch, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

}
