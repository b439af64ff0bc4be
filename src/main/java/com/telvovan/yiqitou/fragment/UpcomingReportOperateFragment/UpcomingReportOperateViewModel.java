/*
 * Loads the current user's reports page by page and deletes single reports, reporting results to
 * an UpcomingReportOperateView. Both requests carry the user id read from preferences, run through
 * the shared scheduler helper and are registered with addDisposable. refresh resets the inherited
 * pageNum counter, and each successful page advances it.
 */
package com.telvovan.yiqitou.fragment.UpcomingReportOperateFragment;

import com.telvovan.yiqitou.api.ApiClient;
import com.telvovan.yiqitou.api.DataObserver;
import com.telvovan.yiqitou.base.DefaultViewModel;
import com.telvovan.yiqitou.model.ReportRecordBean;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.RxSchedulerUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpcomingReportOperateViewModel extends DefaultViewModel<UpcomingReportOperateView> {
    public void refresh() {
        // Resetting before the request makes a refresh ask for page one, however far loadMore had
        // gone.
        pageNum = 1;
        requestPage(true);
    }

    public void loadMore() {
        requestPage(false);
    }

    public void requestPage(final boolean refresh) {
        ReportRecordBean.ReportRecordRequest request = new ReportRecordBean.ReportRecordRequest();
        request.setPageNum(pageNum);
        // The page size is fixed at 10 here, while the fragment compares results against
        // getDefaultPageSize().
        request.setPageSize(10);
        request.setReporedUid(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey));
        // throttleFirst passes the first emission and drops any others that arrive within the
        // given window.
        addDisposable(ApiClient.getApiService().queryReportRecord(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver<List<ReportRecordBean.ReportRecordVO>>(getView()) {
                    @Override
                    protected void onSuccess(List<ReportRecordBean.ReportRecordVO> result) {
                        handleList(result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // A failed page leaves pageNum unchanged, so the next loadMore asks for
                        // the same page again.
                        getView().hideLoadingDialog();
                        getView().showToast(errorMsg);
                        getView().onRequestFailed();
                    }

                    protected void handleList(List<ReportRecordBean.ReportRecordVO> list) {
                        getView().hideLoadingDialog();
                        // pageNum advances before the view is updated, so after a refresh it is 2
                        // and the next loadMore asks for page two.
                        pageNum++;
                        if (refresh) {
                            getView().refreshList(list);
                        } else {
                            getView().appendList(list);
                        }
                    }
                }));
    }

    /**
     * position is kept from the click and passed unchanged to removeItem on success; a failure
     * only hides the dialog and shows the server message.
     */
    public void deleteReport(String id, final int position) {
        ReportRecordBean.ReportRecordRequest request = new ReportRecordBean.ReportRecordRequest();
        request.setId(id);
        request.setReporedUid(PreferenceHelper.getInstance(getView().getContext()).getString(Constants.userIdKey));

        addDisposable(ApiClient.getApiService().deleteReportRecord(request)
                .compose(RxSchedulerUtil.rxSchedulerHelper(getView()))
                .throttleFirst(500L, TimeUnit.MICROSECONDS)
                .subscribeWith(new DataObserver<String>(getView()) {
                    @Override
                    protected void onSuccess(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        getView().hideLoadingDialog();
                        getView().showToast(errorMsg);
                    }

                    protected void handleResult(String result) {
                        getView().hideLoadingDialog();
                        getView().removeItem(position);
                    }
                })
        );
    }
}
