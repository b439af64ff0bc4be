/*
 * Data binding class whose one mapped view is the root itself. With no variables or observed
 * fields, its dirty flag only records whether a rebind is pending, and executeBindings just clears
 * it.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.view.RefreshListViewLayout;

/**
 * Binding for layout/fragment_order. The root view itself is the order list. No variables.
 */
public class FragmentOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view ids need mapping; the single slot is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RefreshListViewLayout orderList;

    /**
     * -1 sets all bits, so work is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.orderList = (RefreshListViewLayout) bindings[0];
        // The root was found by its layout tag; the tag is cleared afterwards.
        this.orderList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit; requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout, or an exception is thrown.
        if (!"layout/fragment_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderBinding(bindingComponent, view);
    }
}
