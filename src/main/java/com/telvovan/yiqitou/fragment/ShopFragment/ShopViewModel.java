/*
 * Fetches the signed-in user's own car shop and its goods pages, and passes results to a ShopView.
 * Both loads first read the user id from preferences and do nothing when it is empty, so in that
 * case no callback runs. Goods paging uses one pageNum and pageSize for both tabs: a refresh
 * resets them, a load-more advances pageNum, and a failed load-more takes it back. Each request is
 * registered with addDisposable.
 */
package com.telvovan.yiqitou.fragment.ShopFragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.telvovan.command.ActionCommand;
import com.telvovan.commlib.base.BaseViewModel;
import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.model.BasicRequest;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.model.CarShopDetailVO;
import com.telvovan.yiqitou.model.GetCarRequest;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;
import com.telvovan.yiqitou.util.UrlHelper;

import java.util.List;

public class ShopViewModel extends BaseViewModel<ShopView> {

    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Opens the web activity on the home page URL, launching it through the GrowingIO agent when
     * the view's activity is a Context.
     */
    public ActionCommand webCommand = new ActionCommand<>(() -> {
        Intent intent = new Intent(getView().getContext(), ComCordovaWebActivity.class);
        intent.putExtra("url", UrlHelper.homePageUrl());
        FragmentActivity context = getView().getContext();
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    });

    public void loadShopDetail() {
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            BasicRequest request = new BasicRequest();
            String uid = PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey);
            request.setUid(uid);
            // The same user id serves as both requester and owner, so the shop fetched is the
            // user's own.
            request.setOwnerId(uid);
            addDisposable(ApiClient.getApiService().getMyCarShop(request).compose(RxSchedulerUtil.rxSchedulerHelper())
                    .subscribeWith(new DataObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            showShopDetail((CarShopDetailVO) data);
                        }

                        protected void showShopDetail(CarShopDetailVO shopDetail) {
                            // The fragment answers by refreshing the selected tab's goods, so
                            // every successful detail load is followed by a goods request.
                            getView().onShopDetailLoaded(shopDetail);
                        }

                        @Override
                        public void onFail(String resultCode, String message) {
                            // On failure the message is shown and the pull-refresh is ended, since
                            // no detail will arrive to end it.
                            getView().showToast(message);
                            getView().onRefreshComplete();
                        }
                    }));
        }
    }

    public void loadGoods(final String soleType, final String refreshType) {
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey))) {
            GetCarRequest request = new GetCarRequest();

            // "1" means refresh: page 1, size 10. Any other value increments pageNum before
            // sending. For example, after a refresh the first load-more asks for page 2 and the
            // next for page 3. A failed load-more steps the count back so that page is asked again.
            if(refreshType.equals("1")) {
                pageNum = 1;
                request.setPageNum(String.valueOf(pageNum));
                // A refresh also restores the page size to 10, the value getPageSize reports for
                // the fragment's full-page check.
                pageSize = 10;
                request.setPageSize(String.valueOf(pageSize));
            }else{
                request.setPageNum(String.valueOf(++pageNum));
                request.setPageSize(String.valueOf(pageSize));
            }
            request.setSoleType(soleType);
            // Only goods with status "2" are asked for, with the user as owner.
            request.setStatus("2");
            request.setOwnerId(PreferenceHelper.getInstance(App.getInstance()).getString(Constants.userIdKey));

            addDisposable(ApiClient.getApiService().getCarList(request)
                    .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                    .subscribeWith(new DataObserver(getView()) {
                        @Override
                        protected void onSuccess(Object data) {
                            handleGoods((List<CarGoodsVO>) data);
                        }

                        protected void handleGoods(List<CarGoodsVO> list) {
                            // soleType is passed back so the fragment knows which tab asked, and
                            // refreshType whether to replace or append.
                            getView().onGoodsLoaded(list, soleType, refreshType);
                        }

                        @Override
                        public void onFail(String resultCode, String message) {
                            // Refresh failures leave pageNum alone because the next refresh sets
                            // it to 1 anyway.
                            if (!refreshType.equals("1")) {
                                pageNum--;
                            }
                            // The fragment branches on refreshType here: a failed refresh shows
                            // the empty footer, and a failed load-more stops loading.
                            getView().onGoodsLoadFailed(soleType,refreshType);
                        }
                    }));
        }
    }

    /**
     * The fragment compares this with a reply's size: a page of exactly this many items means more
     * may follow.
     */
    public int getPageSize() {
        return pageSize;
    }

}
