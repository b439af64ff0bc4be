/*
 * Shows the user's own car shop: a header with shop details and two tabs of goods, self-sold and
 * agent-sold, in one list. Loading runs as a chain: the shop detail is requested first, and when
 * it arrives it fills the header and the share data, then refreshes the selected tab's goods
 * through ShopViewModel. Each tab keeps its own list, selfGoods or agentGoods, where null means
 * not yet fetched. Replies carry the tab that asked, so a reply for a tab that is no longer
 * selected is dropped. Pull-to-refresh, a home-data refresh event and a login event all restart
 * the chain from the shop detail.
 */
package com.telvovan.yiqitou.fragment.ShopFragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.lib.image.glide.transform.CircleTransform;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ShopHeadBinding;
import com.telvovan.yiqitou.databinding.FragmentMyShopBinding;
import com.telvovan.yiqitou.adapter.CarGoodsAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.model.event.LoginSuccessEvent;
import com.telvovan.yiqitou.model.event.RefreshHomeDataEvent;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopFragment extends BaseFragment implements ShopView {

    private FragmentMyShopBinding binding;
    private CarGoodsAdapter goodsAdapter;
    private View emptyFooter;

    /**
     * Tab codes sent to the server as soleType; soleType holds the selected one and starts on the
     * self-sold tab.
     */
    private final String selfSaleType = "1";
    private final String agentSaleType = "2";
    private String soleType = selfSaleType;
    /**
     * Request kinds; "1" has to match the value ShopViewModel treats as a refresh, and anything
     * else is a load-more.
     */
    private String refreshType = "1";
    private String loadMoreType = "2";

    private List<CarGoodsVO> selfGoods;
    private List<CarGoodsVO> agentGoods;
    private CarShopDetailVO shopDetail;
    private ShareBean shareBean;

    private ShopHeadBinding headBinding;

    @Override
    protected BaseViewModel createViewModel() {
        return createShopViewModel();
    }

    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_shop, null, false);
        headBinding = DataBindingUtil.inflate(inflater, R.layout.view_shop_head, null, false);
        // The header layout gets the view model as its presenter, so actions bound in that layout
        // are handled by ShopViewModel.
        headBinding.setPresenter(((ShopViewModel) mViewModel));
        // One empty-state footer view is shared by both tabs, and it is always removed before it
        // is added again.
        emptyFooter = View.inflate(mContext, R.layout.view_empty_shop, null);

        return binding.getRoot();
    }

    protected ShopViewModel createShopViewModel() {
        return new ShopViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        binding.lvShop.addHeaderView(headBinding.getRoot());
        List<String> tabs = new ArrayList<>();
        tabs.add("自营在售");
        tabs.add("代理在售");
        // Selecting a tab whose list is still null shows the loading dialog and fetches page 1 for
        // it. Otherwise a new adapter is built from the stored list, and the empty footer is shown
        // only when that list has no items. Either way the current adapter is set on the list at
        // the end.
        headBinding.shopIndicator.setTabs(tabs, new ClickListener() {
            @Override
            public void click(int position) {
                if (position == 0) {
                    soleType = selfSaleType;
                    if (selfGoods == null) {
                        showLoadingDialog();
                        ((ShopViewModel) mViewModel).loadGoods(soleType,refreshType);
                    } else {
                        goodsAdapter = new CarGoodsAdapter(mContext, selfGoods, shopDetail,false);
                        binding.lvShop.removeFooterView(emptyFooter);
                        if (selfGoods.size() == 0) {
                            binding.lvShop.addFooterView(emptyFooter);
                        }
                    }
                } else if (position == 1) {
                    soleType = agentSaleType;
                    if (agentGoods == null) {
                        showLoadingDialog();
                        ((ShopViewModel) mViewModel).loadGoods(soleType,refreshType);
                    } else {
                        goodsAdapter = new CarGoodsAdapter(mContext, agentGoods, shopDetail,true);
                        binding.lvShop.removeFooterView(emptyFooter);
                        if (agentGoods.size() == 0) {
                            binding.lvShop.addFooterView(emptyFooter);
                        }
                    }
                }
                binding.lvShop.setAdapter(goodsAdapter);
            }
        });
        // The list starts on the self-sold tab before any goods or shop detail have arrived.
        goodsAdapter = new CarGoodsAdapter(mContext, selfGoods, shopDetail,false);
        binding.lvShop.setAdapter(goodsAdapter);


    }

    @Override
    protected void initData() {
        requestShopDetail();
        shopDetail = new CarShopDetailVO();
        shareBean = new ShareBean();
        super.initData();
    }

    private void requestShopDetail() {
        ((ShopViewModel) mViewModel).loadShopDetail();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        ((ShopViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(RefreshHomeDataEvent.class)
                .subscribe(event -> {
                    JSONArray array = event.getArray();
                    // A null array always triggers a reload; otherwise the check runs on the
                    // array's JSON text, so ["1","2"] reloads and ["1","3"] does not.
                    if (array == null || array.toString().contains("2")) {
                        requestShopDetail();
                    }
                }));
        ((ShopViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(LoginSuccessEvent.class)
                .subscribe(loginSuccessEvent -> {
                    requestShopDetail();
                }));
        binding.listviewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh only starts when the goods list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, binding.lvShop, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the shop detail, which then refreshes the selected tab's goods;
                // the detail failure path and the goods reply each end the pull indicator.
                requestShopDetail();
            }
        });
        binding.ivShare.setOnClickListener(new ShopClickListener(this));
        // Load-more asks for the next page of whichever tab is selected when the list reaches its
        // end.
        binding.listviewContainer.setLoadMoreHandler(loadMoreListView ->
            ((ShopViewModel) mViewModel).loadGoods(soleType,loadMoreType));

    }

    /**
     * Title and description in shareBean are filled only in onShopDetailLoaded, so they reflect
     * the last detail received. The intent carries the share bean, a false sharedtype flag and a
     * poster link built from the stored user id.
     */
    final void onShareClick(View view) {
        shareBean.setFavicon("static/images/icon/icon.png");
        shareBean.setHref(UrlHelper.currentCarShopUrl());
        String href = "index.html#/posterLib?sid=" + PreferenceHelper.getInstance(getActivity())
                .getString(Constants.userIdKey);// 海报链接
        Intent intent = new Intent(mContext, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_bean", shareBean);
        bundle.putBoolean("sharedtype", false);
        bundle.putString("poster_url", href);
        intent.putExtras(bundle);
        if (!((Object) this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) (Object) this, intent);
        }
    }

    @Override
    public void onShopDetailLoaded(CarShopDetailVO shopDetail) {
        binding.listviewPtrFrame.refreshComplete();
        headBinding.setShopDetail(shopDetail);
        // The shop counts as authenticated only when its status is "2".
        headBinding.setAuthed("2".equals(shopDetail.getStatus()));

        shareBean.setTitle(shopDetail.getShopName());
        // The share description is the nickname and the phone number on two lines.
        shareBean.setDescription(shopDetail.getNickName() + "\n" + shopDetail.getPhoneNum());

        this.shopDetail = shopDetail;
        // Image loads are skipped when a URL is empty, leaving whatever the view already shows;
        // the head picture is cropped to a circle.
        if (!TextUtils.isEmpty(shopDetail.getHeadPicture())) {
            Glide.with(mContext).load(shopDetail.getHeadPicture())
                    .transform(new CircleTransform(mContext))
                    .crossFade(1000)
                    .into(headBinding.head);
        }
        if (!TextUtils.isEmpty(shopDetail.getTemplatePhotoUrl())) {
            Glide.with(mContext).load(shopDetail.getTemplatePhotoUrl()).crossFade(1000).into(headBinding.shopPicture);
        }
        ((ShopViewModel) mViewModel).loadGoods(soleType,refreshType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these makes each tab fetch again the next time it is selected.
        if (selfGoods != null) {
            selfGoods.clear();
            selfGoods = null;
        }
        if (agentGoods != null) {
            agentGoods.clear();
            agentGoods = null;
        }
    }

    @Override
    public void onRefreshComplete() {
        binding.listviewPtrFrame.refreshComplete();
    }

    @Override
    public void onGoodsLoaded(List<CarGoodsVO> shops, String soleType, String type) {
        // A reply for a tab that is no longer selected only ends the pull-refresh; that tab asks
        // again when it is selected while its list is still null.
        if (!this.soleType.equals(soleType)) {
            binding.listviewPtrFrame.refreshComplete();
            return;
        }
        // The first flag reports an empty reply, the second a full page; with a page size of 10,
        // 10 items leave load-more on and 4 items end it.
        binding.listviewContainer.loadMoreFinish(shops.size() == 0,
                shops.size() == ((ShopViewModel) mViewModel).getPageSize());
        // Results are stored under the selected tab. A refresh replaces that tab's list and builds
        // a new adapter. A load-more appends to the existing list.
        if (refreshType.equals(type)) {
            binding.listviewPtrFrame.refreshComplete();
            if (selfSaleType.equals(soleType)) {
                if (selfGoods != null) {
                    selfGoods.clear();
                }else {
                    selfGoods = new ArrayList<>();
                }
                selfGoods.addAll(shops);
                goodsAdapter = new CarGoodsAdapter(mContext, selfGoods, shopDetail,false);
                // Removing first keeps the footer from being added twice when a refresh comes back
                // empty again.
                binding.lvShop.removeFooterView(emptyFooter);
                if (selfGoods.size() == 0) {
                    binding.lvShop.addFooterView(emptyFooter);
                }
            } else {
                if (agentGoods != null) {
                    agentGoods.clear();
                }else {
                    agentGoods = new ArrayList<>();
                }
                agentGoods.addAll(shops);
                goodsAdapter = new CarGoodsAdapter(mContext, agentGoods, shopDetail,true);
                binding.lvShop.removeFooterView(emptyFooter);
                if (agentGoods.size() == 0) {
                    binding.lvShop.addFooterView(emptyFooter);
                }
            }
        } else {
            if (selfSaleType.equals(soleType)) {
                selfGoods.addAll(shops);
            } else {
                agentGoods.addAll(shops);
            }
        }
        // For a refresh this installs the adapter just built on the tab's new list.
        binding.lvShop.setAdapter(goodsAdapter);
    }

    @Override
    public void onGoodsLoadFailed(String soleType,String refreshType) {
        // A failed refresh ends the pull and shows the empty footer, removed first so it appears
        // only once. A failed load-more is reported as an empty page with nothing more to load,
        // and the view model has already stepped its page count back.
        if (this.refreshType.equals(refreshType)) {
            binding.listviewPtrFrame.refreshComplete();
            binding .lvShop.removeFooterView(emptyFooter);
            binding.lvShop.addFooterView(emptyFooter);
        }else{
            binding.listviewContainer.loadMoreFinish(true,false);
        }
    }

}
