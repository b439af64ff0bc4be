/*
 * Inflates the car card layout through DataBindingUtil, sets a CarGoodsVO on it and checks the
 * bound texts after executePendingBindings.
 */
package com.telvovan.yiqitou.databinding;

import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.telvovan.yiqitou.AppHarness;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;

import org.junit.Test;

/** A binding inflated through DataBindingUtil from its layout, with a variable set on it reaching its view. */
public class BindingInflateTest extends AppHarness {

    @Test
    public void carCardBindingShowsTheCarItIsGiven() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.view_car_info_msg, null, false);
        assertTrue(binding instanceof ViewCarInfoMsgBinding);
        CarGoodsVO car = new CarGoodsVO();
        car.setCarName("卡特彼勒320D挖掘机");
        car.setPublishSite("济南");
        car.setProduceYear("2015");
        car.setMileage("5");
        // setVariable returns true only when the binding accepts a variable with id 1.
        assertTrue(binding.setVariable(1, car));
        binding.executePendingBindings();
        // Place, year and mileage from the setters above are joined as 济南/2015年/5公里.
        assertTrue(texts(binding.getRoot()).startsWith("卡特彼勒320D挖掘机 | 济南/2015年/5公里 | "));
    }
}
