/*
 * Shows a pageable car listing that can be refreshed by pulling down, extended by scrolling to the
 * bottom, and narrowed by sort, brand, car type, area and a separate filter screen.
 * CarSourceViewModel does the loading and answers through the CarSourceView callbacks here:
 * showGoods, appendGoods, onLoadFailed, showCarTypes and showUserOptions. The goodsList instance
 * is shared with the adapter, and collect and agent callbacks index into it by row position.
 * loadContentView must run before initView, because initPopups reads sortBinding. initEvent and
 * onTypeEvent dereference carTypePopupWindow and carTypeChooseView, which only showCarTypes
 * assigns, so that callback must already have run.
 */
package com.telvovan.yiqitou.fragment.CarSourceFragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.commlib.util.DensityUtil;
import com.telvovan.commlib.util.ScreenUtil;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.PopupSortListBinding;
import com.telvovan.yiqitou.databinding.FragmentCarSourceBinding;
import com.telvovan.yiqitou.activity.FilterActivity.FilterActivity;
import com.telvovan.yiqitou.adapter.RecommandListAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.model.AddressResultBean;
import com.telvovan.yiqitou.model.AgentListener;
import com.telvovan.yiqitou.model.AreaCodeBean;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.model.CollectSuccessEvent;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.model.event.BrandSelectedEvent;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.model.event.LoginSuccessEvent;
import com.telvovan.yiqitou.model.event.NewsIconEvent;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.model.event.TypeSelectedEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.Logger;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.StatisticsUtil;
import com.telvovan.yiqitou.util.StatusBarUtil;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;
import com.telvovan.yiqitou.view.brand.ChooseBrandView;
import com.telvovan.yiqitou.view.cartype.ChooseCarTypeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 所需要的功能：
 * 1.ViewModel
 * 2.下拉刷新、上拉加载
 * 3.选择品牌、车型、排序的弹出框
 * 4.查询结果列表
 * 5.点击事件（收藏、代理）
 */

public class CarSourceFragment extends BaseFragment implements CarSourceView, AgentListener, ClickListener, CollectListener, ChooseBrandView.OnResultListener, ChooseCarTypeView.ResultCallback{

    /**
     * Main layout binding; its handler variable is the view model, so taps in the layout reach
     * CarSourceViewModel directly.
     */
    private FragmentCarSourceBinding binding;
    /**
     * Binding for the sort pop-up content, inflated separately and bound to the same view model so
     * that the sort rows call into it.
     */
    private PopupSortListBinding sortBinding;
    private PopupWindow sortPopupWindow;
    // 品牌弹出框
    private PopupWindow brandPopupWindow;

    // 车型弹出框
    private PopupWindow carTypePopupWindow;
    /**
     * Fades the semi-transparent tvAlpha mask in when a pop-up opens; fillAfter keeps the final
     * opacity once the animation ends.
     */
    private AlphaAnimation showAnimation;
    /**
     * Fades the mask out on pop-up dismiss; its listener in initEvent sets the mask to GONE when
     * the fade ends.
     */
    private AlphaAnimation hideAnimation;

    /**
     * The same list instance is handed to the adapter in initData, so it is cleared and refilled
     * in place rather than replaced; replacing it would leave the adapter showing stale rows.
     */
    private List<CarGoodsVO> goodsList;

    private RecommandListAdapter goodsAdapter;

    private ChooseBrandView brandChooseView;
    private ChooseCarTypeView carTypeChooseView;

    private LinearLayout emptyView;

    /**
     * Request code that tells the ChooseAddressActivity result apart from the filter result in
     * onActivityResult.
     */
    private final int REQUEST_CODE_ADDRESS = 1001;

    /**
     * Request code for the FilterActivity result, handled in onActivityResult.
     */
    private final int REQUEST_CODE_FILTER = 1002;

    public static CarSourceFragment getInstance(){
        return new CarSourceFragment();
    }

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of this binding is returned as the fragment's content view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_car_source, null, false);
        sortBinding = DataBindingUtil.inflate(inflater, R.layout.popup_sort_list, null, false);
        // Must happen here because initPopups, run later from initView, wraps sortBinding's root
        // in the sort pop-up.
        sortBinding.setSortItem((CarSourceViewModel)mViewModel);
        binding.setHandler((CarSourceViewModel) mViewModel);
        View view = binding.getRoot();
        emptyView = (LinearLayout) view.findViewById(R.id.ll_empty);
        return view;
    }

    protected CarSourceViewModel newViewModel() {
        return new CarSourceViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The superclass runs first, so the title bar and context it sets up exist before the
        // pop-ups are built.
        super.initView(savedInstanceState);
        // 隐藏标题栏
        setTitleVisiable(false);
        // 初始化弹出框
        initPopups();
        // 初始化动画
        initAnimations();
        // 初始化首页欢迎界面
        if(TextUtils.isEmpty(PreferenceHelper.getInstance(getActivity()).getString("is_car_first"))) {
            binding.llGuide.setVisibility(View.VISIBLE);
            // Registering even an empty listener makes the guide overlay clickable, so taps on it
            // are consumed instead of reaching the list underneath.
            binding.llGuide.setOnClickListener(CarSourceFragment::onEmptyClick);
            binding.ivIKnow.setOnClickListener(this::onGuideClick);
        }

    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        showAnimation = new AlphaAnimation(0.0f,1.0f);
        showAnimation.setDuration(200);
        showAnimation.setFillAfter(true);

        hideAnimation = new AlphaAnimation(1.0f,0.0f);
        hideAnimation.setDuration(200);
        hideAnimation.setFillAfter(true);
    }

    /**
     * Builds the sort and brand pop-ups; the car type pop-up is built later in showCarTypes, once
     * the view model has delivered the type list.
     */
    private void initPopups() {
        // 初始化排序弹出框
        sortPopupWindow = new PopupWindow(sortBinding.getRoot(), ScreenUtil.getScreenSize().x, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopupWindow.setOutsideTouchable(true);
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable());

        // 初始化品牌控件和弹出框
        brandChooseView = new ChooseBrandView(mContext, this);
        brandChooseView.setClickListener(this);

        // The height fills the screen below the filter bar: screen height minus 85dp minus the
        // status bar. For example, a 1920px screen at density 3 with a 72px status bar gives 1920
        // − 255 − 72 = 1593px. The last argument makes the pop-up focusable.
        brandPopupWindow = new PopupWindow(brandChooseView, ScreenUtil.getScreenSize().x, ScreenUtil.getScreenSize().y - DensityUtil.dp2px(mContext, 85.0F) - StatusBarUtil.getStatusBarHeight(mContext), true);
        brandPopupWindow.setOutsideTouchable(true);
        brandPopupWindow.setBackgroundDrawable(new ColorDrawable());
        ((CarSourceViewModel)mViewModel).clearCarTypes();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here and not in the field declaration, so the adapter built next holds this
        // exact list.
        goodsList = new ArrayList<>();
        goodsAdapter = new RecommandListAdapter(mContext, goodsList, this, this);
        binding.lvCarSource.setAdapter(goodsAdapter);
        // 打开刷新
        binding.ptrFrame.autoRefresh();
        // 默认排序
        ((CarSourceViewModel)mViewModel).getQueryParam().setCarSort("0");
        requestGoods(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("onResume: " + getUserVisibleHint());
        // The statistic is recorded only when the fragment is both resumed and the visible page;
        // setUserVisibleHint covers the case where the page becomes visible without a resume.
        if(getContext() != null && getUserVisibleHint()){
            StatisticsUtil.onEvent(getContext(), StaEnum.BTN_CARSOURCE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logDebug("setUserVisibleHint: " + isVisibleToUser);
        // setUserVisibleHint can be called before the fragment is attached, so the null context
        // check keeps the statistic call from running without a context.
        if (isVisibleToUser && getContext() != null) {
            StatisticsUtil.onEvent(getContext(), StaEnum.BTN_CARSOURCE);
        }
    }

    /**
     * Clears all query parameters, resets the brand, type and area labels from the cleared
     * parameters, and puts the sort UI back to default. It does nothing before the view model
     * exists.
     */
    public void resetSearch() {
        if(mViewModel != null) {
            ((CarSourceViewModel) mViewModel).resetQueryParam();
            applyFilter(((CarSourceViewModel) mViewModel).getQueryParam());
            showSort("0");
        }
    }

    /**
     * 回到列表顶部并自动刷新
     */
    public void scrollToTopAndRefresh() {
        // A null binding means the view was never created, so the method does nothing at all.
        if(binding != null) {
            resetSearch();
            // 滚动到顶部后刷新
            binding.loadMoreContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                        View childAt = binding.lvCarSource.getChildAt(0);
                        if (childAt != null && childAt.getTop() == 0) {
                            refreshFromTop();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            // From row 10 or further down, the list jumps to the top at once instead of running a
            // long smooth scroll, then refreshes.
            if (binding.lvCarSource.getFirstVisiblePosition() >= 10) {
                binding.lvCarSource.setSelection(0);
                refreshFromTop();
            } else {
                View firstChild = binding.lvCarSource.getChildAt(0);
                // Already at the top, or the list is empty, so no scroll will happen and the
                // listener would never fire; refresh immediately.
                if (firstChild == null || firstChild.getTop() == 0) {
                    refreshFromTop();
                } else {
                    // 滚动到顶部
                    binding.lvCarSource.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Shows the pull-to-refresh header, reloads the first page, and detaches the scroll listener
     * so later scrolls do not refresh again.
     */
    private void refreshFromTop() {
        binding.ptrFrame.forceRefresh(true, 200);
        requestGoods(false);
        binding.loadMoreContainer.setOnScrollListener(null);
    }

    /**
     * 刷新车源
     */
    private void requestGoods(boolean isRefreshType) {
        // User options (the unread message state) are requested only when a user id is stored,
        // meaning someone is logged in; the goods list is requested in every case.
        if(!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            ((CarSourceViewModel)mViewModel).loadUserOptions();
        }
        ((CarSourceViewModel)mViewModel).refresh(isRefreshType);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((CarSourceViewModel)mViewModel).addDisposable(
                RxBus.getDefault().toFlowable(NewsIconEvent.class).subscribe(newsIconEvent -> {
                    // Events this fragment posted itself from showUserOptions are skipped, since
                    // the icon was already set there.
                    if(!CarSourceFragment.class.getSimpleName().equals(newsIconEvent.getFrom())) {
                        setNewsIcon(newsIconEvent.isHasNews() ? R.mipmap.icon_news_unread : R.mipmap.icon_news);
                    }
                })
        );

        // 登出时重置消息图标并刷新首页
        ((CarSourceViewModel)mViewModel).addDisposable(RxBus.getDefault().toFlowable(LoginOutEvent.class).subscribe(loginOutEvent -> {
            setNewsIcon(R.mipmap.icon_news);
            ((CarSourceViewModel)mViewModel).refresh(false);
        }));

        // 弹出框关闭时恢复排序、品牌、车型对应的图标
        sortPopupWindow.setOnDismissListener(() -> {
            // Each of the three dismiss listeners fades the mask out and turns the arrow on its
            // tab back down.
            binding.tvAlpha.startAnimation(hideAnimation);
            setDrawableRight(binding.tvSort, R.mipmap.ic_down);
        });
        brandPopupWindow.setOnDismissListener(() -> {
            binding.tvAlpha.startAnimation(hideAnimation);
            setDrawableRight(binding.tvBrand, R.mipmap.ic_down);
        });
        carTypePopupWindow.setOnDismissListener(() -> {
            binding.tvAlpha.startAnimation(hideAnimation);
            setDrawableRight(binding.tvCarType, R.mipmap.ic_down);
        });

       // 滑动刷新
        binding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.lvCarSource, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A user pull refreshes the first page with a refresh type of false, as do the
                // other refresh paths, unlike initData, which passes true.
                requestGoods(false);
            }
        });

        // 滑动加载
        binding.loadMoreContainer.setLoadMoreHandler((loadMoreContainer) -> ((CarSourceViewModel)mViewModel).loadNextPage());
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The mask is hidden only after the fade ends; hiding it at dismiss time would
                // skip the fade.
                binding.tvAlpha.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ((CarSourceViewModel)mViewModel).addDisposable(RxBus.getDefault().toFlowable(RefreshHomeDataEvent.class).subscribe(refreshHomeDataEvent -> {
            JSONArray array = refreshHomeDataEvent.getArray();
            // Refreshes when no array is sent, or when the array's JSON text contains the
            // character 1 anywhere: [3,1] triggers a refresh, while [2,3] does not.
            if(array == null || array.toString().contains("1")){
                ((CarSourceViewModel)mViewModel).refresh(false);
            }
        }));

        // 登录成功之后请求数据
        ((CarSourceViewModel)mViewModel).addDisposable(RxBus.getDefault().toFlowable(LoginSuccessEvent.class).subscribe(loginSuccessEvent -> {
            // After login the user options and the list are both reloaded, since requestGoods now
            // finds a stored user id.
            requestGoods(false);
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the current filters stay as
        // they were.
        if(resultCode == Activity.RESULT_OK && data != null) {
            switch(requestCode) {
                case REQUEST_CODE_ADDRESS:
                    AddressResultBean resultBean = (AddressResultBean) data.getSerializableExtra("address_result_bean");
                    // When an area code or a parent area code is present, the list is filtered by
                    // the pair directly; when both are empty, an area menu is requested by name,
                    // and showAreaMenu later applies its codes.
                    if(!TextUtils.isEmpty(resultBean.getAreaCode())) {
                        ((CarSourceViewModel)mViewModel).filterByArea(resultBean.getParentAreaCode(), resultBean.getAreaCode());
                    } else if(!TextUtils.isEmpty(resultBean.getParentAreaCode())){
                        ((CarSourceViewModel)mViewModel).filterByArea(resultBean.getParentAreaCode(), resultBean.getAreaCode());
                    } else {
                        AreaCodeBean areaCodeBean = new AreaCodeBean(String.valueOf(2), resultBean.getAreaName());
                        ((CarSourceViewModel)mViewModel).loadAreaMenu(areaCodeBean);
                    }

                    // The area label prefers the area name, then the parent name, then "全国". The
                    // label text is then stored in the view model, so its area name always matches
                    // what is on screen.
                    if(!TextUtils.isEmpty(resultBean.getAreaName())) {
                        binding.tvCount.setText(resultBean.getAreaName());
                    } else if (!TextUtils.isEmpty(resultBean.getParentAreaName())) {
                        binding.tvCount.setText(resultBean.getParentAreaName());
                    } else {
                        binding.tvCount.setText("全国");
                    }

                    ((CarSourceViewModel)mViewModel).setAreaName(binding.tvCount.getText().toString());
                    break;
                case REQUEST_CODE_FILTER:
                    // The filter screen returns a whole query object, which replaces the view
                    // model's parameters before the labels are redrawn from it.
                    CarGoodsQueryParam carSourceParam = (CarGoodsQueryParam) data.getSerializableExtra("filter");
                    ((CarSourceViewModel)mViewModel).setQueryParam(carSourceParam);
                    applyFilter(carSourceParam);
                    // When the filter screen was reset, the sort tab also goes back to its default
                    // look.
                    if(carSourceParam.isReset) {
                        showSort("0");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Redraws the tab labels from a query object, falling back to the placeholders "品牌" and "类型".
     * highlightSelected compares against those same strings to decide between grey and bold. An
     * empty area name leaves the area label unchanged.
     */
    private void applyFilter(CarGoodsQueryParam carSourceParam) {
        if(!TextUtils.isEmpty(carSourceParam.getBrandName())) {
            binding.tvBrand.setText(carSourceParam.getBrandName());
        } else {
            binding.tvBrand.setText("品牌");
        }
        highlightSelected("品牌", binding.tvBrand);
        if(!TextUtils.isEmpty(carSourceParam.getAreaName())) {
            binding.tvCount.setText(carSourceParam.getAreaName());
        }

        if(!TextUtils.isEmpty(carSourceParam.getTypeName())) {
            binding.tvCarType.setText(carSourceParam.getTypeName());
        } else {
            binding.tvCarType.setText("类型");
        }
        highlightSelected("类型", binding.tvCarType);
    }

    @Override
    public void openOptions() {
        // The address result comes back in onActivityResult under REQUEST_CODE_ADDRESS.
        Intent intent = new Intent(mContext, ChooseAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    public void showGoods(List<CarGoodsVO> goodsList) {
        // A null list clears the rows but still shows the list view rather than the empty view;
        // only a non-null empty list switches to the empty view.
        this.goodsList.clear();
        if(goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
        binding.ptrFrame.refreshComplete();
        // The first flag marks the result as empty; the second is true only when a full page
        // arrived, meaning more may follow. With a page size of 20, 20 rows keep loading more and
        // 7 rows stop it.
        binding.loadMoreContainer.loadMoreFinish(this.goodsList.size() == 0, this.goodsList.size() == ((CarSourceViewModel) mViewModel).getPageSize());

        if(goodsList != null && goodsList.size() == 0) {
            binding.lvCarSource.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.lvCarSource.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void openBrandPicker() {
        // Despite its name, this opens the sort pop-up below the divider, and only when it is not
        // already open.
        if(sortPopupWindow != null && !sortPopupWindow.isShowing()) {
            VdsAgent.showAsDropDown(sortPopupWindow, binding.flDivide);
            showPopupMask();
            setDrawableRight(binding.tvSort, R.mipmap.ic_up);
        }
    }

    private void showPopupMask() {
        binding.tvAlpha.setVisibility(View.VISIBLE);
        binding.tvAlpha.startAnimation(showAnimation);
    }

    /**
     * 根据类型显示排序
     * @param sortType 0--默认，1--价格从低到高，2--价格从高到低，3--里程最少，4--小时数最少
     */
    @Override
    public void showSort(String sortType) {
        // Picking a sort closes the pop-up first; the dismiss listener then fades the mask and
        // resets the tab arrow.
        if(sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
        }

        // All five rows are reset before one is checked, so only the chosen row keeps a check
        // mark.
        resetTextStyle(sortBinding.sortOptionThreeText);
        resetTextStyle(sortBinding.sortOptionOneText);
        resetTextStyle(sortBinding.sortOptionTwoText);
        resetTextStyle(sortBinding.sortOptionFiveText);
        resetTextStyle(sortBinding.sortOptionFourText);

        // Row mapping: "0" checks option three, "1" option one, "2" option two, "3" option five,
        // and "4" option four. Any other value leaves every row unchecked and the tab text
        // unchanged.
        switch (sortType) {
            case "0":
                setDrawableRight(sortBinding.sortOptionThreeText, R.mipmap.ic_check);
                binding.tvSort.setText("排序");
                // 恢复原样
                setTextStyle(binding.tvSort, getResources().getColor(R.color._999999), Typeface.DEFAULT);
                setTextStyle(sortBinding.sortOptionThreeText, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                break;
            case "1":
                setDrawableRight(sortBinding.sortOptionOneText, R.mipmap.ic_check);
                binding.tvSort.setText("价格从低到高");
                // 高亮显示
                setTextStyle(binding.tvSort, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                setTextStyle(sortBinding.sortOptionOneText, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                break;
            case "2":
                setDrawableRight(sortBinding.sortOptionTwoText, R.mipmap.ic_check);
                binding.tvSort.setText("价格从高到低");
                setTextStyle(binding.tvSort, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                setTextStyle(sortBinding.sortOptionTwoText, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                break;
            case "3":
                setDrawableRight(sortBinding.sortOptionFiveText, R.mipmap.ic_check);
                binding.tvSort.setText("里程最少");
                setTextStyle(binding.tvSort, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                setTextStyle(sortBinding.sortOptionFiveText, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                break;
            case "4":
                setDrawableRight(sortBinding.sortOptionFourText, R.mipmap.ic_check);
                binding.tvSort.setText("小时数最少");
                setTextStyle(binding.tvSort, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                setTextStyle(sortBinding.sortOptionFourText, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
                break;
            default:break;
        }
    }

    /**
     * Removes the check mark and sets the row to the plain, unselected color and weight.
     */
    private void resetTextStyle(TextView sortOptionText) {
        sortOptionText.setCompoundDrawables(null, null, null, null);
        setTextStyle(sortOptionText, getResources().getColor(R.color._666666), Typeface.DEFAULT);
    }

    public void setDrawableRight(TextView textView, int resId) {
        Drawable drawableRight = getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first;
        // otherwise the icon has zero size and does not show.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }

    private void setTextStyle(TextView textView, int color, Typeface textStyle) {
        textView.setTextColor(color);
        textView.setTypeface(textStyle);
    }

    @Override
    public void openCarTypePicker() {
        // Despite its name, this opens the brand pop-up and turns the brand arrow up; it does not
        // start the mask fade-in.
        if(brandPopupWindow != null) {
            VdsAgent.showAsDropDown(brandPopupWindow, binding.flDivide);
            setDrawableRight(binding.tvBrand, R.mipmap.ic_up);
        }
    }



    @Override
    public void onLoadFailed() {
        // Ends both the loading-more and pull-to-refresh indicators, and marks that no further
        // pages will be loaded.
        binding.loadMoreContainer.loadMoreFinish(true, false);
        binding.ptrFrame.refreshComplete();
    }

    @Override
    public void appendGoods(List<CarGoodsVO> goodsList) {
        // The page-size comparison uses only the new page, so a short page stops further loading.
        binding.loadMoreContainer.loadMoreFinish(goodsList.size() == 0, goodsList.size() == ((CarSourceViewModel) mViewModel).getPageSize());
        // New rows are added after the existing ones; positions already in the list keep their
        // indexes for the collect and agent callbacks.
        this.goodsList.addAll(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void openProvincePicker() {

    }

    @Override
    public void showCarTypes(ArrayList<CarTypeBean> goodsTypeList) {
        // Each call builds a new view and pop-up, replacing the previous ones along with any
        // selection state they held.
        carTypeChooseView = new ChooseCarTypeView(getContext(), goodsTypeList, "2", this);
        // A row tap only moves the selection inside the view; the chosen type arrives later
        // through onResult(CarTypeResultBean).
        carTypeChooseView.setClickListener(position -> {
            carTypeChooseView.selectBrand(position);
        });
        carTypeChooseView.sethotClickListener(null);
        // Same height rule as the brand pop-up: the screen height minus 85dp minus the status bar
        // height.
        carTypePopupWindow = new PopupWindow(carTypeChooseView, ScreenUtil.getScreenSize().x, ScreenUtil.getScreenSize().y - DensityUtil.dp2px(mContext, 85.0F) - StatusBarUtil.getStatusBarHeight(mContext), true);
        carTypePopupWindow.setOutsideTouchable(true);
        carTypePopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void openAreaPicker() {
        // Despite its name, this opens the car type pop-up, and only once showCarTypes has built
        // it.
        if(carTypePopupWindow != null) {
            VdsAgent.showAsDropDown(carTypePopupWindow, binding.flDivide);
            setDrawableRight(binding.tvCarType, R.mipmap.ic_up);
            showPopupMask();
        }
    }



    @Override
    public void onUncollectSuccess(int position) {
        // This callback marks the row as collected and broadcasts CollectSuccessEvent so that
        // other screens can update.
        showToast("收藏成功");
        goodsList.get(position).setCollectRecord(true);
        RxBus.getDefault().post(new CollectSuccessEvent());
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectFailure(int position) {

    }

    @Override
    public void onCollectSuccess(int position) {
        // This callback marks the row as not collected; no event is posted in this direction.
        showToast("取消收藏成功");
        goodsList.get(position).setCollectRecord(false);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectFailure(int position) {

    }

    @Override
    public void onUnagentSuccess(int position) {
        // Marks the row as agented and redraws the list.
        showToast("代理成功");
        goodsList.get(position).setAgentRecord(true);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnagentFailure(int position) {

    }

    @Override
    public void onAgentSuccess(int position) {
        // Clears the agent mark on the row and redraws the list.
        showToast("取消代理成功");
        goodsList.get(position).setAgentRecord(false);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void openFilterPanel() {
        Intent intent = new Intent(mContext, FilterActivity.class);
        // The current query goes to the filter screen under "car_source"; the edited one comes
        // back under "filter".
        intent.putExtra("car_source", ((CarSourceViewModel)mViewModel).getQueryParam());
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @Override
    public void showAreaMenu(AreaCodeMenu areaCode) {
        ((CarSourceViewModel)mViewModel).filterByArea(areaCode.getParentCode(), areaCode.getAreaCode());
    }

    @Override
    public void onOptionsFailed() {
    }

    @Override
    public void showUserOptions(MyOptionsVO myOptionsVO) {
        // The posted event carries this class's simple name, so this fragment's own NewsIconEvent
        // subscriber skips it.
        RxBus.getDefault().post(new NewsIconEvent(myOptionsVO.isHasNewMessage(), CarSourceFragment.class.getSimpleName()));
        // 如果存在未读消息显示未读图标
        if(myOptionsVO.isHasNewMessage()) {
            setNewsIcon(R.mipmap.icon_news_unread);
        } else {
            setNewsIcon(R.mipmap.icon_news);
        }
    }

    private void setNewsIcon(int icon_news_id) {
        Drawable drawableRight = getResources().getDrawable(icon_news_id);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // The icon sits above the text of tvSortHint, not to its right.
        binding.tvSortHint.setCompoundDrawables(null, drawableRight, null, null);
    }

    @Override
    public void onAgentFailure(int position) {

    }

    @Override
    public void onResult(BrandResultBean brandResultBean) {
        // A null result means the user closed the picker without choosing, so the filters stay
        // unchanged.
        if(brandResultBean == null) {
            brandPopupWindow.dismiss();
        } else {
            if(!TextUtils.isEmpty(brandResultBean.getXinghaoGoodsCode())) {
                // A result with a code below brand level is shown as brand and sub-item together,
                // for example "A-B".
                binding.tvBrand.setText(brandResultBean.getBrandGoodsName() + "-" + brandResultBean.getXinghaoGoodsName());
            } else if(!TextUtils.isEmpty(brandResultBean.getBrandGoodsCode())){
                binding.tvBrand.setText(brandResultBean.getBrandGoodsName());
            } else {
                binding.tvBrand.setText("品牌");
            }
            ((CarSourceViewModel)mViewModel).setBrandName("品牌".equals(binding.tvBrand.getText().toString()) ? "" : binding.tvBrand.getText().toString());
            brandPopupWindow.dismiss();
            highlightSelected("品牌", binding.tvBrand);
            ((CarSourceViewModel)mViewModel).filterByBrand(brandResultBean.getBrandGoodsCode(), brandResultBean.getXinghaoGoodsCode());
        }
    }

    static final void onEmptyClick(View v) {}

    /**
     * Stores a non-empty value under "is_car_first", so initView does not show the guide again.
     */
    final void onGuideClick(View v) {
        PreferenceHelper.getInstance(getActivity()).putString("is_car_first","use");
        binding.llGuide.setVisibility(View.GONE);
    }

    @Override
    public void onCollectClick(int position) {
        ((CarSourceViewModel)mViewModel).onCollectClick(goodsList.get(position), position);
    }

    @Override
    public void onAgentClick(int position) {
        ((CarSourceViewModel)mViewModel).onAgentClick(goodsList.get(position), position);
    }

    @Override
    public void click(int position) {
        // Forwards row clicks from the brand view, registered in initPopups, back to that view to
        // confirm the brand.
        brandChooseView.confirmBrand(position);
    }

    @Override
    public void onResult(CarTypeResultBean carTypeResultBean) {
        // The pop-up closes even when the result is null; the filters change only for a non-null
        // result.
        carTypePopupWindow.dismiss();
        if(carTypeResultBean != null) {
            // The sub-item name is used when present, then the top-level name; it stays null when
            // both are empty, and the label then shows "类型".
            String typeName = null;
            if(!TextUtils.isEmpty(carTypeResultBean.getXinghaoGoodsName())) {
                typeName = carTypeResultBean.getXinghaoGoodsName();
            } else if(!TextUtils.isEmpty(carTypeResultBean.getBrandGoodsName())) {
                typeName = carTypeResultBean.getBrandGoodsName();
            }

            binding.tvCarType.setText(TextUtils.isEmpty(typeName) ? "类型" : typeName);
            highlightSelected("类型", binding.tvCarType);
            ((CarSourceViewModel)mViewModel).filterByCarType(carTypeResultBean, typeName);
        }
    }

    /**
     * 当tv的文字与默认文字一致时显示为未选中样式，否则高亮
     */
    private void highlightSelected(String selectedString, TextView textView) {
        // Text equal to the placeholder is drawn grey and regular, and any chosen value dark and
        // bold.
        if(selectedString.equals(textView.getText().toString())) {
            setTextStyle(textView, getResources().getColor(R.color._999999), Typeface.DEFAULT);
        } else {
            setTextStyle(textView, getResources().getColor(R.color._333333), Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Applies a brand chosen on another screen: null resets every filter, and otherwise the other
     * filters are cleared and only this brand is applied.
     */
    public void onBrandEvent(BrandSelectedEvent brandSelectedEvent) {
        if(mViewModel == null){
            return;
        }

        if(brandSelectedEvent == null) {
            // 重置所有搜索
            resetSearch();
        } else {
            // 首先将原有的选项重置
            ((CarSourceViewModel)mViewModel).resetQueryParam();

            BrandResultBean brandResultBean = new BrandResultBean();
            // The event's brand name is used as both the code and the name; the level below is set
            // to BAND_CODE_ALL.
            brandResultBean.setBrandGoodsCode(brandSelectedEvent.getBrandName());
            brandResultBean.setBrandGoodsName(brandSelectedEvent.getBrandName());
            brandResultBean.setXinghaoGoodsCode(BrandResultBean.BAND_CODE_ALL);
            brandResultBean.setXinghaoGoodsName(BrandResultBean.BAND_CODE_ALL);
            // 直接跳过选中品牌的过程
            brandChooseView.resultListener.onResult(brandResultBean);
            // Labels are redrawn from the query parameters after the listener call, and the sort
            // tab returns to its default.
            applyFilter(((CarSourceViewModel)mViewModel).getQueryParam());
            showSort("0");
        }

    }

    /**
     * Applies a car type chosen on another screen: null resets every filter, and otherwise the
     * other filters are cleared first.
     */
    public void onTypeEvent(TypeSelectedEvent typeSelectedEvent) {
        if(mViewModel == null){
            return;
        }

        if(typeSelectedEvent == null) {
            // 重置所有搜索
            resetSearch();
        } else {
            // 首先将原有的选项重置
            ((CarSourceViewModel)mViewModel).resetQueryParam();

            CarTypeResultBean carTypeResultBean = new CarTypeResultBean();
            carTypeResultBean.setBrandGoodsCode(typeSelectedEvent.getFirstClassCode());
            carTypeResultBean.setBrandGoodsName(typeSelectedEvent.typeName);
            // Without a second-level code, both the code and the name fall back to BAND_CODE_ALL;
            // with one, the event's typeName becomes the name.
            carTypeResultBean.setXinghaoGoodsCode(TextUtils.isEmpty(typeSelectedEvent.secondClassCode) ? CarTypeResultBean.BAND_CODE_ALL : typeSelectedEvent.secondClassCode);
            carTypeResultBean.setXinghaoGoodsName(TextUtils.isEmpty(typeSelectedEvent.secondClassCode) ? CarTypeResultBean.BAND_CODE_ALL : typeSelectedEvent.typeName);
            // Requires showCarTypes to have built carTypeChooseView already; the bean goes to the
            // view's callback as if the user had picked it.
            carTypeChooseView.getCallBack().onResult(carTypeResultBean);
            applyFilter(((CarSourceViewModel)mViewModel).getQueryParam());
            showSort("0");
        }


    }
}
