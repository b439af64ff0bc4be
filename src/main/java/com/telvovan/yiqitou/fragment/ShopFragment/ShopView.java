/*
 * Callbacks that ShopViewModel makes into the shop screen: the shop detail, a goods page tagged
 * with its tab and request kind, a failed goods load, and an ended refresh.
 */
package com.telvovan.yiqitou.fragment.ShopFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;

import java.util.List;

public interface ShopView extends IBaseView {
    void onRefreshComplete();//刷新完成

    void onShopDetailLoaded(CarShopDetailVO shopDetail);

    void onGoodsLoaded(List<CarGoodsVO> shops, String soleType, String type);

    void onGoodsLoadFailed(String soleType,String refreshType);
}
