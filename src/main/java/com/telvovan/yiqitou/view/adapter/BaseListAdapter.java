/*
 * Turns MultiTypeAdapter into a one-layout adapter by registering a single delegate that takes
 * every item and hands binding to the abstract convert.
 */
package com.telvovan.yiqitou.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * MultiTypeAdapter with a single row layout; subclasses bind rows in convert.
 */
public abstract class BaseListAdapter<T> extends MultiTypeAdapter<T> {

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        super(context, data);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Taking every item means getItemViewType always finds this delegate, unless a
                // delegate added later also matches.
                return true;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                BaseListAdapter.this.convert(holder, item, position);
            }
        });
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

}
