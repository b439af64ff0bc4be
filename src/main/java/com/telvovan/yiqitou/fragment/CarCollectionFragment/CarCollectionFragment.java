/*
 * Shows the user's collected cars in a pull-to-refresh list and passes list actions to
 * CarCollectionViewModel, which answers through the CarCollectionView methods. initView builds the
 * adapter over goodsList and requests the first page. initEvent then wires pull-down to refresh
 * and pull-up to loadMore. Agent and collect clicks from the adapter go to the view model with the
 * clicked position. Their results come back as onAgentChanged or onCollectCancelled, which edit
 * goodsList in place and re-check the empty view.
 */
package com.telvovan.yiqitou.fragment.CarCollectionFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseArray;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.RecommandListAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentCollectionBinding;
import com.telvovan.yiqitou.model.AgentListener;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.view.RefreshListViewLayout;

import java.util.ArrayList;
import java.util.List;

public class CarCollectionFragment extends BaseFragment implements CarCollectionView,
        AgentListener, CollectListener {

    private FragmentCollectionBinding binding;
    private RecommandListAdapter adapter;
    /**
     * Handed to the adapter once. Later updates clear and refill this same list instead of
     * replacing it, so the adapter keeps seeing the live contents.
     */
    private List<CarGoodsVO> goodsList;
    // Items whose collect toggle is in flight, keyed by their position at click time.
    private final SparseArray<CarGoodsVO> pendingCollects = new SparseArray<>();

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, null, false);
        return binding.getRoot();
    }

    /**
     * Factory behind createViewModel. Every use of mViewModel casts it to CarCollectionViewModel,
     * so an override must return that class or a subclass.
     */
    protected CarCollectionViewModel newViewModel() {
        return new CarCollectionViewModel();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);

        goodsList = new ArrayList<>();
        // goodsList must exist first because the adapter holds that reference. This fragment is
        // passed twice, once as the agent listener and once as the collect listener.
        adapter = new RecommandListAdapter(getContext(), goodsList, this, this);
        binding.refreshLayout.setAdapter(adapter);

        binding.refreshLayout.setTopPadding(getResources().getDimensionPixelOffset(R.dimen._10dp));

        showLoadingDialog();
        ((CarCollectionViewModel) mViewModel).refresh();

        //空数据显示图片
        setEmptyViewData(R.mipmap.icon_empty_collection,
                "您还没有收藏的车辆哟",
                "在车辆详情页面点击收藏按钮，就可以在这里看到啦");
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
    public void showGoods(List<CarGoodsVO> carGoods) {
        // The first flag marks an empty page, and the second a page exactly getDefaultPageSize()
        // long. If that size is 10, a page of 10 items sets the second flag and a page of 7 does
        // not.
        binding.refreshLayout.refershSuccess(carGoods.size() == 0, carGoods.size() == ((CarCollectionViewModel) mViewModel).getDefaultPageSize());
        goodsList.clear();
        goodsList.addAll(carGoods);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onLoadFinished() {
        // Reached when a load fails. Both flags are fixed at (true, false), and goodsList keeps
        // the items it already had.
        binding.refreshLayout.refershSuccess(true, false);
        updateEmptyView();
    }

    @Override
    public void appendGoods(List<CarGoodsVO> carGoods) {
        // Uses the same flags as showGoods. New items go after the existing ones, and the empty
        // view is not re-checked.
        binding.refreshLayout.refershSuccess(carGoods.size() == 0, carGoods.size() == ((CarCollectionViewModel) mViewModel).getDefaultPageSize());
        goodsList.addAll(carGoods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectCancelled(int position) {
        showToast("取消收藏成功");
        // position is the index at click time. The item recorded for it then is removed, if it is
        // still in goodsList.
        CarGoodsVO goods = pendingCollects.get(position);
        pendingCollects.remove(position);
        // Removal is by object, not by index, so rows removed in the meantime don't change which
        // car goes. A position that was never recorded, or an item already gone, stops here
        // without redrawing.
        if (goods == null || !goodsList.remove(goods)) {
            return;
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onAgentChanged(int position, boolean addAgent) {
        showToast(addAgent ? "代理成功" : "取消代理成功");
        // position is used directly as an index, so it must still point at the clicked item. If it
        // is out of range, get throws IndexOutOfBoundsException.
        goodsList.get(position).setAgentRecord(addAgent);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        isShowEmptyView(goodsList.isEmpty());
    }

    @Override
    public void onAgentClick(int position) {
        CarCollectionViewModel viewModel = (CarCollectionViewModel) mViewModel;
        viewModel.toggleAgent(goodsList.get(position), position);
    }

    @Override
    public void onCollectClick(int position) {
        CarCollectionViewModel viewModel = (CarCollectionViewModel) mViewModel;
        CarGoodsVO goods = goodsList.get(position);
        // Recorded before the request so the reply can find this exact object. A second click at
        // the same position before the reply replaces the entry.
        pendingCollects.put(position, goods);
        viewModel.toggleCollect(goods, position);
    }
}
