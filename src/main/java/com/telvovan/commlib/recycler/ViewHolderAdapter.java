/*
 * List adapter that picks a row layout and binder per item through an ItemViewDelegateManager.
 * getView() asks the manager for the matching delegate's layout, then either inflates a new row
 * with a ViewHolder or takes the holder tagged on a recycled view. The manager then binds the
 * item. getViewTypeCount() and getItemViewType() report delegate indexes, so a recycled row is
 * handed back only for items of the same type.
 */
package com.telvovan.commlib.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvovan.commlib.recycler.delegate.ItemViewDelegate;
import com.telvovan.commlib.recycler.delegate.ItemViewDelegateManager;

import java.util.List;

public class ViewHolderAdapter<T> extends BaseAdapter {
    protected Context context;
    private ItemViewDelegateManager delegates;
    protected List<T> data;

    public ViewHolderAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.delegates = new ItemViewDelegateManager();
    }

    public ViewHolderAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegates.addDelegate(itemViewDelegate);
        return this;
    }

    private boolean hasItemViewDelegates() {
        return delegates.getItemViewDelegateCount() > 0;
    }

    @Override
    public int getViewTypeCount() {
        // With no delegate registered this falls back to BaseAdapter's count and type.
        return hasItemViewDelegates() ? delegates.getItemViewDelegateCount() : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return hasItemViewDelegates() ? delegates.getItemViewType(data.get(position), position) : super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If there is no delegate, or none matches the item, the manager throws
        // IllegalArgumentException here.
        int layoutId = delegates.getItemViewDelegate(data.get(position), position).getItemViewLayoutId();
        ViewHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
            onViewHolderCreated(holder, holder.getConvertView());
        } else {
            // The holder was stored as the view's tag when it was created.
            holder = (ViewHolder) convertView.getTag();
            // A reused holder keeps the layoutId it was created with; only its position is
            // refreshed.
            holder.position = position;
        }
        T item = getItem(position);
        convert(holder, item, position);
        return holder.getConvertView();
    }

    protected void convert(ViewHolder holder, T item, int position) {
        delegates.convert(holder, item, position);
    }

    /**
     * Empty hook, called once per newly inflated row before its first bind.
     */
    public void onViewHolderCreated(ViewHolder holder, View root) {

    }

}
