/*
 * Shows one type of order in a pull-to-refresh list, driven by OrderViewModel through the
 * OrderListView callbacks. The host activity calls search, refresh and setSearchActive. The list's
 * pull and load-more gestures call reload and loadMore. Results come back as showOrders,
 * appendOrders or finishRefresh. The fragment and its adapter share one orders list, so each
 * result edits that list in place and then notifies the adapter.
 */
package com.telvovan.yiqitou.fragment.OrderFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.OrderManagerActivity.OrderManagerActivity;
import com.telvovan.yiqitou.adapter.OrderAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentOrderBinding;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.view.RefreshListViewLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OrderManagerActivity.OrderManagerCallbacks,OrderListView {

    private FragmentOrderBinding binding;
    private OrderAdapter adapter;
    private List<OrderBean> orders;
    private boolean searching;

    @Override
    protected BaseViewModel createViewModel() {
        // Goes through newViewModel so a subclass can supply its own OrderViewModel; initData and
        // the listeners cast mViewModel to that type.
        return newViewModel();
    }

    public static OrderFragment newInstance(int orderType){
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type",orderType);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, null, false);
        return binding.getRoot();
    }

    protected OrderViewModel newViewModel(){
        return new OrderViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the arguments set by newInstance; the type is kept in the view model, which
        // sends it with each request.
        int orderType = getArguments().getInt("order_type");
        ((OrderViewModel) mViewModel).setOrderType(orderType);
        orders = new ArrayList<>();
        // The loading dialog is shown only while the fragment is visible to the user; a hidden
        // fragment loads without it.
        if (getUserVisibleHint()){
            showLoadingDialog();
        }
        ((OrderViewModel) mViewModel).reload();
        setEmptyViewData(R.mipmap.ic_search_nodata, getEmptyTip(), "");
    }

    private String getEmptyTip() {
        return getString(searching? R.string.order_search_empty_tip:R.string.order_empty_tip);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding.orderList.setLoadListener(new RefreshListViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
                ((OrderViewModel) mViewModel).reload();
            }

            @Override
            public void onLoadMore() {
                ((OrderViewModel) mViewModel).loadMore();
            }
        });
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        if (adapter == null){
            // Built on the first result with the same orders list the fragment fills, so later
            // results only need notifyDataSetChanged.
            adapter = new OrderAdapter(getActivity(), orders,((OrderViewModel) mViewModel).getOrderType());
            binding.orderList.setAdapter(adapter);
        }
        // A reload replaces the list rather than extending it.
        orders.clear();

        updateOrders(orderBeans);

        isShowEmptyView(orders.isEmpty());
    }

    @Override
    public void appendOrders(List<OrderBean> orderBeans) {
        updateOrders(orderBeans);
    }

    private void updateOrders(List<OrderBean> orderBeans){
        if (orderBeans != null) {
            orders.addAll(orderBeans);
        }
        adapter.notifyDataSetChanged();

        // a full page means more data may follow
        int size = orderBeans == null ? 0 : orderBeans.size();
        // Example: if getDefaultPageSize returns 10, a page of 10 orders passes true as the second
        // flag and a page of 7 passes false; a null or empty page passes true as the first flag.
        binding.orderList.refershSuccess(size == 0,size!=((OrderViewModel) mViewModel).getDefaultPageSize()?false:true);
    }

    @Override
    public void finishRefresh() {
        // Called when a request fails: ends the refresh or load-more state and keeps the orders
        // already shown.
        binding.orderList.refershSuccess(true,false);
        isShowEmptyView(orders.isEmpty());
    }


    @Override
    public void search(String condition) {
        // Starts again from page 1 with the new condition; the result arrives through showOrders.
        showLoadingDialog();
        ((OrderViewModel) mViewModel).setCondition(condition);
        ((OrderViewModel) mViewModel).reload();
    }

    @Override
    public void refresh() {
        ((OrderViewModel) mViewModel).reload();
    }

    @Override
    public void setSearchActive(boolean active) {
        searching = active;
        setEmptyStr(getEmptyTip());
        // Leaving search clears the condition without reloading, so the next reload or refresh
        // fetches the unfiltered list.
        if (!active){
            ((OrderViewModel) mViewModel).setCondition("");
        }
    }
}
