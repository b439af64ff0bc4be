/*
 * Feeds a RecyclerView from one list, brands. Each element's own view type chooses between the
 * header layout (type 1) and a plain name row. Header binds set the visibility of the 'all' entry
 * from callerName and wire it to clearListener. They also build a four-column grid of hot brands
 * that reports the tapped hot brand object. Name rows share this adapter as their click listener
 * and pass on the bound position stored in the row's tag.
 */
package com.telvovan.yiqitou.view.brand.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.HotBrandAdapter;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.view.brand.ChooseBrandView;
import com.telvovan.yiqitou.view.brand.ChooseSelectBrandActivity;

import java.util.ArrayList;

/**
 * Brand list: the item of view type 1 is the header (the 'all' entry and a grid of hot brands),
 * the others are brand rows. Row taps report their position in brands, header included.
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must contain the header as an element with view type 1 wherever the header should appear;
     * the adapter inserts none itself.
     */
    private ArrayList<CarTypeBean> brands;
    private ArrayList<CarTypeBean> hotBrands;
    private OnHotBrandClickListener hotListener;
    private ChooseBrandView.OnClearListener clearListener;
    private OnItemClickListener itemClickListener;
    /**
     * Compared to ChooseSelectBrandActivity's simple class name. A null or any other value leaves
     * the 'all' entry visible.
     */
    private String callerName;

    /**
     * hotBrands may be null, which shows no hot grid.
     */
    public BrandAdapter(Context context, ArrayList<CarTypeBean> brands, ArrayList<CarTypeBean> hotBrands,
                        OnHotBrandClickListener hotListener, ChooseBrandView.OnClearListener clearListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.hotBrands = hotBrands;
        this.hotListener = hotListener;
        this.clearListener = clearListener;
    }

    /**
     * Hosted by ChooseSelectBrandActivity, a single brand must be picked, so the 'all' entry is
     * hidden.
     */
    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean, so the data list, not the adapter, decides where the
        // header row sits.
        return brands.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderHolder(inflater.inflate(R.layout.item_brand_header, parent, false));
        }
        View view = inflater.inflate(R.layout.item_car_type_content, parent, false);
        // One listener serves every name row; which row was tapped is known only from the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).nameView.setText(brands.get(position).getGoodsName());
            // Holders are recycled across positions, so the tag is rewritten on every bind. The
            // value is the index in brands, header included: with the header at 0, the first name
            // row reports 1.
            holder.itemView.setTag(position);
            return;
        }
        HeaderHolder header = (HeaderHolder) holder;
        int allVisibility = ChooseSelectBrandActivity.class.getSimpleName().equals(callerName) ? View.GONE : View.VISIBLE;
        header.allButton.setVisibility(allVisibility);
        header.allDesc.setVisibility(allVisibility);
        // Set again on every header bind. clearListener must be non-null by the time the 'all'
        // entry is tapped.
        header.allButton.setOnClickListener(v -> clearListener.onAllSelected());
        // A null list and an empty list are treated alike: both the label and the grid are hidden.
        if (hotBrands == null || hotBrands.isEmpty()) {
            header.hotLabel.setVisibility(View.GONE);
            header.hotRecycler.setVisibility(View.GONE);
        } else {
            header.hotLabel.setVisibility(View.VISIBLE);
            header.hotRecycler.setVisibility(View.VISIBLE);
            // A new layout manager and HotBrandAdapter are created each time the header is bound,
            // so changes to hotBrands show after a rebind.
            header.hotRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            HotBrandAdapter hotAdapter = new HotBrandAdapter(context, hotBrands);
            header.hotRecycler.setAdapter(hotAdapter);
            // hotPosition indexes hotBrands, not brands, so the listener receives the hot brand
            // object itself.
            hotAdapter.setOnBrandClickListener((v, hotPosition) -> hotListener.onHotBrandClick(hotBrands.get(hotPosition)));
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps are dropped until a listener is set, and for any view that has not yet got a
        // position tag.
        if (itemClickListener != null && v.getTag() != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnHotBrandClickListener {
        void onHotBrandClick(CarTypeBean item);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView allButton, allDesc, hotLabel;
        RecyclerView hotRecycler;

        HeaderHolder(View itemView) {
            super(itemView);
            allButton = itemView.findViewById(R.id.tv_all);
            allDesc = itemView.findViewById(R.id.tv_all_des);
            hotLabel = itemView.findViewById(R.id.tv_hot);
            hotRecycler = itemView.findViewById(R.id.recyc_hot_type);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ContentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
        }
    }
}
