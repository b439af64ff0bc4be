/*
 * A LinearLayout that inflates a data-bound card layout into itself and fills it from a CarGoodsVO
 * through the binding.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.databinding.ViewCarInfoMsgBinding;
import com.telvovan.yiqitou.model.CarGoodsVO;

/**
 * The car card of a price-query message, laid out by view_car_info_msg.
 */
public class CarInfoView extends LinearLayout {
    private ViewCarInfoMsgBinding binding;

    public CarInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated layout becomes a child of this view, so the card
        // has content as soon as it is constructed. This is the only constructor, the one XML
        // inflation uses.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_car_info_msg, this, true);
    }

    public void setCarInfo(CarGoodsVO carGoods) {
        binding.setCarGoods(carGoods);
        // Applies the new model at once instead of on the next frame, so the card shows the right
        // car as soon as this call returns.
        binding.executePendingBindings();
    }
}
