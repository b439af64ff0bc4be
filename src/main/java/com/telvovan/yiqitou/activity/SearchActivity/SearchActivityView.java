/*
 * Callbacks from SearchViewModel to the search screen. The show methods replace the list with a
 * first page, and the append methods add a later page. Agent and collect methods report by the row
 * index captured when the request began, and collect methods add a type: 1 goods, 2 shops.
 */
package com.telvovan.yiqitou.activity.SearchActivity;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;

import java.util.List;

public interface SearchActivityView extends IBaseView{
    void showGoods(List<CarGoodsVO> list);
    void onAgentAdded(int position);
    void showShops(List<CarShopDetailVO> list);
    void onAgentAddFailed(int position);
    void finishView();
    void onAgentCancelFailed(int position);
    void onAgentCancelled(int position);
    void onCollectFailed(int position,int type);
    void onCollected(int position,int type);
    void onCancelCollectFailed(int position,int type);
    void onCollectCancelled(int position,int type);
    void showFilterPopup();
    void toggleFilterPopup();
    void appendShops(List<CarShopDetailVO> list);
    void appendGoods(List<CarGoodsVO> list);
}
