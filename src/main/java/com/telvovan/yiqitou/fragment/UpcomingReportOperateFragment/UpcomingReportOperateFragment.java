/*
 * Lists the current user's vehicle reports in a pull-to-refresh list, and each row can be deleted
 * or edited. The fragment connects the adapter to the refresh layout and sends refresh and
 * load-more gestures to its view model. Results come back through the UpcomingReportOperateView
 * callbacks. The reports list is the adapter's data, and the click handler reads rows from it by
 * position. A new first page is requested on every onResume.
 */
package com.telvovan.yiqitou.fragment.UpcomingReportOperateFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.ReportRecordAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.databinding.FragmentUpcomingBinding;
import com.telvovan.yiqitou.model.ReportRecordBean;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.RefreshRecyclerViewLayout;
import com.telvovan.yiqitou.view.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理的车辆举报.
 */
public class UpcomingReportOperateFragment extends BaseFragment implements UpcomingReportOperateView, MultiTypeAdapter.ItemChildClickListener {
    private FragmentUpcomingBinding binding;
    private MultiTypeAdapter adapter;
    private List<ReportRecordBean.ReportRecordVO> reports;

    @Override
    protected BaseViewModel createViewModel() {
        // Delegates to buildViewModel so the object is the UpcomingReportOperateViewModel that
        // every cast of mViewModel below relies on.
        return buildViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upcoming, container, false);
        return binding.getRoot();
    }

    protected UpcomingReportOperateViewModel buildViewModel() {
        return new UpcomingReportOperateViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
        reports = new ArrayList<>();
        adapter = new ReportRecordAdapter(getContext(),reports);
        adapter.setItemChildClickListener(this);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Pulling down restarts at page one, and reaching the end asks for whatever page the view
        // model's counter has reached.
        binding.refreshLayout.setLoadListener(new RefreshRecyclerViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
                ((UpcomingReportOperateViewModel) mViewModel).refresh();
            }

            @Override
            public void onLoadMore() {
                ((UpcomingReportOperateViewModel) mViewModel).loadMore();
            }
        });
        setEmptyViewData(R.mipmap.ic_empty_msg,"什么都没有~","");
    }

    @Override
    public void refreshList(List<ReportRecordBean.ReportRecordVO> list) {
        reports.clear();
        reports.addAll(list);
        // The flags are whether the page was empty and whether it held exactly
        // getDefaultPageSize() rows; if that returns 10, a 10-row page gives (false, true) and a
        // 4-row page gives (false, false).
        binding.refreshLayout.refershSuccess(list.size() == 0,
                list.size() == ((UpcomingReportOperateViewModel) mViewModel).getDefaultPageSize());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onRequestFailed() {
        // A failure is reported as an empty, not-full result, and the empty view appears only if
        // no rows remain from earlier loads.
        binding.refreshLayout.refershSuccess(true, false);
        updateEmptyView();
    }

    @Override
    public void appendList(List<ReportRecordBean.ReportRecordVO> list) {
        // Unlike refreshList, keeps the existing rows and does not update the empty view.
        reports.addAll(list);
        binding.refreshLayout.refershSuccess(list.size() == 0,
                list.size() == ((UpcomingReportOperateViewModel) mViewModel).getDefaultPageSize());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // Removal goes through the adapter only, and the position is the one captured when the
        // delete button was tapped.
        adapter.removeItem(position);
    }

    private void updateEmptyView(){
        isShowEmptyView(reports.isEmpty());
    }

    @Override
    public void onItemChildClick(RecyclerView recyclerRecyclerView, View view, int position) {
        int id = view.getId();
        ReportRecordBean.ReportRecordVO orderApplicationVO = reports.get(position);
        if (id == R.id.btn_del) {
            // The view model hides this dialog whether the delete succeeds or fails.
            showLoadingDialog();
            ((UpcomingReportOperateViewModel) mViewModel).deleteReport(orderApplicationVO.getId(),position);
        } else if (id == R.id.btn_edit) {
            // The car_edit_url string gets the good id first and the report id second, and the
            // result goes through UrlHelper.resolveUrl before the page opens.
            String url = String.format(getString(R.string.car_edit_url), orderApplicationVO.getGoodId(), orderApplicationVO.getId());
            ActivityJumper.startWebPage(getActivity(), UrlHelper.resolveUrl(url));
        }
    }

    @Override
    public void onResume() {
        // initView requests nothing, so this reload of page one is also the first load.
        super.onResume();
        ((UpcomingReportOperateViewModel) mViewModel).refresh();
    }
}
