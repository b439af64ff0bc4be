/*
 * Callbacks through which the home screen's view model hands results back to the screen. They
 * cover option, banner, recommended-car, statistics and financial-service data, and the outcome of
 * agent and collect toggles.
 */
package com.telvovan.yiqitou.fragment.HomeFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.BannerBean;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.model.HomeStatisticsVO;
import com.telvovan.yiqitou.model.MyOptionsVO;

import java.util.List;

public interface HomeView extends IBaseView {

    void showMyOptions(MyOptionsVO data);

    void onMyOptionsFailed();

    void showBanners(List<BannerBean> list);

    void showBannerError(String msg);

    void showCarGoods(List<CarGoodsVO> data);

    void showCarGoodsError(String msg);

    void showStatistics(HomeStatisticsVO data);

    /**
     * Each toggle callback gets back the same list position the screen passed to updateAgentStatus
     * or updateCollectStatus, so only that row needs updating.
     */
    void onAgentAdded(int position);

    void onAgentAddFailed(int position);

    void onAgentRemoved(int position);

    void onAgentRemoveFailed(int position);

    void onCollectAddFailed(int position);

    void onCollectAdded(int position);

    void onCollectRemoved(int position);

    void onCollectRemoveFailed(int position);

    void showFinancialServices(List<FinancialServiceVO> data);
}
