/*
 * Shows a RecyclerView list of brand names taken from CarTypeBean.getGoodsName and reports taps by
 * position. The adapter itself is the click listener of every item view. onBindViewHolder stores
 * the position in the name TextView's tag, and onClick reads the tag of the view it is given and
 * passes it to the OnBrandClickListener set through setOnBrandClickListener.
 */
package com.telvovan.yiqitou.adapter;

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

import java.util.List;

public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.HotBrandViewHolder> implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private List<CarTypeBean> brands;
    /**
     * Stays null until setOnBrandClickListener is called; taps before then are ignored.
     */
    private OnBrandClickListener listener = null;

    public interface OnBrandClickListener {
        void onBrandClick(View v, int position);
    }

    public HotBrandAdapter(Context context, List<CarTypeBean> brands) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.brands = brands;
    }

    @Override
    public HotBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_brand_content, parent, false);
        // One shared listener serves all items, so the position must come from a view tag rather
        // than from a captured variable.
        view.setOnClickListener(this);
        return new HotBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotBrandViewHolder holder, final int position) {
        if (holder instanceof HotBrandViewHolder) {
            holder.brandName.setText(brands.get(position).getGoodsName());
            // The position is stored as an Integer tag and rewritten on every bind, so a recycled
            // view reports its current row.
            holder.brandName.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // brands must not be null; this count has no null check.
        return brands.size();
    }

    class HotBrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandName;

        public HotBrandViewHolder(View convertView) {
            super(convertView);
            brandName = (TextView) convertView.findViewById(R.id.tv_hot_brand);
        }
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A tap is dropped when no listener is set or when the clicked view carries no tag;
        // otherwise, the tag is cast back to Integer.
        if (listener != null && v != null && v.getTag() != null)
            listener.onBrandClick(v, (Integer) v.getTag());
    }
}
