/*
 * Binds the fragment_device_stock layout: a private LinearLayout root holding a
 * RefreshListViewLayout, plus a DeviceStockViewModel accepted as the listener variable. The
 * constructor maps two slots and requests a first rebind. With no observed fields, executeBindings
 * only resets the dirty flags.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.DeviceStockFragment.DeviceStockViewModel;
import com.telvovan.yiqitou.view.RefreshListViewLayout;

public class FragmentDeviceStockBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private DeviceStockViewModel mListener;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final RefreshListViewLayout refreshLayout;

    public FragmentDeviceStockBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Two slots: the root at 0 by its tag, and at 1 the view with R.id.rl_device from the
        // static block, cast to RefreshListViewLayout.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.refreshLayout = (RefreshListViewLayout) bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 serves as the full-rebind bit here; setting it makes hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Id 10 is the only variable this binding takes; any other id yields false, and a value of
        // the wrong type throws ClassCastException.
        if (10 == variableId) {
            this.setListener((DeviceStockViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setListener(@Nullable DeviceStockViewModel listener) {
        // Only keeps the reference; no dirty bit is set and no rebind is requested.
        this.mListener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static FragmentDeviceStockBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag, otherwise a RuntimeException reports the tag it
        // found.
        if ("layout/fragment_device_stock_0".equals(view.getTag())) {
            return new FragmentDeviceStockBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_device, 1);
    }
}
