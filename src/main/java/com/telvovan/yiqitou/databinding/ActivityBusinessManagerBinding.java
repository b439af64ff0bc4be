/*
 * Data binding class that maps three views of the inflated layout into final fields. The layout
 * has no variables or observed fields, so its single dirty flag only records whether a rebind is
 * pending, and executeBindings does nothing but clear it.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.telvovan.yiqitou.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

/**
 * Binding for layout/activity_business_manager: the pull-to-refresh root, its load-more container
 * and the list. No variables.
 */
public class ActivityBusinessManagerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 1 and 2 are slots in the array mapBindings returns; slot 0 is the root, which is
        // found by its layout tag.
        sViewsWithIds.put(R.id.listview_container, 1);
        sViewsWithIds.put(R.id.lv_business, 2);
    }

    @NonNull
    public final PtrClassicFrameLayout refreshLayout;
    @NonNull
    public final LoadMoreListViewContainer listviewContainer;
    @NonNull
    public final ListView lvBusiness;

    /**
     * Starts as -1, with all bits set, so the binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityBusinessManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the number of view slots: the root plus the two ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.refreshLayout = (PtrClassicFrameLayout) bindings[0];
        // The layout tag has served to find the root, so it is cleared.
        this.refreshLayout.setTag(null);
        this.listviewContainer = (LoadMoreListViewContainer) bindings[1];
        this.lvBusiness = (ListView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit used; requestRebind schedules executeBindings.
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
        // Nothing is bound, so only the flag is cleared, which makes hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBusinessManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check stops a view inflated from another layout from being bound here.
        if (!"layout/activity_business_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessManagerBinding(bindingComponent, view);
    }
}
