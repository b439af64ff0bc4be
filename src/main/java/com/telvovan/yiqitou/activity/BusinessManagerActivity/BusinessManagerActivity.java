/*
 * Shows the order list for the user id stored in preferences, with pull-to-refresh and paged
 * loading. The activity wires a PtrHandler and a load-more handler to BusinessManagerPresenter,
 * which fetches pages and calls back through BusinessManagerView. showOrders replaces the list,
 * appendOrders extends it, and onLoadComplete only ends loading. Both data callbacks update the
 * shared orders list before finishLoading runs, so the empty view reflects the new contents.
 */
package com.telvovan.yiqitou.activity.BusinessManagerActivity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.SellOrderAdapter;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.databinding.ActivityBusinessManagerBinding;
import com.telvovan.yiqitou.model.OrderVO;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BusinessManagerActivity extends BaseActivity implements BusinessManagerView {
    private BaseAdapter adapter;
    private ActivityBusinessManagerBinding binding3;
    private List<OrderVO> orders;

    @Override
    protected BaseViewModel createViewModel() {
        // Supplies the presenter; the casts of viewModel to BusinessManagerPresenter below depend
        // on this returning that type.
        return finishView();
    }

    @Override
    protected View refresh() {
        // Inflates the layout into binding3 and returns its root. initView and initEvent
        // dereference binding3, so this inflation must have happened before them.
        binding3 = DataBindingUtil.inflate(inflater, R.layout.activity_business_manager, null, false);
        return binding3.getRoot();
    }

    protected BusinessManagerPresenter finishView() {
        return new BusinessManagerPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightName("交易管理");
        orders = new ArrayList<>();
        // The adapter receives this same list instance, so later updates refill it in place
        // instead of reassigning the field.
        adapter = new SellOrderAdapter(this, orders);
        binding3.lvBusiness.setAdapter(adapter);
        setEmptyViewData(R.mipmap.icon_empty_business, "您还没有交易订单", "试试车辆分享，让你的爱车牛的飞起");
        showLoadingDialog();
        // step 1 : initView Presenter's data
        ((BusinessManagerPresenter) viewModel).refresh();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // step 2: use refreshyView 's event to call Presenter
        binding3.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks lvBusiness rather than the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, binding3.lvBusiness, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((BusinessManagerPresenter) viewModel).refresh();
            }
        });

        binding3.listviewContainer.setLoadMoreHandler(view -> ((BusinessManagerPresenter) viewModel).loadMore());
    }

    @Override
    public void showOrders(List<OrderVO> orders) {
        // The second flag is true only for exactly 10 items, the page size the presenter requests.
        // A short page such as 7 signals that no further page exists, and 0 marks an empty result.
        binding3.listviewContainer.loadMoreFinish(orders.size() == 0, orders.size() == 10);
        this.orders.clear();
        this.orders.addAll(orders);
        finishLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendOrders(List<OrderVO> orders) {
        binding3.listviewContainer.loadMoreFinish(orders.size() == 0, orders.size() == 10);
        this.orders.addAll(orders);
        finishLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {
        finishLoading();
    }

    /**
     * Ends the pull-to-refresh indicator and shows the empty view when no orders remain, so
     * callers must update orders first.
     */
    private void finishLoading() {
        binding3.refreshLayout.refreshComplete();
        toggleEmptyView(orders.isEmpty());
    }

}
