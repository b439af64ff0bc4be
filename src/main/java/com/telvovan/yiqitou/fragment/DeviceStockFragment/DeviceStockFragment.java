/*
 * Shows one paged list of CarGoodsVO items for a single type and status, backed by
 * DeviceStockViewModel. onCreate hands type and status to the view model, and initData builds the
 * adapter over the goods list and starts a refresh. initEvent wires pull-to-refresh, load-more and
 * search events to the view model. Results come back through the DeviceStockView callbacks, which
 * edit goods, notify the adapter and toggle the empty view, while row actions reach onOperate,
 * which asks for confirmation before passing them on.
 */
package com.telvovan.yiqitou.fragment.DeviceStockFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.FragmentDeviceStockBinding;
import com.telvovan.yiqitou.adapter.DeviceStockAdapter;
import com.telvovan.yiqitou.base.BaseFragment;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.OperateEvent;
import com.telvovan.yiqitou.model.event.DeviceSearchEvent;
import com.telvovan.yiqitou.util.DialogUtils;
import com.telvovan.yiqitou.view.RefreshListViewLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceStockFragment extends BaseFragment implements DeviceStockAdapter.OnOperateListener, DeviceStockView {


    private FragmentDeviceStockBinding binding;
    public int type;//1 自营;2 代理
    public int status;
    private DeviceStockAdapter adapter;
    /**
     * The list the adapter was built with; every callback edits it before calling
     * notifyDataSetChanged.
     */
    private List<CarGoodsVO> goods;

    public static DeviceStockFragment newInstance(int type, int status) {
        DeviceStockFragment fragment = new DeviceStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The view model's query uses these values, so they must be set before the first refresh
        // in initData. Without arguments, both stay 0.
        if (bundle != null) {
            type = bundle.getInt("type");
            status = bundle.getInt("status");
            ((DeviceStockViewModel) mViewModel).setSoleType(type);
            ((DeviceStockViewModel) mViewModel).setStatus(status);
        }
    }

    protected DeviceStockViewModel newViewModel() {
        return new DeviceStockViewModel();
    }

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_stock, null, false);
        binding.setListener((DeviceStockViewModel) mViewModel);

        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleVisiable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        goods = new ArrayList<>();
        // type and status also go to the adapter, which gets this fragment as its
        // OnOperateListener for row actions.
        adapter = new DeviceStockAdapter(getContext(), goods, type, status, this);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.autoRefresh();
        refreshData();
        // The empty-view texts are fixed once here; the callbacks call isShowEmptyView only to
        // decide whether it is shown.
        setEmptyView();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pull-to-refresh restarts at page 1, and load-more asks the view model for the next page.
        binding.refreshLayout.setLoadListener(new RefreshListViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                ((DeviceStockViewModel) mViewModel).loadMoreGoods();
            }
        });
        subscribeSearchEvent();
    }

    private void subscribeSearchEvent() {
        ((DeviceStockViewModel) mViewModel).addDisposable(RxBus.getDefault().toFlowable(DeviceSearchEvent.class)
                .subscribe(deviceSearchEvent -> {
                    // Only pages whose type matches the event react. With three status pages of
                    // one type, all three rerun their own query with the new car name, which then
                    // stays on the query for later refreshes and load-more calls.
                    if (deviceSearchEvent.sourceType == type) {
                        ((DeviceStockViewModel) mViewModel).searchByCarName(deviceSearchEvent.searchStr);
                        showLoadingDialog();
                        refreshData();
                    }
                }));
    }

    private void refreshData() {
        ((DeviceStockViewModel) mViewModel).refreshGoods();
    }

    private void setEmptyView() {
        String description = null;
        String title;
        // Any type other than 1 takes the second branch, and a status other than 2 or 3 gets the
        // generic title with a null description.
        if (type == 1) {
            if (status == 2) {
                title = "您还没有自营-在售车辆";
                description = "去发布页面发布爱车吧";
            } else if (status == 3) {
                title = "您还没有自营-已售车辆";
                description = "试试分享，让你的爱车牛的飞起";
            } else {
                title = "什么都木有";
            }
        } else {
            if (status == 2) {
                title = "您还没有代理-在售车辆";
                description = "去车辆详情页点击代理按钮，就可以在这里看到啦";
            } else if (status == 3) {
                title = "您还没有代理-已售车辆";
                description = "试试分享，让你的爱车牛的飞起";
            } else {
                title = "什么都木有";
            }
        }
        setEmptyViewData(R.mipmap.ic_empty, title, description);
    }

    @Override
    public void onGoodsRefreshed(List<CarGoodsVO> newGoods) {
        goods.clear();
        // A null result counts as an empty page.
        if (newGoods != null) {
            goods.addAll(newGoods);
        }
        // The second flag is true only for a full page: with a page size of 10, 10 items give true
        // and 7 give false.
        binding.refreshLayout.refershSuccess(newGoods == null || newGoods.size() == 0,
                newGoods != null && newGoods.size() == ((DeviceStockViewModel) mViewModel).getPageSize());
        adapter.notifyDataSetChanged();
        isShowEmptyView(goods.isEmpty());
    }

    @Override
    public void onGoodsLoaded(List<CarGoodsVO> newGoods) {
        // Both flags come from this page alone. The empty view is not rechecked, since appending
        // cannot empty the list.
        binding.refreshLayout.refershSuccess(newGoods.size() == 0, newGoods.size() == ((DeviceStockViewModel) mViewModel).getPageSize());
        goods.addAll(newGoods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg) {
        // On failure the items already shown stay, and the load is reported as ended with no
        // further page; msg is not shown here.
        binding.refreshLayout.refershSuccess(true, false);
        isShowEmptyView(goods.isEmpty());
    }

    @Override
    public void onGoodsRemoved(CarGoodsVO deletedGoods) {
        // Removal uses CarGoodsVO equality, and the empty view returns once the last item is gone.
        goods.remove(deletedGoods);
        adapter.notifyDataSetChanged();
        isShowEmptyView(goods.isEmpty());
    }

    @Override
    public void onGoodsReplaced(CarGoodsVO newGoods, int position) {
        // pos must still index the item the action started on, because set overwrites that slot.
        goods.set(position, newGoods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperate(OperateEvent event, CarGoodsVO carGoodsVO, int pos) {
        // The prompt includes the action's content text. Only button index 2 starts the operation;
        // any other index does nothing.
        DialogUtils.showConfirmDialog(getContext(), "确认进行" + event.getContent() + "操作？", "取消", "确认", buttonIndex -> {
            if (buttonIndex == 2) {
                ((DeviceStockViewModel) mViewModel).operate(event, carGoodsVO, pos);
            }
        });
    }
}
