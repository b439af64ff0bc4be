/*
 * Holds one inflated list row and stores itself as the row's tag, so a recycled row hands its
 * holder back. It also caches child-view lookups by id.
 */
package com.telvovan.commlib.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;
    private Context context;
    protected int layoutId;
    protected int position;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.context = context;
        this.convertView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
        convertView.setTag(this);
    }

    /**
     * A found child is searched for only once. A missing id caches null, so it is searched again
     * on each call. The unchecked cast fails at the caller if T is the wrong view class.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

}
