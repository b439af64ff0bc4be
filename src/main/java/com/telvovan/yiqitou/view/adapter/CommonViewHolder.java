package com.telvovan.yiqitou.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of MultiTypeAdapter with a cache of looked-up views and small setters.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public CommonViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A click on the view is reported to the adapter with the row position given here.
     */
    public CommonViewHolder setClickListener(int viewId, final int position, final MultiTypeAdapter adapter) {
        getView(viewId).setOnClickListener(v -> adapter.onItemChildClick(v, position));
        return this;
    }

}
