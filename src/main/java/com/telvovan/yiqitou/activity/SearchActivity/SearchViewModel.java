/*
 * Runs searches and row actions for the search screen. search and searchKeyword start a first-page
 * query for goods or shops, chosen by searchType and using keyword; loadMore asks for the next
 * page of the same type. Each request captures currentMode and a generation number, so its reply
 * is shown, appended, or dropped when a newer first-page search has started. Agent and collect
 * toggles choose add or cancel from the item's current flag and report back with the row index.
 * goodsQuery and shopQuery are reused, so loadMore resends the last search's filters with a new
 * page number.
 */
package com.telvovan.yiqitou.activity.SearchActivity;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.BaseObserver;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.BasicRequest;
import com.telvovan.yiqitou.model.CarAgentRecordVO;
import com.telvovan.yiqitou.model.CarCollectRecordVO;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class SearchViewModel extends BaseViewModel<SearchActivityView> {
    /**
     * The last page requested. It resets to 1 on every new search, rises before each loadMore
     * request, and drops back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Every new search sets this to 10 again; showGoods and showShops compare a page's size with
     * it to tell a full page from a short one.
     */
    private int pageSize = 10;
    /**
     * Mode tags compared by equals. currentMode is set before each request and captured when the
     * request is sent.
     */
    private String refreshMode = "1";
    private String loadMoreMode = "2";
    private String currentMode = "1";
    /**
     * Raised only when a first-page request is sent. Example: a search sends generation 3, the
     * user searches again and sends generation 4, and the late reply for generation 3 is
     * discarded.
     */
    private int searchGeneration = 0;

    /**
     * Selects which query the searches and loadMore run. Only an exact "车商" picks shops; any other
     * value, including this default, picks goods.
     */
    public ObservableField<String> searchType = new ObservableField<String>("车辆");
    /**
     * An empty or null keyword makes search and searchKeyword clear the screen through finishView
     * instead of querying.
     */
    public ObservableField<String> keyword = new ObservableField<>("");

    /**
     * Hides the keyboard if it is open, then finishes the hosting activity.
     */
    public ActionCommand closeCommand = new ActionCommand(new Action0() {
        @Override public void call() {
            getView().toggleFilterPopup();
            getView().getContext().finish();
        }
    });

    public ActionCommand refreshCommand = new ActionCommand(new Action0() {
        @Override
        public void call() {
            search();
        }
    });

    public ActionCommand<String> searchCommand = new ActionCommand(new Action1<String>() {
        @Override public void call(String s) {

        }
    });

    public ActionCommand filterCommand = new ActionCommand(new Action0() {
        @Override public void call() {
            getView().showFilterPopup();
        }
    });

    /**
     * Both are reused across requests, and setters overwrite fields, so values from a previous
     * search persist unless they are set again.
     */
    private CarGoodsQueryParam goodsQuery = new CarGoodsQueryParam();
    private BasicRequest shopQuery = new BasicRequest();

    /**
     * Starts over from page 1 of the chosen type. currentMode is set first because loadGoods and
     * loadShops read it to choose between replacing the list and appending, and to decide on
     * raising the generation.
     */
    public void search(){
        currentMode = refreshMode;
        if(!TextUtils.isEmpty(keyword.get())){
            if ("车商".equals(searchType.get())) {
                shopQuery.setName(keyword.get());
                shopQuery.setPageNum(String.valueOf(pageNum = 1));
                shopQuery.setPageSize(String.valueOf(pageSize=10));
                loadShops();
            }else{
                goodsQuery.setCarName(keyword.get());
                goodsQuery.setPageNum(String.valueOf(pageNum = 1));
                goodsQuery.setPageSize(String.valueOf(pageSize = 10));
                loadGoods();
            }
        }else{
            getView().finishView();
        }
    }

    public void loadGoods() {
        // Fixed flags and the stored user id are applied again before every goods request, whether
        // first page or not.
        goodsQuery.setOperaFlag("1");
        goodsQuery.setCarSort("0");
        goodsQuery.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        // Captured in finals so the callback sees this request's mode and generation, not values
        // changed by later calls.
        final String mode = currentMode;
        if (mode.equals(refreshMode)) searchGeneration++;
        final int generation = searchGeneration;
        addDisposable(ApiClient.getApiService().queryCarGoodsPaged(goodsQuery).compose(RxSchedulerUtil.rxSchedulerHelper(this.getView())).subscribeWith(new DataObserver<List<CarGoodsVO>>(this.getView()) {
            @Override protected void onSuccess(List<CarGoodsVO> carGoodsVOs) {
                handleGoods(carGoodsVOs);
            }

            protected void handleGoods(List<CarGoodsVO> list){
                // Any reply from before the latest first-page search is ignored, whether it was a
                // refresh or a load-more.
                if(generation != searchGeneration) return;
                if(mode.equals(refreshMode))
                getView().showGoods(list);
                else
                getView().appendGoods(list);
            }

            @Override public void onFail(String code, String message) {
                // Only a load-more failure for the current search undoes its page increment.
                // Example: with pageNum 3 after loadMore, a failure returns it to 2, so the next
                // loadMore asks for page 3 again. A refresh failure leaves pageNum at 1, and a
                // toast shows for every failure.
                if(mode.equals(loadMoreMode) && generation == searchGeneration) pageNum--;
                getView().showToast(message);
            }
        }));
    }

    public void loadShops() {
        // Uses the same mode and generation capture as loadGoods, for the shop-by-name query.
        shopQuery.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        final String mode = currentMode;
        if (mode.equals(refreshMode)) searchGeneration++;
        final int generation = searchGeneration;
        addDisposable(ApiClient.getApiService().queryCarShopByName(shopQuery).compose(RxSchedulerUtil.rxSchedulerHelper(this.getView())).subscribeWith(new DataObserver<List<CarShopDetailVO>>(this.getView()) {
            @Override protected void onSuccess(List<CarShopDetailVO> carShopDetailVOs) {
               handleShops(carShopDetailVOs);
            }

            protected void handleShops(List<CarShopDetailVO> list){
                if(generation != searchGeneration) return;
                if(mode.equals(refreshMode))
                getView().showShops(list);
                else
                getView().appendShops(list);
            }

            @Override public void onFail(String code, String message) {
                if(mode.equals(loadMoreMode) && generation == searchGeneration) pageNum--;
                getView().showToast(message);
            }
        }));
    }

    /**
     * Does not raise the generation, so a newer search still discards this page's reply. The page
     * number is raised before sending, so after a search the first loadMore sends page 2.
     */
    public void loadMore(){
        currentMode = loadMoreMode;
        if("车商".equals(searchType.get())) {
            shopQuery.setPageNum(String.valueOf(++pageNum));
            shopQuery.setPageSize(String.valueOf(pageSize));
            loadShops();
        }else{
            goodsQuery.setPageNum(String.valueOf(++pageNum));
            goodsQuery.setPageSize(String.valueOf(pageSize));
            loadGoods();
        }
    }

    /**
     * Read by the activity to tell a full page from a short final one.
     */
    public int getPageSize(){
        return pageSize;
    }

    /**
     * The request carries the current agent state as its status. That same state chooses cancel
     * when the item is already an agent and add otherwise, and the view flips its flag only after
     * success.
     */
    public void onGoodsAgentClick(CarGoodsVO goodsvo, int position) {
        CarAgentRecordVO vo = new CarAgentRecordVO();
        vo.setGoodId(goodsvo.getId());
        vo.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        vo.setStatus(goodsvo.isAgentRecord() ? Constants.trueValue : Constants.falseValue);
        if(goodsvo.isAgentRecord()){
            cancelGoodsAgent(vo,position);
            return;
        }
        addGoodsAgent(vo,position);
    }

    private void addGoodsAgent(CarAgentRecordVO vo, final int position) {
        addDisposable(ApiClient.getApiService().isAgent(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("代理成功");
                getView().onAgentAdded(position);
            }

            // With code "-8932839" no toast is shown, but the view is still told of the failure.
            @Override public void onFail(String code, String message) {
                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onAgentAddFailed(position);
            }
        }));
    }

    private void cancelGoodsAgent(CarAgentRecordVO vo,final int position){
        addDisposable(ApiClient.getApiService().isNotAgent(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("取消代理成功");
                getView().onAgentCancelled(position);
            }

            @Override public void onFail(String code, String message) {

                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onAgentCancelFailed(position);
            }
        }));
    }

    /**
     * Cancels the collect when the shop is already collected and adds it otherwise. Results report
     * type 2, which the activity routes to shopList.
     */
    public void onShopCollectClick(CarShopDetailVO carShopDetailVO, int position) {
        CarAgentRecordVO vo = new CarAgentRecordVO();
        vo.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        vo.setCarShopId(carShopDetailVO.getCarShopId());
        if(carShopDetailVO.isCollected()){
            cancelShopCollect(vo,position);
            return;
        }
        addShopCollect(vo,position);
    }

    public void cancelShopCollect(CarAgentRecordVO vo, final int position){
        addDisposable(ApiClient.getApiService().isNotCollectCarShop(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("取消收藏成功");
                getView().onCollectCancelled(position,2);
            }

            @Override public void onFail(String code, String message) {
                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onCancelCollectFailed(position,2);
            }
        }));
    }

    public void addShopCollect(CarAgentRecordVO vo, final int position){
        addDisposable(ApiClient.getApiService().collectCarShop(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("收藏成功");
                getView().onCollected(position,2);
            }

            @Override public void onFail(String code, String message) {
                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onCollectFailed(position,2);
            }
        }));
    }

    /**
     * Sends the goods id as a string, type 1, and a status taken from the current collect flag.
     * Type 1 is passed on to the callbacks so the activity updates goodsList.
     */
    public void onGoodsCollectClick(CarGoodsVO vo, int position) {
        CarCollectRecordVO collectRecordVO = new CarCollectRecordVO();
        collectRecordVO.setGoodId(String.valueOf(vo.getId()));
        collectRecordVO.setStatus(vo.isCollectRecord() ? Constants.trueValue : Constants.falseValue);
        collectRecordVO.setType(String.valueOf(1));
        collectRecordVO.setUid(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));
        if(vo.isCollectRecord()){
            cancelGoodsCollect(collectRecordVO,position,1);
            return;
        }
        addGoodsCollect(collectRecordVO,position,1);
    }

    /**
     * type arrives as 1 from onGoodsCollectClick and is forwarded unchanged to the view callbacks.
     */
    private void addGoodsCollect(CarCollectRecordVO vo, final int position,int type){
        addDisposable(ApiClient.getApiService().isCollect(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("收藏成功");
                getView().onCollected(position,type);
            }

            @Override public void onFail(String code, String message) {
                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onCollectFailed(position,type);
            }
        }));
    }

    private void cancelGoodsCollect(CarCollectRecordVO vo, final int position,int type){
        addDisposable(ApiClient.getApiService().isNotCollect(vo).compose(RxSchedulerUtil.rxSchedulerHelper(getView())).subscribeWith(new BaseObserver<String>(getView()){
            @Override protected void onSuccess(String s) {
                getView().showToast("取消收藏成功");
                getView().onCollectCancelled(position,type);
            }

            @Override public void onFail(String code, String message) {
                if(!"-8932839".equals(code))
                getView().showToast(message);
                getView().onCancelCollectFailed(position,type);
            }
        }));
    }

    /**
     * Works like search but first stores the tapped tab's type, so the query type follows the tab;
     * an empty keyword still clears the screen.
     */
    public void searchKeyword(String type) {
        currentMode = refreshMode;
        searchType.set(type);
        if(!TextUtils.isEmpty(keyword.get())){
            if ("车商".equals(searchType.get())) {
                shopQuery.setName(keyword.get());
                shopQuery.setPageNum(String.valueOf(pageNum = 1));
                shopQuery.setPageSize(String.valueOf(pageSize=10));
                loadShops();
            }else{
                goodsQuery.setCarName(keyword.get());
                goodsQuery.setPageNum(String.valueOf(pageNum = 1));
                goodsQuery.setPageSize(String.valueOf(pageSize = 10));
                loadGoods();
            }
        }else{
            getView().finishView();
        }
    }
}
