/*
 * Adds a shared title bar and a lazily inflated empty-state view on top of FundamentalActivity's
 * setup. During FundamentalActivity.onCreate, initContentView nests the activity_base layout
 * inside flRoot and puts the subclass's refresh() view in its contentFrame, so binding2 exists
 * before initView and initEvent use it. The empty view is a ViewStub: setEmptyViewData only stores
 * an image and two texts, and showEmptyView applies them, inflating the stub on first use.
 * initEvent wires the back image so a tap finishes the activity, and the remaining setters write
 * straight to title bar views.
 */
package com.telvovan.yiqitou.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.base.IBaseView;
import com.telvovan.commlib.databinding.ActivityBaseBinding;
import com.telvovan.yiqitou.R;

public abstract class BaseActivity<P extends BaseViewModel> extends FundamentalActivity<P> implements IBaseView {
    protected ActivityBaseBinding binding2;
    private View emptyView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private int emptyImageResId;
    private String emptyText;
    private TextView emptyBottomTextView;
    private String emptyBottomText;

    @Override
    protected void initContentView() {
        // Inflated with no parent and attached to flRoot below. This replaces the superclass body
        // without calling it, so refresh() runs only here and its view lands in contentFrame
        // rather than in flRoot.
        binding2 = DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
        binding2.setLeftVisible(false);
        binding2.setTitleBarVisible(true);
        binding.flRoot.addView(binding2.getRoot());
        // Index 0 puts the subclass content first in contentFrame, behind any children the layout
        // already declares there.
        binding2.contentFrame.addView(refresh(), 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be registered before the first showEmptyView, because this listener is what fills
        // emptyView and its child views, which the else branch of showEmptyView and hideEmptyView
        // rely on.
        binding2.emptyStub.setOnInflateListener((viewGroup, view) -> {
            emptyView = view;
            emptyImageView = emptyView.findViewById(R.id.iv_base_empty);
            emptyTextView = emptyView.findViewById(R.id.tv_base_empty);
            emptyBottomTextView = emptyView.findViewById(R.id.tv_bottom_empty);
            // Binds the stored data right after the first inflation, since the inflate branch of
            // showEmptyView does not call finishView itself.
            finishView();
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
        // Values are only stored and reach the screen on the next showEmptyView; until set, the
        // image id is 0 and both texts are null.
        emptyImageResId = pic;
        emptyText = tv;
        emptyBottomText = bTv;
    }

    private void finishView() {
        emptyImageView.setImageResource(emptyImageResId);
        emptyTextView.setText(emptyText);
        emptyBottomTextView.setText(emptyBottomText);
    }

    protected void showEmptyView(){
        // The first call inflates the stub, which fires the listener from initView; later calls
        // rebind the current data and make the existing view visible again.
        if (!binding2.emptyStub.isInflated()){
            binding2.emptyStub.getViewStub().inflate();
        }else {
            finishView();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView(){
        // Before the stub is inflated there is nothing to hide, so this does nothing.
        if (emptyView!=null) emptyView.setVisibility(View.GONE);
    }

    protected void toggleEmptyView(boolean isShow){
        if (isShow){
            showEmptyView();
        }else {
            hideEmptyView();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding2.backImage.setOnClickListener(new ActivityBackClickListener(this));
    }

    /**
     * Called by ActivityBackClickListener; final, so subclasses cannot override it.
     */
    final void onBackClick(View v) {
        finish();
    }

    protected void setTitleVisible(boolean visible) {
        binding2.setTitleBarVisible(visible);
    }

    /**
     * Toggles the binding's leftVisible variable, the same one initContentView sets to false.
     */
    protected void setRightVisible(boolean visible) {
        binding2.setLeftVisible(visible);
    }

    protected void setLeftVisible(boolean visible) {
        binding2.backImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setRightName(String titleName) {
        binding2.titleText.setText(titleName);
    }

    protected void setTitleName(String titleName) {
        // Writes to leftText, the same view whose color setTitleColor changes.
        binding2.leftText.setText(titleName);
    }

    public void setTitleColor(int color) {
        binding2.leftText.setTextColor(getResources().getColor(color));
    }

    protected void setRightBackground(int color) {
        binding2.titleBar.setBackgroundColor(getResources().getColor(color));
    }

    protected void setLeftImageResource(int resId) {
        binding2.backImage.setImageResource(resId);
    }
}
