/*
 * Fills item_upcoming_report_operate rows for report records through the BaseListAdapter convert
 * hook. The title and content text are formatted from string resources, and three click targets
 * are wired back to this adapter along with the row position.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.ReportRecordBean;
import com.telvovan.yiqitou.view.adapter.BaseListAdapter;
import com.telvovan.yiqitou.view.adapter.CommonViewHolder;

import java.util.List;

public class ReportRecordAdapter extends BaseListAdapter<ReportRecordBean.ReportRecordVO> {

    public ReportRecordAdapter(Context context, List<ReportRecordBean.ReportRecordVO> dataList) {
        super(context, dataList, R.layout.item_upcoming_report_operate);
    }

    @Override
    public void convert(CommonViewHolder holder, ReportRecordBean.ReportRecordVO vo, int position) {
        // The title format receives the car name. The content format receives the report reason
        // and then the extra description, so the resource's placeholders must follow that order.
        String title = String.format(getContext().getResources().getString(R.string.report_operate_title_str), vo.getCarName());
        String carContent = String.format(getContext().getResources().getString(R.string.report_operate_content_str), vo.getReportReason(), vo.getExtraDesc());
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_time, vo.getCreateTime());
        holder.setText(R.id.tv_report_content, carContent);

        // The content area, the delete button and the edit button all report this row's position
        // to this adapter as their listener.
        holder.setClickListener(R.id.ll_content, position, this);
        holder.setClickListener(R.id.btn_del, position, this);
        holder.setClickListener(R.id.btn_edit, position, this);
        // The edit button is hidden only when the record number string is exactly "2"; any other
        // value, including null, shows it.
        holder.setVisible(R.id.btn_edit, !"2".equals(vo.getReportRecordNumber()));
    }

}
