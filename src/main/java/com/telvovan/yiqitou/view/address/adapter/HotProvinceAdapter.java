/*
 * Lists hot addresses by name and reports taps as positions, with the adapter acting as the click
 * listener of every inflated row. onCreateViewHolder and onBindViewHolder just delegate to the
 * public createHolder and bindHolder. The position is stored as a view tag during binding, and
 * onClick reads it back.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.HotAddressBean;

import java.util.ArrayList;

public class HotProvinceAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private ArrayList<HotAddressBean> hotAddresses;
    private Context context;
    private LayoutInflater inflater;
    private OnHotProvinceClickListener listener = null;

    public HotProvinceAdapter(Context context, ArrayList<HotAddressBean> hotAddresses) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.hotAddresses = hotAddresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((HotProvinceViewHolder)holder, position);
    }

    public HotProvinceViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_province_content, parent, false);
        view.setOnClickListener(this);
        return new HotProvinceViewHolder(view);
    }

    public void bindHolder(HotProvinceViewHolder holder, int position) {
        if (holder instanceof HotProvinceViewHolder) {
            // An entry with an empty area name shows its parent name instead, so an entry that
            // carries only the parent level still gets a label.
            if (TextUtils.isEmpty(hotAddresses.get(position).getAreaName())) {
                holder.nameView.setText(hotAddresses.get(position).getParentAreaName());
            }else {
                holder.nameView.setText(hotAddresses.get(position).getAreaName());
            }
            // The position tag is set on the name view, not on the row view that the click
            // listener is attached to.
            holder.nameView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return hotAddresses.size();
    }

    class HotProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public HotProvinceViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_hot_province);
        }
    }


    public void setListener(OnHotProvinceClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A missing listener, view or tag turns the tap into a no-op instead of a failed cast.
        if (listener != null && view != null && view.getTag() != null) {
            listener.onHotProvinceClick(view, (Integer) view.getTag());
        }
    }

    public interface OnHotProvinceClickListener {
        void onHotProvinceClick(View view, int position);
    }
}
