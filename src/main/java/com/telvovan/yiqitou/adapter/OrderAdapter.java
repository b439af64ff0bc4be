/*
 * Binds OrderBean entries into ListView rows showing time, loan id, name and phone, plus a status
 * button whose look depends on the list type. A tap on the row opens the order detail through
 * ActivityJumper. For type 0, a tap on the status button opens the order-processing web page built
 * by UrlHelper.orderDealUrl. Clicks arrive through OrderItemClickListener and PayClickListener,
 * which call back into onOrderClick and onPayClick.
 */
package com.telvovan.yiqitou.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ItemOrderBinding;
import com.telvovan.yiqitou.model.OrderBean;
import com.telvovan.yiqitou.util.ActivityJumper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderAdapter extends BaseAdapter {
    private List<OrderBean> orders;
    /**
     * Used for inflation, colors and starting the next screens.
     */
    private Activity activity;
    //0发起订单，1提交订单
    private int type;

    /**
     * type is also passed on to the order detail screen; any value other than 0 gets the submitted
     * style.
     */
    public OrderAdapter(Activity activity, List<OrderBean> orders, int type) {
        this.orders = orders;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemOrderBinding binding;
        // Recycled rows keep their binding in the root view's tag, so every text, listener and
        // style below is set again on each call.
        if (convertView == null) {
            binding = DataBindingUtil
                    .inflate(LayoutInflater.from(activity), R.layout.item_order, null, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemOrderBinding) convertView.getTag();
        }
        OrderBean order = orders.get(position);
        binding.statusText.setTag(order);
        binding.timeText.setText(order.getLastModifyTime());
        binding.noText.setText(order.getLoanId());
        binding.nameText.setText(order.getUidName());
        binding.phoneText.setText(order.getMobile());

        // The pay listener holds this row's order and binding and is replaced on every bind, so a
        // recycled row never acts on an earlier order.
        binding.statusText.setOnClickListener(new PayClickListener(this,order, binding));
        // Setting the listener makes the view clickable, so this comes after it.
        binding.statusText.setClickable(false);
        convertView.setOnClickListener(new OrderItemClickListener(this,order));

        //0发起订单，1提交订单
        if (type == 0) {
            binding.statusText.setText("立即处理");
            binding.statusText.setTextColor(activity.getResources().getColor(R.color._666666));
            binding.statusText.setBackgroundResource(R.drawable.shape_trans_rect);
            // Only type 0 re-enables clicks on the status button, so only there does a tap reach
            // onPayClick.
            binding.statusText.setClickable(true);
        } else {
            binding.statusText.setText("已提交");
            binding.statusText.setTextColor(activity.getResources().getColor(R.color._FF6157));
            // Any other type clears the background and leaves the button unclickable, so it shows
            // as plain status text.
            binding.statusText.setBackground(null);
        }

        return convertView;
    }

    /**
     * Opens the processing page for the order's loan id, borrower uid and shop uid.
     */
    void onPayClick(OrderBean item, ItemOrderBinding binding, View view) {
        //订单创建人立即处理
        bindPayClick(item, binding.statusText);
    }

    /**
     * Passes the adapter's type to the detail screen along with the order.
     */
    void onOrderClick(OrderBean item, View view) {
        openOrder(item, type);
    }


    private void bindPayClick(final OrderBean order, View statusText) {
        ActivityJumper.startWebPage(activity, UrlHelper.orderDealUrl(activity, order.getLoanId()
                , order.getBorrowerUid(), order.getCarShopUid()));
    }

    private void openOrder(OrderBean order, int type) {
        ActivityJumper.startOrderDetail(activity, order, type);
    }
}
