/*
 * Shows the user's collected car shops in a refreshable list and lets each one be uncollected. The
 * list object collections is shared with CarShopAdapter, so every change is made in place and
 * followed by notifyDataSetChanged. Pull-to-refresh and load-more go to CarCollectionViewModel,
 * whose replies replace or extend the list. A click on an item's collect control records the shop
 * in pendingCancels and asks the view model to cancel it, and the reply removes that recorded
 * shop. The empty view follows whether collections is empty after refreshes, failures and
 * removals.
 */
package com.telvovan.yiqitou.fragment.ShopCollectionFragment.CarCollectionFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.FragmentCollectionBinding;
import com.telvovan.yiqitou.adapter.CarShopAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.view.RefreshListViewLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionFragment extends BaseFragment implements CarCollectionView,
        CollectListener {

    private FragmentCollectionBinding binding;
    private CarShopAdapter adapter;
    private List<CarShopDetailVO> collections;
    // Shops whose cancel is in flight, keyed by their position at click time.
    private final SparseArray<CarShopDetailVO> pendingCancels = new SparseArray<>();

    @Override
    protected BaseViewModel createViewModel() {
        return createCarViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_collection,
                null,
                false);

        return binding.getRoot();
    }

    protected CarCollectionViewModel createCarViewModel() {
        return new CarCollectionViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        collections = new ArrayList<>();
        adapter = new CarShopAdapter(collections, getContext(), this);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setTopPadding(getResources().getDimensionPixelOffset(R.dimen._10dp));
        setEmptyViewData(R.mipmap.icon_empty_collection, "您还没有收藏的车店呦", "在车店详情页面点击收藏按钮，就可以在这里看到啦");
        ((CarCollectionViewModel) mViewModel).refresh();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding.refreshLayout.setLoadListener(new RefreshListViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
                ((CarCollectionViewModel) mViewModel).refresh();
            }

            @Override
            public void onLoadMore() {
                ((CarCollectionViewModel) mViewModel).loadMore();
            }
        });
    }


    @Override
    public void onRefreshSuccess(List<CarShopDetailVO> list) {
        // The first flag reports an empty page, the second a full one; if getDefaultPageSize() is
        // 10, a reply of 10 shops leaves load-more on and a reply of 7 marks the last page.
        binding.refreshLayout.refershSuccess(list.size() == 0, list.size() == ((CarCollectionViewModel) mViewModel).getDefaultPageSize());
        collections.clear();
        collections.addAll(list);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onRequestFailed() {
        // A failed request, refresh or load-more alike, is reported as an empty page with nothing
        // more to load, which ends the loading indicator; the list already shown is kept.
        binding.refreshLayout.refershSuccess(true,false);
        updateEmptyView();
    }

    @Override
    public void onLoadMoreSuccess(List<CarShopDetailVO> list) {
        binding.refreshLayout.refershSuccess(list.size() == 0, list.size() == ((CarCollectionViewModel) mViewModel).getDefaultPageSize());
        collections.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectRemoved(int position) {
        showToast("取消收藏成功");
        // The position is the one captured when cancelCollect was requested. The shop recorded
        // for it then is removed, if it is still in collections.
        CarShopDetailVO shop = pendingCancels.get(position);
        pendingCancels.remove(position);
        // remove matches by equals and drops the first equal entry; a position with no pending
        // shop, or a shop no longer in the list, leaves the list and adapter untouched.
        if (shop == null || !collections.remove(shop)) {
            return;
        }
        adapter.notifyDataSetChanged();

        updateEmptyView();
    }

    private void updateEmptyView() {
        isShowEmptyView(collections.isEmpty());
    }

    @Override
    public void onCollectClick(int position) {
        // The shop is read now, while position still matches the list, because the list can change
        // before the reply arrives.
        CarShopDetailVO shop = collections.get(position);
        pendingCancels.put(position, shop);
        ((CarCollectionViewModel) mViewModel).cancelCollect(shop, position);
    }
}
