/*
 * Holds the views of one share grid cell, an icon and a label, with no data variable to bind. The
 * constructor finds both views by id and requests one bind pass, which only clears dirtyFlags.
 * Callers set the icon and text through the public fields.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class GridShareItemBinding
        extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two id-mapped views take slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_type, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
    }

    @NonNull
    public final ImageView typeIcon;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView typeText;
    
    private long dirtyFlags = -1L;

    public GridShareItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots. Only the root's tag is cleared, because the other two views are found by
        // id.
        final Object[] os = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.typeIcon = (ImageView) os[1];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.typeText = (TextView) os[2];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, and it stands for a full invalidation.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
        
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only takes and clears the flags, so hasPendingBindings turns false afterwards;
        // no view is written.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static GridShareItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag isn't this layout's tag string, a missing tag included.
        if (!"layout/item_grid_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GridShareItemBinding(bindingComponent, view);
    }

}
