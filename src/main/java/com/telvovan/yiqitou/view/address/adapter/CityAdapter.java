/*
 * Shows each CityBean's area name as a row and reports taps as list positions. The adapter itself
 * is the click listener of every row, and binding stores each row's position as its tag for the
 * click handler to read.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CityBean;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private ArrayList<CityBean> cities;
    private LayoutInflater inflater;
    private OnCityClickListener listener = null;

    public CityAdapter(Context context, ArrayList<CityBean> cities) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so getItemCount and binding read whatever the caller's
        // list holds.
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_city_content, parent, false);
        // One listener instance serves all rows, which are told apart later only by their tag.
        item.setOnClickListener(this);
        return new CityViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        if (holder instanceof  CityViewHolder) {
            ((CityViewHolder) holder).contentView.setText(cities.get(position).getAreaName());
            //传递位置  分辨将要展示的数据的位置  适用于点击事件接口调用的发送值
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (listener != null) {
            // The tag is rewritten at every bind, so a recycled row reports the position it
            // currently shows; with no listener set, taps do nothing.
            listener.onCityClick(view, (Integer) view.getTag());
        }
    }

    private class CityViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        CityViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(View view, int position);
    }

}
