/*
 * Callbacks the report view model uses to send loaded pages, failures and row removals back to the
 * screen.
 */
package com.telvovan.yiqitou.fragment.UpcomingReportOperateFragment;

import com.telvovan.commlib.base.IBaseView;
import com.telvovan.yiqitou.model.ReportRecordBean;

import java.util.List;

public interface UpcomingReportOperateView extends IBaseView {
    void refreshList(List<ReportRecordBean.ReportRecordVO> list);

    void onRequestFailed();

    void appendList(List<ReportRecordBean.ReportRecordVO> list);

    void removeItem(int position);
}
