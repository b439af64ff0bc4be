/*
 * Lists sell orders in a ListView using data-bound item_business_manager rows that show the car
 * image, the order data and two money amounts. Each row gets two listeners that call back into
 * this adapter. The commission apply text leads to shareOrder, which builds a charges URL from the
 * order id and the stored nickname and phone. The row itself leads to the order's sellList URL,
 * and both paths open ComCordovaWebActivity through openUrl.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.BusinessManagerItemBinding;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.OrderVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

public class SellOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderVO> orders;

    public SellOrderAdapter(Context context, List<OrderVO> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // The orders list must be non-null; it is read directly, with no guard.
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        BusinessManagerItemBinding itemBinding;
        // A freshly inflated row stores its binding as the view tag, so a recycled row can reuse
        // that binding without inflating the layout again.
        if (convertView == null) {
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_business_manager, null, false);
            convertView = itemBinding.getRoot();
            convertView.setTag(itemBinding);
        } else {
            itemBinding = (BusinessManagerItemBinding) convertView.getTag();
        }
        final OrderVO order = orders.get(i);
        itemBinding.setOrder(order);
        Glide.with(context).load(order.getImgUrl()).into(itemBinding.carLogo);
        // New listeners are created on each bind and capture this row's order, so a recycled row
        // acts on the order it currently shows.
        itemBinding.commissionApplyText.setOnClickListener(new ShareOrderClickListener(this, order));
        itemBinding.mainLayout.setOnClickListener(new SellListClickListener(this, order));
        itemBinding.saleMoneyText.setText(buildMoneySpan(order.getSaleMoney()));
        itemBinding.actualMoneyText.setText(buildMoneySpan(order.getActualMoney()));
        return convertView;
    }

    final void onShareClick(OrderVO order, View view) {
        shareOrder(order);
    }

    final void onSellListClick(OrderVO order, View v) {
        // The path is "sellList/" followed by the order id; for example, id 57 gives
        // "sellList/57", which is then passed to resolveUrl.
        openUrl(UrlHelper.resolveUrl("sellList/" + order.getId()));
    }

    private SpannableString buildMoneySpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        // The last character is drawn at 0.875 of the text size; for example, in "12.5" only the
        // "5" is smaller. The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The content must be
        // non-empty, since an empty string gives a start of -1.
        spannableString.setSpan(new RelativeSizeSpan(0.875f), spannableString.length() - 1, spannableString.length(), 17);
        return spannableString;
    }

    private void openUrl(String url) {
        Intent intent = new Intent(context, ComCordovaWebActivity.class);
        intent.putExtra("url", url);
        Context context = this.context;
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    private void shareOrder(OrderVO order) {
        // The nickname and phone are read from preferences on every share click, so they always
        // reflect the current stored values.
        String userName = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.nickNameKey);
        String phone = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.phoneKey);
        openUrl(UrlHelper.chargesUrl(String.valueOf(order.getId()), userName, phone));
    }
}
