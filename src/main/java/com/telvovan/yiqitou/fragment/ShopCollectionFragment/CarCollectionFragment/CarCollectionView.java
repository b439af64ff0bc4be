/*
 * Callbacks that CarCollectionViewModel makes into its screen: refresh and load-more pages of
 * collected car shops, a removed entry by position, and a failed list request.
 */
package com.telvovan.yiqitou.fragment.ShopCollectionFragment.CarCollectionFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.CarShopDetailVO;

import java.util.List;

public interface CarCollectionView extends IBaseView {
    void onRequestFailed();
    void onCollectRemoved(int position);
    void onRefreshSuccess(List<CarShopDetailVO> collectionVos);

    void onLoadMoreSuccess(List<CarShopDetailVO> list);
}
