/*
 * Binds an order row made of a root layout and eight text views: a time, three label views marked
 * tip, the number, name and phone values, and a status. All eight are found by resource id in one
 * mapBindings pass and exposed as public fields, as is the root layout. There are no binding
 * variables, so the rebind cycle only clears dirtyFlags, and whoever holds the binding fills in
 * the text.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ItemOrderBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView nameTipText;
    @NonNull
    public final TextView noText;
    @NonNull
    public final TextView noTipText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView phoneTipText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each tip label and its value view get separate slots, for example tv_no_tip in slot 2
        // and tv_no in slot 5. The constructor must read the matching slot for each field.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_no_tip, 2);
        sViewsWithIds.put(R.id.tv_name_tip, 3);
        sViewsWithIds.put(R.id.tv_phone_tip, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
    }

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, plus the eight ids above in slots 1 through 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameTipText = (TextView) bindings[3];
        this.noText = (TextView) bindings[5];
        this.noTipText = (TextView) bindings[2];
        this.phoneText = (TextView) bindings[7];
        this.phoneTipText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[8];
        this.timeText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 1 rather than ORing, because this binding has a single flag bit to
            // track.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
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
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Resetting the flags to 0 is the only effect of a rebind here, and it is what lets
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an exact tag match creates the binding; any other tag, or no tag, ends in the
        // RuntimeException.
        if ("layout/item_order_0".equals(view.getTag())) {
            return new ItemOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
