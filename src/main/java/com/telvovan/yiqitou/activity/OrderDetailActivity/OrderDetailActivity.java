/*
 * Shows one order, passed in through the Intent as the "orderBean" parcelable, together with an
 * "orderType" status. initData binds the order to the layout and stores it in the view model,
 * which the click handlers read later. Tapping the paid-status view opens a web page built from
 * the order's loan, borrower and shop ids. For orderType 0, a title-bar delete action asks the
 * view model to delete the order. On success, finishView returns RESULT_OK to the caller.
 */
package com.telvovan.yiqitou.activity.OrderDetailActivity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ActivityOrderDetailBinding;
import com.telvovan.yiqitou.base.BaseActivity;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.concurrent.TimeUnit;

public class OrderDetailActivity extends BaseActivity
        implements OrderDetailView {

    private ActivityOrderDetailBinding binding;

    private int orderType;

    @Override
    protected BaseViewModel createViewModel() {
        return newViewModel();
    }

    @Override
    protected View refresh() {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, null, false);
        return binding.getRoot();
    }

    protected OrderDetailViewModel newViewModel() {
        return new OrderDetailViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 标题栏
        setRightName("易起投订单");
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives 0, which also enables the delete action in initEvent.
        orderType = getIntent().getIntExtra("orderType", 0);

        OrderBean order = getIntent().getParcelableExtra("orderBean");
        binding.setOrder(order);
        // The same orderType is bound as the layout status.
        binding.setStatus(Integer.valueOf(orderType));
        ((OrderDetailViewModel) viewModel).setOrder(order);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Only type 0 orders get the delete action. Every type gets the contact action.
        if (orderType == 0) {
            setupDeleteButton();
        }
        setupContactButton();
    }

    private void setupContactButton() {
        RxView.clicks(binding.tvPaidStatus)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> ActivityJumper.startWebPage(this, UrlHelper.orderDealUrl(this,
                        ((OrderDetailViewModel) viewModel).getOrder().getLoanId(),
                        ((OrderDetailViewModel) viewModel).getOrder().getBorrowerUid(),
                        ((OrderDetailViewModel) viewModel).getOrder().getCarShopUid())));
    }

    private void setupDeleteButton() {
        // 标题栏右侧删除按钮
        setTitleName("删除");
        setRightVisible(true);

        // The delete click is taken from the base class's title-bar view binding2.leftText and is
        // throttled the same way.
        RxView.clicks(binding2.leftText)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The loading dialog is shown before the request starts.
                    showLoadingDialog();
                    ((OrderDetailViewModel) viewModel).deleteOrder();
                });
    }

    @Override
    public void finishView() {
        // RESULT_OK tells the calling screen that this order was deleted.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
