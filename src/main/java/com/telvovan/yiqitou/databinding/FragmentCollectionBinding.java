/*
 * Wraps the fragment_collection layout, whose root is itself a RefreshListViewLayout exposed as
 * refreshLayout. With no extra ids, no variables and no observed fields, the binding maps one slot
 * and requests one rebind. Its executeBindings only clears the dirty bit.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.view.RefreshListViewLayout;

public class FragmentCollectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final RefreshListViewLayout refreshLayout;

    public FragmentCollectionBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // One slot holds the root, found through its layout tag; sViewsWithIds is null because no
        // other view is looked up.
        Object[] bindings = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        this.refreshLayout = (RefreshListViewLayout) bindings[0];
        // Cleared after mapping, so the root no longer carries the layout-name tag.
        this.refreshLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (0 is passed to super), so there is no field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentCollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root tagged for any other layout, or not tagged, throws a RuntimeException naming the
        // tag found.
        if ("layout/fragment_collection_0".equals(view.getTag())) {
            return new FragmentCollectionBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
