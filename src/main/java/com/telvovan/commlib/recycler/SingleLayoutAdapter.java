/*
 * Turns ViewHolderAdapter into a one-layout list adapter. The constructor registers a single
 * delegate that claims every item, reports the given layout id and forwards binding to the
 * subclass's convert(). That convert() is the only method a subclass must supply.
 */
package com.telvovan.commlib.recycler;

import android.content.Context;

import com.telvovan.commlib.recycler.delegate.ItemViewDelegate;

import java.util.List;

public abstract class SingleLayoutAdapter<T> extends ViewHolderAdapter<T> {

    public SingleLayoutAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        addItemViewDelegate(new ItemViewDelegate<T>() {

            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }
            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                SingleLayoutAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);

}
