/*
 * Callbacks through which DeviceStockViewModel reports list loads, load failures, and row removal
 * or in-place replacement after an action.
 */
package com.telvovan.yiqitou.fragment.DeviceStockFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.CarGoodsVO;

import java.util.List;

public interface DeviceStockView extends IBaseView {

    void onGoodsRemoved(CarGoodsVO carGoodsVO);

    void onGoodsReplaced(CarGoodsVO carGoodsVO, int pos);

    void onLoadFailed(String msg);

    void onGoodsRefreshed(List<CarGoodsVO> data);

    void onGoodsLoaded(List<CarGoodsVO> data);
}
