/*
 * Provides fragments with a view model, a title bar, an empty-state view and a loading dialog.
 * onCreate takes the host activity as context, creates the view model and attaches this fragment;
 * onCreateView wraps the subclass's loadContentView result in the fragment_base layout;
 * onActivityCreated then runs initView, initData and initEvent in that order. The empty view is a
 * ViewStub whose data the setters store and showEmptyView applies. Loading dialogs appear only
 * after setUserVisibleHint(true) has been received, and onDestroy dismisses the dialog and
 * detaches the view model.
 */
package com.telvovan.yiqitou.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.stats.agent.StatsAgent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.commlib.databinding.FragmentBaseBinding;
import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.util.ClipboardUtils;

public abstract class BaseFragment<P extends BaseViewModel> extends RxDialogFragment implements IBaseView {

    static String GROWINGIONAME = "com/telvovan/yiqitou/base/BaseFragment";

    protected Context mContext;
    protected FragmentActivity mActivity;
    /**
     * Set only through setUserVisibleHint; it stays false otherwise, which makes both
     * showLoadingDialog variants do nothing.
     */
    private boolean isVisibleToUser;
    /**
     * Created by the first showLoadingDialog and reused after that; dismissed and cleared in
     * onDestroy.
     */
    protected ProgressDialog loadingDialog;
    protected P mViewModel;

    private View mEmpty;
    private ImageView mEmptyImg;
    private TextView mEmptyTv;
    private int mEmptyImgResId;
    private String mEmptyStr;
    private TextView mEmptyTvBottom;
    private String mEmptyBottomStr;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so baseBinding and the content view already exist when the
        // three hooks run in this order.
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData();
        initEvent();
    }

    private FragmentBaseBinding baseBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Inflated with no parent; the returned root is attached by the fragment framework.
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, null, false);
        // Starts with titleVisible false and contentVisible true; setRightVisiable and
        // setTitleVisiable change these two variables.
        baseBinding.setTitleVisible(false);
        baseBinding.setContentVisible(true);
        View contentView = loadContentView(inflater, container, savedInstanceState);
        baseBinding.contentFrame.addView(contentView);
        return baseBinding.getRoot();
    }

    protected abstract View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @CallSuper
    protected void initEvent(){
        // Overrides must call super, or the back image gets no click handler.
        baseBinding.backImage.setOnClickListener(new FragmentBackClickListener(this));
    }

    final void onBackClick(View v) {
        // Delegates to the host activity's back handling instead of closing the fragment directly;
        // mActivity is set in onCreate.
        mActivity.onBackPressed();
    }

    protected void initData() {
    }

    @CallSuper
    protected void initView(Bundle savedInstanceState) {
        // Registers the stub listener here so it is in place before any showEmptyView a subclass
        // makes from initData or later.
        initEmptyViewStub();
    }


    protected abstract P createViewModel();

    private void initEmptyViewStub(){
            // Captures the inflated view and its three children, then binds the stored data once,
            // since the inflate branch of showEmptyView does not bind it.
            baseBinding.emptyStub.setOnInflateListener((viewStub, view) -> {
                mEmpty=view;
                mEmptyImg=mEmpty.findViewById(R.id.iv_base_empty);
                mEmptyTv=mEmpty.findViewById(R.id.tv_base_empty);
                mEmptyTvBottom=mEmpty.findViewById(R.id.tv_bottom_empty);
                setDataToView();
            });


    }

    /**
     * Empty数据源
     *
     * @param pic  显示图片id
     * @param tv   显示中间文字
     * @param bTv  显示底部文字
     */
    protected void setEmptyViewData(int pic, String tv, String bTv){
        // Only stores the values, which setDataToView applies on the next showEmptyView; the three
        // single-field setters below do the same for one value each.
        mEmptyImgResId = pic;
        mEmptyStr = tv;
        mEmptyBottomStr = bTv;
    }

    protected void setEmptyImgResId(int resId){
        mEmptyImgResId = resId;
    }

    protected void setEmptyStr(String str){
        mEmptyStr = str;
    }

    protected void setEmptyBottomStr(String bottomStr){
        mEmptyBottomStr = bottomStr;
    }

    private void setDataToView() {
        mEmptyImg.setImageResource(mEmptyImgResId);
        mEmptyTv.setText(mEmptyStr);
        mEmptyTvBottom.setText(mEmptyBottomStr);
    }

    protected void showEmptyView(){
        // The first call inflates the stub and the listener binds the data; later calls rebind the
        // current values and make the view visible again after hideEmptyView.
        if (!baseBinding.emptyStub.isInflated()){
            baseBinding.emptyStub.getViewStub().inflate();
        }else {
            setDataToView();
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView(){
        // Does nothing until the stub has been inflated.
        if (mEmpty!=null) mEmpty.setVisibility(View.GONE);
    }

    protected void isShowEmptyView(boolean isShow){
        if (isShow){
            showEmptyView();
        }else {
            hideEmptyView();
        }
    }

    @Override
    public void showContentView() {
        // Dismisses the dialog here, whereas hideLoadingDialog only hides it.
        baseBinding.contentFrame.setVisibility(View.VISIBLE);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }


    protected void setTitleVisiable(boolean isVisiable) {
        // Toggles the binding's contentVisible variable, set to true in onCreateView.
        baseBinding.setContentVisible(isVisiable);
    }

    protected void setRightVisiable(boolean isVisiable) {
        // Toggles the binding's titleVisible variable, set to false in onCreateView.
        baseBinding.setTitleVisible(isVisiable);
    }

    protected void setTitleName(String titleName) {
        baseBinding.titleText.setText(titleName);
    }

    protected void setRightName(String rightName) {
        baseBinding.leftText.setText(rightName);
    }

    protected void setRightColor(int rightColor) {
        baseBinding.leftText.setTextColor(getResources().getColor(rightColor));
    }


    protected void setLeftImageResource(int resId){
        baseBinding.backImage.setImageResource(resId);
    }

    protected void setTitleBackground(int color) {
        baseBinding.titleBar.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public FragmentActivity getContext() {
        // Returns the activity captured in onCreate, so it is null before onCreate runs.
        return mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPause(mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the same host activity.
        mContext = getActivity();
        mActivity = getActivity();
        mViewModel = createViewModel();
        // Paired with detachView in onDestroy.
        mViewModel.attachView(this);
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing unless setUserVisibleHint(true) has been received.
        if (isVisibleToUser) {
            if (loadingDialog == null) {
                // Indeterminate and not cancelable, so the user cannot dismiss it with the back
                // key.
                loadingDialog = ProgressDialog.show(mContext, "", "数据加载中...", true, false);
            } else {
                // Reuses the existing dialog, updating its message before showing it again.
                loadingDialog.setMessage("数据加载中...");
                VdsAgent.showDialog(loadingDialog);;
            }
        }
    }

    @Override
    public void showLoadingDialog(String text) {
        if (isVisibleToUser) {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.show(mContext, "", text, true, false);
            } else {
                loadingDialog.setMessage(text);
                VdsAgent.showDialog(loadingDialog);;
            }
        }
    }

    @Override
    public void showToast(int resId) {
        // Posted to the UI thread so callers may run on a background thread; the text is resolved
        // through ClipboardUtils.getString with mContext.
        mActivity.runOnUiThread(() -> AppUtils.showToast(ClipboardUtils.getString(resId,mContext)));
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // hide keeps the instance, so the next showLoadingDialog can reuse it.
            loadingDialog.hide();
        }
    }

    @Override
    public void showToast(String text) {
        mActivity.runOnUiThread(() -> AppUtils.showToast(text));

    }

    /**
     * Sets the host window's alpha; for example 0.5f makes the whole window half transparent and
     * 1f makes it fully opaque again.
     */
    public void backAlpha(float p) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = p;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Dismissed and cleared before the view model is detached and super.onDestroy runs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        mViewModel.detachView();
        super.onDestroy();
    }

}
