/*
 * Runs the home screen: a pull-to-refresh list of recommended cars whose header holds a banner
 * area, a service grid, collection counters and brand and type shortcuts. refreshHomeData asks a
 * HomeViewModel for banners, cars, services, statistics and, when a user id is stored, the user's
 * options. The HomeView callbacks receive those results, fill lists shared with the adapters and
 * close the refresh spinner. Shortcut taps and chooser results become BrandSelectedEvent or
 * TypeSelectedEvent posts on RxBus. RxBus events for login, logout, collection and refresh
 * requests trigger reloads.
 */
package com.telvovan.yiqitou.fragment.HomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.FinancialServiceAdapter;
import com.telvovan.yiqitou.adapter.RecommandListAdapter;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentHomeBinding;
import com.telvovan.yiqitou.databinding.HomeHeadBinding;
import com.telvovan.yiqitou.model.AgentListener;
import com.telvovan.yiqitou.model.BannerBean;
import com.telvovan.yiqitou.model.BrandResultBean;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.model.CollectSuccessEvent;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.model.HomeStatisticsVO;
import com.telvovan.yiqitou.model.MyOptionsVO;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.model.event.BrandSelectedEvent;
import com.telvovan.yiqitou.model.event.LoginOutEvent;
import com.telvovan.yiqitou.model.event.LoginSuccessEvent;
import com.telvovan.yiqitou.model.event.NewsIconEvent;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.model.event.TypeSelectedEvent;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.StatisticsUtil;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.brand.ChooseHotBrandActivity;
import com.telvovan.yiqitou.view.cartype.ChooseTypeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeView, AgentListener,ClickListener, CollectListener {
    /**
     * Compile-time constant (final with an initializer), which is what lets it serve as a case
     * label in onActivityResult; typeRequestCode below follows the same rule and must stay
     * distinct from it.
     */
    private final int brandRequestCode = 1111;
    private final int typeRequestCode = 1112;
    private FragmentHomeBinding binding;
    private HomeHeadBinding headBinding;
    /**
     * initData assigns an empty list, and showBanners replaces it with each non-null list it gets;
     * onResume and onPause read its size, so it must be set before either runs.
     */
    private List<BannerBean> banners;
    /**
     * The same list instance is handed to carAdapter, so updates clear and refill it rather than
     * reassign it; positions given to the collect and agent callbacks index into it.
     */
    private List<CarGoodsVO> carGoods;
    /**
     * Shared with gridAdapter in the same way; click(position) indexes into it.
     */
    private List<FinancialServiceVO> financialServices;
    private RecommandListAdapter carAdapter;
    private FinancialServiceAdapter gridAdapter;
    /**
     * Disposed in onDestroy together with the three on the next line; these RxBus subscriptions
     * are not tied to the view model or to bindToLifecycle.
     */
    private Disposable loginSuccessDisposable;
    private Disposable loginOutDisposable, refreshDisposable,collectDisposable;

    @Override
    protected BaseViewModel createViewModel() {
        return createHomeViewModel();
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached here; the head layout is inflated
        // separately because initView adds it as the list header.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
        headBinding = DataBindingUtil.inflate(inflater, R.layout.view_home_head, null, false);
        // The cast requires createViewModel to yield a HomeViewModel, which holds as long as
        // createHomeViewModel is what supplies it.
        binding.setData((HomeViewModel) mViewModel);
        return binding.getRoot();
    }

    /**
     * Overridable factory behind createViewModel, so a subclass can supply a different
     * HomeViewModel.
     */
    protected HomeViewModel createHomeViewModel() {
        return new HomeViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        // ListView on older Android versions refuses addHeaderView after setAdapter, so this must
        // stay ahead of the setAdapter call in initData.
        binding.lvRecommand.addHeaderView(headBinding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoscroll applies only in carousel mode, which showBanners uses for two or more
        // banners; a single banner is shown as a still image instead.
        if (banners.size() > 1) {
            headBinding.banner.startTurning(4000L);
        }
        // On resume the home event is logged only when this page is the visible one;
        // setUserVisibleHint covers the page becoming visible later.
        if (getContext() != null && getUserVisibleHint()) {
            StatisticsUtil.onEvent(getContext(), StaEnum.BTN_FIRST);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getContext() is null before attach, so a visibility change delivered then is not logged.
        if (isVisibleToUser && getContext() != null) {
            StatisticsUtil.onEvent(getContext(), StaEnum.BTN_FIRST);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banners.size() > 1) {
            headBinding.banner.stopTurning();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        binding.lvRecommand.setFocusable(false);

        banners = new ArrayList<>();
        carGoods = new ArrayList<>();
        financialServices = new ArrayList<>();

        // The fragment fills both listener slots, since it implements the adapter callback
        // interfaces handled further down.
        carAdapter = new RecommandListAdapter(mContext, carGoods,this,this);
        binding.lvRecommand.setAdapter(carAdapter);

        gridAdapter = new FinancialServiceAdapter(mContext, R.layout.item_home_grid, financialServices, this);
        headBinding.homeGrid.setAdapter(gridAdapter);

        //刷新banner，车辆信息，统计消息数
        refreshHomeData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((HomeViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(NewsIconEvent.class).subscribe(
                event -> {
                    // Events posted by showMyOptions carry this class's simple name as their
                    // source and are skipped here, because that method already set the icon
                    // itself.
                    if (!HomeFragment.class.getSimpleName().equals(event.getFrom())) {
                        setNewsIcon(event.isHasNews() ? R.mipmap.icon_news_unread : R.mipmap.icon_news);
                    }
                })
        );
        headBinding.pushCarSource.setOnClickListener(new HeadClickListener(this));


        binding.refreshHome.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // This tests lvRecommand, not the content view passed in, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.lvRecommand, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner is not closed here; finishRefresh or refreshComplete in the result
                // callbacks ends it.
                refreshHomeData();
            }
        });

        // throttleFirst lets the first tap through and drops further taps for 500 ms;
        // bindToLifecycle ends the subscription with the fragment. An empty stored user id counts
        // as logged out.
        RxView.clicks(headBinding.carCollect).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                ActivityJumper.startLoginActivity(mActivity);
            } else {
                startActivity(new Intent(getView().getContext(), MineCollectionActivity.class));
            }
        });

        RxView.clicks(headBinding.shopCollect).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
                ActivityJumper.startLoginActivity(mActivity);
            } else {
                // Differs from the car button only by the type extra 1, matching the shop counter
                // beside it.
                startActivity(new Intent(getView().getContext(), MineCollectionActivity.class).putExtra("type", 1));
            }
        });

        // Reloads all home data, and now loadMyOptions runs too because a user id is stored.
        loginSuccessDisposable = RxBus.getDefault().toFlowable(LoginSuccessEvent.class).subscribe(event -> {
            refreshHomeData();
        });

        loginOutDisposable = RxBus.getDefault().toFlowable(LoginOutEvent.class).subscribe(
                event -> {
                    // Counters and news icon are reset locally at once; the reload below skips
                    // loadMyOptions because the user id is gone.
                    headBinding.collectCar.setText(String.valueOf(0));
                    headBinding.collectShop.setText(String.valueOf(0));
                    setNewsIcon(R.mipmap.icon_news);

                    refreshHomeData();
                }
        );
        refreshDisposable = RxBus.getDefault().toFlowable(RefreshHomeDataEvent.class).subscribe(event -> {
            JSONArray array = event.getArray();
            // Reloads when the event carries no array or the array's text contains the character
            // 0; for example [0,3] reloads and [1,3] does not.
            if (array == null || array.toString().contains("0")) {
                refreshHomeData();
            }
        });

        collectDisposable = RxBus.getDefault().toFlowable(CollectSuccessEvent.class).subscribe(event ->{
            // Only the counters are reloaded after a collection made elsewhere.
            refreshStatistics();
        });

        initClickListeners();
    }

    /**
     * 未登录时跳转登录，否则打开网页
     * @param v
     */
    final void openWebPageIfLoggedIn(final View v) {
        // Same user-id check as the collection buttons: an empty id goes to login instead of the
        // web page.
        if (TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {//未登录状态
            ActivityJumper.startLoginActivity(mActivity);
        } else {
            startActivity(new Intent(mContext, ComCordovaWebActivity.class)
                    .putExtra("url", UrlHelper.carSourceUrl()));
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClickListeners() {
        bindBrandShortcuts();

        bindTypeShortcuts();

        // Both "more" buttons open choosers for a result; the picks come back in onActivityResult
        // under brandRequestCode or typeRequestCode.
        RxView.clicks(headBinding.brandMore).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            startActivityForResult(new Intent(mContext, ChooseHotBrandActivity.class), brandRequestCode);
        });


        RxView.clicks(headBinding.typeMore).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            // The flag is sent as the string "2", not as a number.
            startActivityForResult(new Intent(mContext, ChooseTypeActivity.class)
                    .putExtra("isWhetherLicense", "2"), typeRequestCode);
        });
    }

    private void bindBrandShortcuts() {
        // Each brand shortcut posts its name straight onto RxBus, with no chooser screen in
        // between.
        bindBrandShortcut(headBinding.caterpillar, "卡特彼勒");
        bindBrandShortcut(headBinding.volvo, "沃尔沃");
        bindBrandShortcut(headBinding.hitachi, "日立");
        bindBrandShortcut(headBinding.koma, "小松");
    }

    private void bindBrandShortcut(View button, String brandName) {
        RxView.clicks(button).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            RxBus.getDefault().post(new BrandSelectedEvent(brandName));
        });
    }

    private void bindTypeShortcuts() {
        // Each type shortcut posts a fixed code and display name through the two-argument
        // TypeSelectedEvent constructor.
        bindTypeShortcut(headBinding.wajueji, "000", "挖掘机");
        bindTypeShortcut(headBinding.bengche, "031", "混凝土泵车");
        bindTypeShortcut(headBinding.zhuangzai, "030", "装载机");
        bindTypeShortcut(headBinding.yunshuche, "034", "搅拌运输车");
        bindTypeShortcut(headBinding.yaluji, "026", "压路机");
        bindTypeShortcut(headBinding.tuituji, "020", "推土机");
        bindTypeShortcut(headBinding.qizhongji, "035", "起重机");
        bindTypeShortcut(headBinding.xuanwaji, "025", "旋挖钻");
    }

    private void bindTypeShortcut(View button, String typeCode, String typeName) {
        RxView.clicks(button).throttleFirst(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(view -> {
            RxBus.getDefault().post(new TypeSelectedEvent(typeCode, typeName));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled choosers and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case brandRequestCode:
                    BrandResultBean selectedBrand = (BrandResultBean) data.getSerializableExtra("choose_result");
                    if (selectedBrand == null) {
                        // A missing extra falls back to an empty bean, so the event is still
                        // posted with whatever name that bean holds.
                        selectedBrand = new BrandResultBean();
                    }

                    RxBus.getDefault().post(new BrandSelectedEvent(selectedBrand.getBrandGoodsName()));
                    break;

                case typeRequestCode:
                    CarTypeResultBean resultBean = (CarTypeResultBean) data.getSerializableExtra("choose_result");
                    if (resultBean == null) {
                        resultBean = new CarTypeResultBean();
                    }
                    // With a model code, the three-argument event carries brand code, model code
                    // and model name; without one, the brand code and brand name go out instead.
                    if (!TextUtils.isEmpty(resultBean.getXinghaoGoodsCode())) {
                        String typeCode = resultBean.getXinghaoGoodsCode();
                        String brandCode = resultBean.getBrandGoodsCode();
                        String selectedTypeName = resultBean.getXinghaoGoodsName();

                        RxBus.getDefault().post(new TypeSelectedEvent(brandCode, typeCode, selectedTypeName));
                    } else {
                        String brandCode = resultBean.getBrandGoodsCode();
                        String selectedTypeName = resultBean.getBrandGoodsName();

                        RxBus.getDefault().post(new TypeSelectedEvent(brandCode, selectedTypeName));
                    }
                    break;
            }
        }
    }

    /**
     * 刷新首页
     */
    private void refreshHomeData() {
        ((HomeViewModel) mViewModel).loadBanners();
        ((HomeViewModel) mViewModel).refresh();
        ((HomeViewModel) mViewModel).loadFinancialServices();
        ((HomeViewModel) mViewModel).loadHomeStatistics();
        // The four loads above always run; my options, which drive the news icon, load only when a
        // user id is stored, so after logout only the first four run.
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            ((HomeViewModel) mViewModel).loadMyOptions();
        }
    }

    /**
     * 加载banner
     *
     * @param banners
     */
    @Override
    public void showBanners(List<BannerBean> banners) {
        // Closes the pull-to-refresh spinner; showCarGoods and the error callbacks do the same, so
        // whichever result arrives first ends it.
        finishRefresh();
        // A null argument keeps the previous list, so the pages below are rebuilt from the old
        // data.
        if (banners != null) this.banners = banners;
        // The carousel always gets the pages, and its item click reads this.banners at click time;
        // the branches below choose whether the carousel or the still image is visible.
        headBinding.banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, this.banners).setPageIndicator(new int[]{R.drawable.bg_rect_ffffff, R.drawable.bg_rect_ffd52a}).
                setOnItemClickListener(position -> openBannerLink(this.banners.get(position).getRedirectUrl()));

        if (this.banners != null && this.banners.size() > 1) {
            headBinding.bannerImage.setVisibility(View.GONE);
            headBinding.banner.setVisibility(View.VISIBLE);
            // Stopping first restarts the 4000 ms page timer from zero on each refresh.
            headBinding.banner.stopTurning();
            headBinding.banner.startTurning(4000L);
        } else if (this.banners != null && this.banners.size() == 1) {
            // A single banner is drawn into a plain ImageView with its own click handler instead
            // of the carousel.
            Glide.with(mContext).load(this.banners.get(0).getUrl()).into(headBinding.bannerImage);
            headBinding.bannerImage.setVisibility(View.VISIBLE);
            headBinding.banner.setVisibility(View.GONE);
            headBinding.bannerImage.setOnClickListener(v -> openBannerLink(this.banners.get(0).getRedirectUrl()));
        }
    }


    /**
     * Reloads only the collection counters; called after a collect succeeds here and on
     * CollectSuccessEvent.
     */
    public void refreshStatistics(){
        ((HomeViewModel) mViewModel).loadHomeStatistics();
    }

    /**
     * 加载失败
     *
     * @param error
     */
    @Override
    public void showBannerError(String error) {
        // A failure only ends the spinner; the banner views keep what they showed.
        finishRefresh();
    }

    /**
     * 加载失败
     *
     * @param error
     */
    @Override
    public void showCarGoodsError(String error) {
        finishRefresh();
    }

    @Override
    public void showCarGoods(List<CarGoodsVO> carGoods) {
        // A null list keeps the current rows; otherwise the content is replaced inside the
        // adapter's own list.
        finishRefresh();
        if (carGoods != null) {
            this.carGoods.clear();
            this.carGoods.addAll(carGoods);
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCollectAdded(int position) {
        showToast("收藏成功");
        refreshStatistics();
        // The flag is changed on the local item and the row redrawn; the list is not reloaded,
        // only the counters through refreshStatistics above.
        carGoods.get(position).setCollectRecord(true);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectAddFailed(int position) {

    }

    @Override
    public void onCollectRemoved(int position) {
        showToast("取消收藏成功");
        carGoods.get(position).setCollectRecord(false);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectRemoveFailed(int position) {

    }

    @Override
    public void onAgentAdded(int position) {
        showToast("代理成功");
        // Agent state is updated locally in the same way, and no statistics reload follows.
        carGoods.get(position).setAgentRecord(true);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgentAddFailed(int position) {

    }

    @Override
    public void onAgentRemoved(int position) {
        showToast("取消代理成功");
        carGoods.get(position).setAgentRecord(false);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgentRemoveFailed(int position) {

    }

    @Override
    public void showStatistics(HomeStatisticsVO homeStatistics) {
        // Car and shop collection counts; logout resets both to 0 directly without this call.
        headBinding.collectCar.setText(String.valueOf(homeStatistics.getCollectCarAmount()));
        headBinding.collectShop.setText(String.valueOf(homeStatistics.getCollectCarShopAmout()));
    }

    @Override
    public void showFinancialServices(List<FinancialServiceVO> services) {
        // Refills the list gridAdapter holds; unlike showCarGoods there is no null check, so
        // services must be non-null.
        financialServices.clear();
        financialServices.addAll(services);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMyOptionsFailed() {
        // Ends the spinner when the options request fails, as the other result callbacks do.
        binding.refreshHome.refreshComplete();
    }

    @Override
    public void showMyOptions(MyOptionsVO myOptionsVO) {
        binding.refreshHome.refreshComplete();
        // Broadcasts the unread state with this class's name as the source, so this fragment's own
        // NewsIconEvent subscription ignores it.
        RxBus.getDefault().post(new NewsIconEvent(myOptionsVO.isHasNewMessage(), HomeFragment.class.getSimpleName()));
        if (myOptionsVO.isHasNewMessage()) {
            setNewsIcon(R.mipmap.icon_news_unread);
        } else {
            setNewsIcon(R.mipmap.icon_news);
        }
    }

    private void setNewsIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first; the icon goes above tvFooter's text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvFooter.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Made by the CBViewHolderCreator in showBanners; each holder owns one ImageView, created in
     * createView and filled in UpdateUI.
     */
    public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The loading image stays until Glide replaces it with the banner's image.
            imageView.setImageResource(R.mipmap.ic_img_loading);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // Relies on createView having run first for this holder, since imageView is assigned
            // only there.
            Glide.with(HomeFragment.this.getActivity())
                    .load(data.getUrl())
                    .into(imageView);
        }
    }

    /**
     * Empty links and "#" open nothing; any other link goes to the web activity as is, whereas
     * click passes its urls through UrlHelper.resolveUrl.
     */
    private void openBannerLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (!"#".equals(link)) {
                startActivity(new Intent(mContext, ComCordovaWebActivity.class)
                        .putExtra("url", link));
            }
        }
    }

    /**
     * The item and its position go to the view model; the onAgent callbacks above index carGoods
     * by that position.
     */
    @Override
    public void onAgentClick(int position) {
        ((HomeViewModel) mViewModel).updateAgentStatus(carGoods.get(position),position);
    }

    @Override
    public void onCollectClick(int position) {
        ((HomeViewModel) mViewModel).updateCollectStatus(carGoods.get(position), position);
    }

    @Override
    public void click(int position) {
        // Items without a redirect url do nothing when tapped.
        if (!TextUtils.isEmpty(financialServices.get(position).getRedirectUrl())){
            // This one value opens a native screen. Every other value is passed through
            // UrlHelper.resolveUrl and opened in the web page.
            if ("native://intoOrderManager".equals(financialServices.get(position).getRedirectUrl())){
                ActivityJumper.startOrderManager(mActivity);
            }
            else {
                openWebUrl(UrlHelper.resolveUrl(financialServices.get(position).getRedirectUrl()));
            }
        }
    }

    private void openWebUrl(String url) {
        // Started from the view's context rather than mContext, so the fragment's view must exist
        // when this runs.
        Intent intent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        getView().getContext().startActivity(intent);
    }

    private void finishRefresh(){
        binding.refreshHome.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field is null if initEvent never ran; disposing stops RxBus events from reaching a
        // destroyed fragment.
        if (loginSuccessDisposable != null) loginSuccessDisposable.dispose();
        if (loginOutDisposable != null) loginOutDisposable.dispose();
        if (refreshDisposable != null) refreshDisposable.dispose();
        if (collectDisposable != null) collectDisposable.dispose();
    }
}
