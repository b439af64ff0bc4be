/*
 * Fills each item of a single-layout list with a FinancialServiceVO's icon, loaded by Glide, and
 * its title. The item's root view gets a FinancialItemClickListener, so a click comes back into
 * onServiceClick. That method first reports the position to the supplied ClickListener, then logs
 * a statistics event chosen by the title.
 */
package com.telvovan.yiqitou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvovan.commlib.recycler.SingleLayoutAdapter;
import com.telvovan.commlib.recycler.ViewHolder;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.ClickListener;
import com.telvovan.yiqitou.model.FinancialServiceVO;
import com.telvovan.yiqitou.model.StaEnum;
import com.telvovan.yiqitou.util.StatisticsUtil;

import java.util.List;

/**
 * 金融服务页adapter
 */
public class FinancialServiceAdapter extends SingleLayoutAdapter<FinancialServiceVO> {

    /**
     * Receives the clicked position; onServiceClick calls it without a null check, so it must be
     * supplied.
     */
    private ClickListener clickListener;

    public FinancialServiceAdapter(Context context, int layoutId, List<FinancialServiceVO> datas, ClickListener clickListener) {
        super(context, layoutId, datas);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final FinancialServiceVO data, final int position) {
        Glide.with(context)
                .load(data.getIcon())
                .into((ImageView) holder.getView(R.id.iv_icon));
        ((TextView) holder.getView(R.id.tv_name)).setText(data.getTitle());
        // A new listener is set on every bind, so a recycled item view reports its current
        // position and data.
        holder.getConvertView().setOnClickListener(new FinancialItemClickListener(this, position, data));
    }

    void onServiceClick(int position, FinancialServiceVO data, View v) {
        // 跳转到对应界面
        clickListener.click(position);

        // 埋点
        if (data.getTitle().equals("机速贷")) {
            // The event is picked by exact match against four fixed title strings; any other title
            // is navigated but not counted, and a null title throws at the first equals.
            StatisticsUtil.onEvent(context, StaEnum.BTN_JISUDAI);
        } else if (data.getTitle().equals("机抵贷")) {
            StatisticsUtil.onEvent(context, StaEnum.BTN_JIDIDAI);
        } else if (data.getTitle().equals("机分期")) {
            StatisticsUtil.onEvent(context, StaEnum.BTN_JIFENQI);
        } else if (data.getTitle().equals("分期测算")) {
            StatisticsUtil.onEvent(context, StaEnum.BTN_SATGEMEASURE);
        }
    }

}
