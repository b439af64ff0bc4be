/*
 * Shows car dealer shops in a swipeable list built on BaseSwipeAdapter. generateView builds a row
 * containing a SwipeLayout, and fillValues binds the shop data and the click handlers. Tapping the
 * collect text reports the row position to the CollectListener and then closes all open rows.
 * Tapping the open icon slides the row open, and tapping the row itself opens the dealer page in
 * ComCordovaWebActivity.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.CarDealerItemBinding;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.CollectListener;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

public class CarShopAdapter extends BaseSwipeAdapter {

    private List<CarShopDetailVO> shops;
    private Context context;
    private CollectListener collectListener;

    public CarShopAdapter(List<CarShopDetailVO> shopDetails, Context context, CollectListener collectListener) {
        this.shops = shopDetails;
        this.context = context;
        this.collectListener = collectListener;
    }

    @Override
    public int getCount() {
        // The shops list must be non-null; it is read directly, with no guard.
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe base class uses this id to find each row's SwipeLayout, so it must match the
        // swiper view in item_car_dealer.
        return R.id.swiper;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_car_dealer, null);
        ((SwipeLayout) view.findViewById(R.id.swiper)).setClickToClose(true);
        // Click-to-close is enabled on the SwipeLayout, so tapping an opened row slides it shut
        // again.
        return view;
    }

    @Override
    public void fillValues(int i, View convertView) {
        final CarDealerItemBinding binding = (CarDealerItemBinding) DataBindingUtil.bind(convertView);
        final CarShopDetailVO carShopDetail = shops.get(i);

        binding.setCarShop(carShopDetail);
        // Both dividers are hidden on the last row and shown on every other row. For example, with
        // 3 shops, rows 0 and 1 show both dividers and row 2 hides both.
        binding.divider.setVisibility(i == shops.size() - 1 ? View.GONE : View.VISIBLE);
        binding.dividerTop.setVisibility(i != shops.size() - 1 ? View.VISIBLE : View.GONE);
        // The listener stores the list index rather than the shop, so the CollectListener receives
        // a position.
        binding.collectText.setOnClickListener(new CollectClickListener(this, i));
        binding.openIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                binding.swipeLayout.open();
            }
        });
        binding.rootLayout.setOnClickListener(
                new DealerClickListener(this, carShopDetail));
    }

    /**
     * closeAllItems runs after the listener, so any swiped-open row snaps shut once the collect
     * action has been reported.
     */
    final void onCollectClick(int position, View v) {
        collectListener.onCollectClick(position);
        closeAllItems();
    }

    /**
     * Builds the dealer page URL from the shop's owner id and starts the web activity through
     * VdsAgent.startActivity.
     */
    final void openDealerPage(CarShopDetailVO shopDetail, View v) {
        Intent intent =
                new Intent(context, ComCordovaWebActivity.class)
                        .putExtra("url", UrlHelper.carShopUrl(shopDetail.getOwnerId()));
        Context context = this.context;
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

}
