/*
 * Shows a mixed list of car types in a RecyclerView, where each item's own view type picks its
 * row: type 1 inflates a header, and any other type inflates a plain name row. The header hides
 * its all-types button and description while a search keyword is set, and shows a four-column grid
 * of hot types when that list is non-empty. Taps leave through three listeners: content rows
 * report their adapter position, hot grid cells report a position within the hot list, and the
 * all-types button hands a built bean to the select listener. The keyword is read only during
 * bind, so a change shows once the header is rebound.
 */
package com.telvovan.yiqitou.view.cartype.series;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.adapter.HotBrandAdapter;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CarTypeResultBean;
import com.telvovan.yiqitou.view.cartype.ChooseCarTypeView;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The rows to show, kept as the passed reference and not copied; item count and view type both
     * come from it, so its order fixes every adapter position.
     */
    private ArrayList<CarTypeBean> carTypes;
    /**
     * Hot types for the header grid; an empty list hides the grid and its label.
     */
    private List<CarTypeBean> hotTypes;

    private ChooseCarTypeView.CarTypeSelectListener selectListener;
    private OnTypeSelectedListener typeListener;
    private OnContentClickListener clickListener = null;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Current search text; when it is non-empty, header binding hides the all-types button and its
     * description.
     */
    private String keyword;

    public CarTypeAdapter(Context context, List<CarTypeBean> hotTypes, ArrayList<CarTypeBean> carTypes, ChooseCarTypeView.CarTypeSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.carTypes = carTypes;
        this.hotTypes = hotTypes;
        this.selectListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // view type 1 is the header row
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_car_type_header, parent, false);
            holder = new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_car_type_content, parent, false);
            view.setOnClickListener(this);
            holder = new ContentHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides its own row kind, so exactly the items that report 1 become header
        // rows.
        return carTypes.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).nameView.setText(carTypes.get(position).getGoodsName());
            // Stores the adapter position on the row so the shared onClick can report it; each
            // rebind of a recycled row refreshes the tag.
            holder.itemView.setTag(position);
        } else if (holder instanceof HeaderHolder) {
            if (!TextUtils.isEmpty(keyword)) {
                ((HeaderHolder) holder).allButton.setVisibility(View.GONE);
                ((HeaderHolder) holder).allDesc.setVisibility(View.GONE);
            } else {
                ((HeaderHolder) holder).allButton.setVisibility(View.VISIBLE);
                ((HeaderHolder) holder).allDesc.setVisibility(View.VISIBLE);
            }
            if (hotTypes.size() <= 0) {
                ((HeaderHolder) holder).hotRecycler.setVisibility(View.GONE);
                ((HeaderHolder) holder).hotLabel.setVisibility(View.GONE);
            } else {
                ((HeaderHolder) holder).hotRecycler.setVisibility(View.VISIBLE);
                ((HeaderHolder) holder).hotLabel.setVisibility(View.VISIBLE);
                ((HeaderHolder) holder).hotRecycler.setLayoutManager(new GridLayoutManager(context, 4));
                HotBrandAdapter hotBrandAdapter = new HotBrandAdapter(context, hotTypes);
                ((HeaderHolder) holder).hotRecycler.setAdapter(hotBrandAdapter);
                hotBrandAdapter.setOnBrandClickListener(new HotBrandAdapter.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(View v, int position) {
                        // This position indexes hotTypes, not carTypes; typeListener is read at
                        // tap time, so it may be set after binding.
                        if (typeListener != null)
                            typeListener.onTypeSelected(position);
                    }
                });
            }
            ((HeaderHolder) holder).allButton.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Builds a selection whose code, name, parent code and parent name all equal
                    // BAND_CODE_ALL, which is how the all-types choice reaches the select
                    // listener.
                    CarTypeBean carTypeBean = new CarTypeBean();
                    carTypeBean.setGoodsCode(CarTypeResultBean.BAND_CODE_ALL);
                    carTypeBean.setGoodsName(CarTypeResultBean.BAND_CODE_ALL);
                    carTypeBean.setParentCode(CarTypeResultBean.BAND_CODE_ALL);
                    carTypeBean.setParentName(CarTypeResultBean.BAND_CODE_ALL);
                    selectListener.onSelect(carTypeBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.typeListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only content rows register this adapter as click listener and get a tag; the checks skip
        // taps before a listener is set or on a view with no position tag.
        if (clickListener != null && v != null && v.getTag() != null) {
            clickListener.onContentClick(v, (Integer) v.getTag());
        }

    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the header's views once, when the holder is created; binding only changes their
     * visibility, adapter and listeners.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView allButton, hotLabel;
        RecyclerView hotRecycler;
        TextView allDesc;

        public HeaderHolder(View itemView) {
            super(itemView);
            allButton = itemView.findViewById(R.id.tv_all);
            hotLabel = itemView.findViewById(R.id.tv_hot);
            hotRecycler = itemView.findViewById(R.id.recyc_hot_type);
            allDesc = itemView.findViewById(R.id.tv_all_des);
        }
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ContentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int position);
    }

    public interface OnContentClickListener {
        void onContentClick(View v, int position);
    }

}
