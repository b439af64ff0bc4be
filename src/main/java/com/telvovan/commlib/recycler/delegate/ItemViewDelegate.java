/*
 * Contract for one row type: its layout id, whether it claims an item at a position, and how it
 * binds that item.
 */
package com.telvovan.commlib.recycler.delegate;

import com.telvovan.commlib.recycler.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
