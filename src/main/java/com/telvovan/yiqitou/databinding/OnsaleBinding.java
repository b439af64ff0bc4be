package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.R;

/**
 * Binding for "layout/view_onsale_0". The root itself is the load-more container, and the list
 * sits in slot 1.
 */
public class OnsaleBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lv_onsale, 1);
    }
    // views
    @NonNull
    public final in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer loadMoreContainer;
    @NonNull
    public final com.telvovan.yiqitou.view.MyListView onsaleList;

    // bitmask of bindings that still need to be executed
    private long dirtyFlags = -1L;
    public OnsaleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings;
        // Two slots: 0 for the root container and 1 for onsaleList.
        bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadMoreContainer = (in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer) bindings[0];
        // The root's tag is cleared; the list's tag is left as it is.
        this.loadMoreContainer.setTag(null);
        this.onsaleList = (com.telvovan.yiqitou.view.MyListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout has no variables; every id is reported as accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id reports true even though nothing is stored.
        return variableSet;
    }

    // No observable fields are bound, so no field change is handled.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OnsaleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Throws for a null or different tag.
        if (!"layout/view_onsale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnsaleBinding(component, view);
    }
}
