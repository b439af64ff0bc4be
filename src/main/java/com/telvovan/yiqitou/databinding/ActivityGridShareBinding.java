/*
 * Binds a layout made of a root LinearLayout, a GridView and a cancel TextView. The root is found
 * by its binding tag in slot 0, and the grid and text view by id in slots 1 and 2. There are no
 * variables or observed fields, so executeBindings only clears the dirty flags. The grid and
 * cancel view are public fields, and whatever content or click handling they get comes from
 * outside this binding.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ActivityGridShareBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the two view ids to their slots in the array mapBindings returns. Slot 0, the root,
        // is found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_share, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }

    @NonNull
    public final GridView gvShare;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    private final LinearLayout layoutRoot;
    private long mDirtyFlags = -1L;

    public ActivityGridShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.gvShare = (GridView) bindings[1];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Removes the binding tag used to locate the root; the id-mapped views carry no such tag.
        this.layoutRoot.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Single flag bit. It marks a pending bind until executeBindings resets it to 0.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGridShareBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted. Anything else, including a
        // null tag, throws.
        if (!"layout/activity_grid_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGridShareBinding(bindingComponent, view);
    }
}
