/*
 * Callbacks through which CarCollectionViewModel delivers list pages, load failures and collect or
 * agent results to its screen.
 */
package com.telvovan.yiqitou.fragment.CarCollectionFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.CarGoodsVO;

import java.util.List;

public interface CarCollectionView extends IBaseView {
    void onCollectCancelled(int position);

    void onAgentChanged(int position, boolean addAgent);

    void showGoods(List<CarGoodsVO> carGoods);

    void onLoadFinished();

    void appendGoods(List<CarGoodsVO> carGoods);
}
