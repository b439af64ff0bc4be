/*
 * Shows a flat list of car types as name rows and reports taps by adapter position. Each row
 * stores its position as a view tag at bind time, and this adapter, set as every row's click
 * listener, reads the tag back and passes it with the view to the registered
 * OnSeriesClickListener.
 */
package com.telvovan.yiqitou.view.cartype.series;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarTypeBean;

import java.util.ArrayList;

public class SeriesContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList<CarTypeBean> items;
    private OnSeriesClickListener listener = null;

    public interface OnSeriesClickListener {
        /**
         * Receives the tapped row view and its index into items.
         */
        void onBrandClick(View v, int position);
    }

    public SeriesContentAdapter(Context context, ArrayList<CarTypeBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_series_content, parent, false);
        view.setOnClickListener(this);
        return new SeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SeriesHolder) {
            ((SeriesHolder) holder).nameView.setText(items.get(position).getGoodsName());
            // The tag is rewritten on each bind, so a recycled row reports its current position
            // rather than the one it was first bound to.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener registered, row taps are ignored.
        if (listener != null)
            listener.onBrandClick(v, (Integer) v.getTag());
    }

    public void setOnItemClickListener(OnSeriesClickListener listener) {
        this.listener = listener;
    }

    private class SeriesHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SeriesHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
        }
    }
}
