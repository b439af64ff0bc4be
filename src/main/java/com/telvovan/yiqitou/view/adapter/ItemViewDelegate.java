package com.telvovan.yiqitou.view.adapter;

/**
 * One row type of a MultiTypeAdapter: its layout, which items it takes, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(CommonViewHolder holder, T item, int position);

}
