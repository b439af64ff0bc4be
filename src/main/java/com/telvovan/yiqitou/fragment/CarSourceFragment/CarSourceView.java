/*
 * Callback contract that the car-source view model calls. It receives data to render and goods
 * lists that either replace or extend the current list. It also receives per-row results of
 * collect and agent requests, keyed by adapter position, and requests to open pickers and panels.
 */
package com.telvovan.yiqitou.fragment.CarSourceFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.AreaCodeMenu;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.MyOptionsVO;

import java.util.ArrayList;
import java.util.List;

public interface CarSourceView extends IBaseView {

    void showAreaMenu(AreaCodeMenu provinces);

    void showUserOptions(MyOptionsVO data);

    void showSort(String sort);

    void showCarTypes(ArrayList<CarTypeBean> carTypes);

    /**
     * Replaces the whole list, while appendGoods adds a later page after the rows already shown.
     */
    void showGoods(List<CarGoodsVO> data);

    /**
     * position is the adapter position given to onCollectClick or onAgentClick, passed back
     * unchanged.
     */
    void onUncollectFailure(int position);

    void appendGoods(List<CarGoodsVO> data);

    void onCollectSuccess(int position);

    void onCollectFailure(int position);

    void openOptions();

    void onUnagentSuccess(int position);

    void openBrandPicker();

    void onUnagentFailure(int position);

    void openCarTypePicker();

    void onAgentSuccess(int position);

    void onLoadFailed();

    void onAgentFailure(int position);

    void openProvincePicker();

    void openAreaPicker();

    void openFilterPanel();

    void onUncollectSuccess(int position);

    void onOptionsFailed();

}
