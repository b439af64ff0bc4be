/*
 * Binds a layout whose only bound view is its root FrameLayout, exposed as flRoot. There are no
 * variables or observed fields. The dirty-flag cycle still runs through invalidateAll,
 * hasPendingBindings and executeBindings, but executeBindings only clears the flags.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityFundmentalBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id-mapped views: mapBindings fills a single slot, the root, found by its binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    public final FrameLayout flRoot;
    private long mDirtyFlags = -1L;

    public ActivityFundmentalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.flRoot = (FrameLayout) bindings[0];
        // Removes the binding tag used to locate the root.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses. It stays set, and hasPendingBindings reports
            // true, until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. No view depends on the flags, so nothing else
        // happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFundmentalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including an untagged view, by
        // throwing.
        if (!"layout/activity_fundmental_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFundmentalBinding(bindingComponent, view);
    }
}
