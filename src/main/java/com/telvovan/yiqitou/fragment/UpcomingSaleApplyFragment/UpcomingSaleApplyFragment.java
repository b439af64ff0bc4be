/*
 * Lists the current user's sale applications in a pull-to-refresh list, and each row can open a
 * car detail page, be rejected or be approved. Gestures and button taps go to
 * UpcomingSaleApplyViewModel, which answers through the UpcomingSaleApplyView callbacks. The
 * orders list is the adapter's data, and the click handler reads rows from it by position.
 * initView requests the first page while showing a loading dialog.
 */
package com.telvovan.yiqitou.fragment.UpcomingSaleApplyFragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.adapter.SaleApplyAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentUpcomingBinding;
import com.telvovan.yiqitou.model.OrderApplicationBean;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.RefreshRecyclerViewLayout;
import com.telvovan.yiqitou.view.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理的车辆申请
 */
public class UpcomingSaleApplyFragment extends BaseFragment implements UpcomingSaleApplyView, MultiTypeAdapter.ItemChildClickListener {
    private FragmentUpcomingBinding binding;
    private MultiTypeAdapter adapter;
    private List<OrderApplicationBean.OrderApplicationVO> orders;

    @Override
    protected BaseViewModel createViewModel() {
        // Returns the concrete view model type that every cast of mViewModel relies on.
        return buildViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upcoming, container, false);
        return binding.getRoot();
    }

    protected UpcomingSaleApplyViewModel buildViewModel() {
        return new UpcomingSaleApplyViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        orders = new ArrayList<>();
        adapter = new SaleApplyAdapter(getContext(), orders);
        adapter.setItemChildClickListener(this);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Refresh restarts at page one, and load-more asks for the page the view model's counter
        // has reached.
        binding.refreshLayout.setLoadListener(new RefreshRecyclerViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
                ((UpcomingSaleApplyViewModel) mViewModel).refresh();
            }

            @Override
            public void onLoadMore() {
                ((UpcomingSaleApplyViewModel) mViewModel).loadMore();
            }
        });
        setEmptyViewData(R.mipmap.ic_empty_msg, "什么都没有~", "");
        // The view model hides this dialog whether the first request succeeds or fails.
        showLoadingDialog();
        ((UpcomingSaleApplyViewModel) mViewModel).refresh();
    }

    @Override
    public void refreshList(List<OrderApplicationBean.OrderApplicationVO> list) {
        orders.clear();
        orders.addAll(list);
        // The flags are whether the page was empty and whether it held exactly
        // getDefaultPageSize() rows; if that returns 10, a full page gives (false, true).
        binding.refreshLayout.refershSuccess(list.size() == 0,
                list.size() == ((UpcomingSaleApplyViewModel) mViewModel).getDefaultPageSize());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onRequestFailed() {
        // Reports an empty, not-full result, and the empty view appears only if no earlier rows
        // remain.
        binding.refreshLayout.refershSuccess(true, false);
        updateEmptyView();
    }

    @Override
    public void appendList(List<OrderApplicationBean.OrderApplicationVO> list) {
        orders.addAll(list);
        binding.refreshLayout.refershSuccess(list.size() == 0,
                list.size() == ((UpcomingSaleApplyViewModel) mViewModel).getDefaultPageSize());
        adapter.notifyDataSetChanged();
    }

    /**
     * The status is changed locally and only this row is rebound, without reloading: markApproved
     * writes 2 and markRejected writes 1.
     */
    @Override
    public void markApproved(int position) {
        orders.get(position).setStatus(2);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void markRejected(int position) {
        orders.get(position).setStatus(1);
        adapter.notifyItemChanged(position);
    }

    private void updateEmptyView() {
        isShowEmptyView(orders.isEmpty());
    }

    @Override
    public void onItemChildClick(RecyclerView recyclerRecyclerView, View view, int position) {
        int id = view.getId();
        OrderApplicationBean.OrderApplicationVO orderApplicationVO = orders.get(position);
        if (id == R.id.ll_content) {
            startActivity(new Intent(getContext(), ComCordovaWebActivity.class)
                    .putExtra("url", UrlHelper.indexUrl + orderApplicationVO.getCarDetailUrl().replace("oxen://", "")));
        } else if (id == R.id.btn_reject) {
            // Both buttons show a dialog that the view model hides on success or failure, and both
            // pass the click-time position so the row can be updated later.
            showLoadingDialog();
            ((UpcomingSaleApplyViewModel) mViewModel).rejectApply(orderApplicationVO.getId(), position);
        } else if (id == R.id.btn_exam_pass) {
            showLoadingDialog();
            ((UpcomingSaleApplyViewModel) mViewModel).passApply(orderApplicationVO.getId(), position);
        }
    }
}
