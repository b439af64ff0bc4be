/*
 * Renders car goods in a ListView using data-bound item_sale_list rows, filling in the dealer
 * name, status badge, commission, price and picture for each item. Each row's root view gets a
 * CarGoodsDetailClickListener, which calls back into openGoodsDetail. That method opens
 * ComCordovaWebActivity on the goods' detail URL, built with the user id read once when the
 * adapter is constructed. When a shop detail is supplied, it drives the dealer name and the status
 * badge on every row.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ItemSaleListBinding;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.NumberFormatUtils;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

public class CarGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<CarGoodsVO> goods;
    /**
     * The user id is read from PreferenceHelper when the adapter is built, so a later change to
     * the stored value is not seen by this adapter.
     */
    private String savedValue;
    private LayoutInflater inflater;
    private CarShopDetailVO shopDetail;
    /**
     * When true and a shop detail is set, each row shows the goods' own dealer name instead of the
     * shop's dealer name.
     */
    private boolean useDealerName;

    public CarGoodsAdapter(Context context, List<CarGoodsVO> list, CarShopDetailVO shopDetail, boolean useDealerName) {
        this.context = context;
        this.goods = list;
        this.savedValue = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
        this.inflater = LayoutInflater.from(context);
        this.shopDetail = shopDetail;
        this.useDealerName = useDealerName;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method does not guard against a null list.
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemSaleListBinding itemBinding;
        // A freshly inflated row stores its binding as the view tag, so a recycled row can reuse
        // that binding without inflating the layout again.
        if (convertView == null) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_sale_list, null, false);
            convertView = itemBinding.getRoot();
            convertView.setTag(itemBinding);
        } else {
            itemBinding = (ItemSaleListBinding) convertView.getTag();
        }
        final CarGoodsVO goods = this.goods.get(position);
        itemBinding.setCarGoods(goods);

        // With no shop detail, the dealer name and status views are not set here.
        if (shopDetail != null) {
            itemBinding.dealerNameText.setText(useDealerName ? goods.getDealerName() : shopDetail.getDealerName());
            // The status badge shows only when the shop status string is exactly "2"; any other
            // value, including null, hides it.
            itemBinding.statusText.setVisibility("2".equals(shopDetail.getStatus()) ? View.VISIBLE : View.GONE);
        }

        // Commission is shown only for agency goods with a positive charge
        if (Integer.valueOf(goods.getAgency()) == 0 || goods.getChargesAmount() <= 0) {
            // Integer.valueOf requires agency to be a numeric string. For example, agency "1" with
            // a charge of 0 still lands in this branch and hides all three views.
            itemBinding.commissionText.setVisibility(View.GONE);
            itemBinding.unitText.setVisibility(View.GONE);
            itemBinding.chargesText.setVisibility(View.GONE);
        } else {
            // Both branches set all three visibilities because rows are recycled: a view hidden
            // for an earlier item must be shown again. For example, agency "1" with charge 12.5
            // shows the views and formats 12.5 through formatTwoDecimals.
            itemBinding.commissionText.setVisibility(View.VISIBLE);
            itemBinding.unitText.setVisibility(View.VISIBLE);
            itemBinding.chargesText.setVisibility(View.VISIBLE);
            itemBinding.chargesText.setText(NumberFormatUtils.formatTwoDecimals(goods.getChargesAmount()));
        }

        itemBinding.priceText.setText(NumberFormatUtils.formatTwoDecimals(goods.getCarPrice()));
        // Glide loads the picture asynchronously and shows the loading image both while the
        // request is pending and if it fails.
        Glide.with(context).load(goods.getCarPicture())
                .placeholder(R.mipmap.ic_img_loading)
                .error(R.mipmap.ic_img_loading)
                .into(itemBinding.carLogo);
        // A new listener is created on each bind and captures this row's goods, so a recycled view
        // always opens the item it currently displays.
        itemBinding.rootLayout.setOnClickListener(new CarGoodsDetailClickListener(this, goods));
        return convertView;
    }

    /**
     * Builds the detail URL from the goods id and the stored user id, then starts the web activity
     * through VdsAgent.startActivity.
     */
    final void openGoodsDetail(CarGoodsVO goods, View clickedView) {
        Intent intent =
                new Intent(context, ComCordovaWebActivity.class)
                        .putExtra("url", UrlHelper.carDetailUrlWithUid(goods.getId(), savedValue));
        Context context = this.context;
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }
}
