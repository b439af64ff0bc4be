/*
 * Keeps row delegates keyed by the order they were added. It answers three questions for an item:
 * its view type, its delegate, and binding it. All three scan from the newest delegate down and
 * stop at the first whose isForViewType() accepts the item, so a later delegate overrides an
 * earlier one that matches the same items. All three throw IllegalArgumentException when no
 * delegate matches.
 */
package com.telvovan.commlib.recycler.delegate;

import android.support.v4.util.SparseArrayCompat;

import com.telvovan.commlib.recycler.ViewHolder;

public class ItemViewDelegateManager<T> {
    SparseArrayCompat<ItemViewDelegate<T>> delegates;

    public ItemViewDelegateManager() {
        delegates = new SparseArrayCompat<>();
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The delegate's view type is its insertion index.
        int viewType = delegates.size();
        // A null delegate is skipped and takes no key, so the next delegate added gets that same
        // index.
        if (delegate != null) {
            delegates.put(viewType, delegate);
            viewType++;
        }
        return this;
    }

    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.size();
        // Example: with delegate 0 matching everything and delegate 1 matching even positions,
        // position 4 gives type 1 and position 3 gives type 0.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {

        int delegatesCount = delegates.size();
        // Scans from the last added, the same order as the lookups; when several delegates
        // match, this one binds with the latest.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }

        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(T item, int position) {
        int delegatesCount = delegates.size();
        // Same scan as getItemViewType(), so the layout used and the view type reported always
        // come from the same delegate.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

}
