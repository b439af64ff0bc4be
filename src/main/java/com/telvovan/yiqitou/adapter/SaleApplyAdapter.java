/*
 * Fills item_upcoming_sale_apply rows for order applications. Each row shows the date, title and
 * content, six money and person fields taken from the nested data object, and click targets for
 * the row, the reject button and the pass button. The application status decides whether the
 * action buttons or a result label are shown.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.OrderApplicationBean;
import com.telvovan.yiqitou.view.DoubleTextView;
import com.telvovan.yiqitou.view.adapter.BaseListAdapter;
import com.telvovan.yiqitou.view.adapter.CommonViewHolder;

import java.util.List;

public class SaleApplyAdapter extends BaseListAdapter<OrderApplicationBean.OrderApplicationVO> {

    public SaleApplyAdapter(Context context, List<OrderApplicationBean.OrderApplicationVO> dataList) {
        super(context, dataList, R.layout.item_upcoming_sale_apply);
    }

    @Override
    public void convert(CommonViewHolder holder, OrderApplicationBean.OrderApplicationVO vo, int position) {
        holder.setText(R.id.tv_time, vo.getDate());
        holder.setText(R.id.tv_title, vo.getTitle());
        // getData() must be non-null, because each of the six fields below reads from it without a
        // check.
        holder.setText(R.id.tv_content, vo.getContent());
        ((DoubleTextView) holder.getView(R.id.dt_sale_money)).setRightText(vo.getData().getSaleMoney());
        ((DoubleTextView) holder.getView(R.id.dt_deal_money)).setRightText(vo.getData().getDealMoney());
        ((DoubleTextView) holder.getView(R.id.dt_commission_money)).setRightText(vo.getData().getCommissionMoney());
        ((DoubleTextView) holder.getView(R.id.dt_send_man)).setRightText(vo.getData().getSendMan());
        ((DoubleTextView) holder.getView(R.id.dt_sale_man)).setRightText(vo.getData().getSaleMan());
        ((DoubleTextView) holder.getView(R.id.dt_buy_man)).setRightText(vo.getData().getBuyMan());

        // All three targets report this row's position to this adapter as their listener.
        holder.setClickListener(R.id.ll_content, position, this);
        holder.setClickListener(R.id.btn_reject, position, this);
        holder.setClickListener(R.id.btn_exam_pass, position, this);

        // Every case sets all four views explicitly because rows are recycled. Status 1 shows only
        // the passed label and status 2 shows only the rejected label. Any other value, for
        // example 0, shows both action buttons and hides both labels.
        switch (vo.getStatus()) {
            case 1:
                holder.setVisible(R.id.btn_reject, false);
                holder.setVisible(R.id.btn_exam_pass, false);
                holder.setVisible(R.id.tv_exam_passed, true);
                holder.setVisible(R.id.tv_rejected, false);
                break;
            case 2:
                holder.setVisible(R.id.btn_reject, false);
                holder.setVisible(R.id.btn_exam_pass, false);
                holder.setVisible(R.id.tv_exam_passed, false);
                holder.setVisible(R.id.tv_rejected, true);
                break;
            default:
                holder.setVisible(R.id.btn_reject, true);
                holder.setVisible(R.id.btn_exam_pass, true);
                holder.setVisible(R.id.tv_exam_passed, false);
                holder.setVisible(R.id.tv_rejected, false);
                break;
        }
    }

}
