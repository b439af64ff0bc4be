/*
 * Adapts a list to a RecyclerView through registered delegates: getItemViewType asks them from
 * last added to first whether they take the item and returns the first match's key;
 * onCreateViewHolder inflates that delegate's layout and onBindViewHolder lets the same delegate
 * bind the row. The list is held by reference, not copied. Clicks on child views come back through
 * onItemChildClick, which passes on the RecyclerView stored on attach.
 */
package com.telvovan.yiqitou.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list; each row's layout and binding come from the delegate that
 * takes its item. The view type is the index of the delegate, and later delegates win.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private Context context;
    protected List<T> data;
    private SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private ItemChildClickListener itemChildClickListener;
    private RecyclerView recyclerView;

    public MultiTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public MultiTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Keys run 0, 1, 2 in order of adding, so a delegate's key is also its view type.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // An item that no delegate takes throws instead of getting a layout.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params of the
        // parent's type.
        View itemView = LayoutInflater.from(context).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The delegate is looked up by the holder's view type, the same key getItemViewType chose
        // for this row.
        delegates.get(holder.getItemViewType()).convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Rows after the removed one are bound again so their click positions stay right.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Example with 10 items: removing position 3 leaves 9, and rows 3 to 8 (9 - 3 = 6 rows)
        // are bound again with their new positions.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setItemChildClickListener(ItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    void onItemChildClick(View view, int position) {
        if (itemChildClickListener != null) {
            // The RecyclerView passed on is the one saved in onAttachedToRecyclerView, null if the
            // adapter was never attached.
            itemChildClickListener.onItemChildClick(recyclerView, view, position);
        }
    }

    public interface ItemChildClickListener {
        void onItemChildClick(RecyclerView recyclerView, View view, int position);
    }

}
