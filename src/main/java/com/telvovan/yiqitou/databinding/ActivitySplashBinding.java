/*
 * Holds typed references to the views of the activity_splash layout: the root RelativeLayout and
 * the tvTime TextView. The constructor has the data binding base class walk the inflated tree into
 * a two-slot array. It casts slot 0 to the root and slot 1 to the time label, then schedules a
 * first rebind. There are no binding variables or observed fields, so a rebind only clears the
 * dirty flag.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ActivitySplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySplashBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // -1 sets every bit, so the binding counts as pending while its views are mapped;
        // invalidateAll below then replaces it with the single full-rebind bit 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, found through its layout tag; slot 1 is filled through
        // sViewsWithIds, which maps R.id.tv_time to index 1.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (TextView) bindings[1];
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
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; any other tag, including none, throws rather than
        // casting views from a different layout.
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new ActivitySplashBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
    }
}
