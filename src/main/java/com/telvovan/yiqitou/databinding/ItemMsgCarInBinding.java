/*
 * Binds the row layout for an incoming car message to typed fields. The constructor finds a car
 * card, a head image, a name view and a time view in one mapBindings pass, tags the root with this
 * binding and schedules a first rebind. No binding variables are declared, so the invalidateAll,
 * hasPendingBindings and executeBindings cycle only sets and clears a flag. The public view fields
 * are how other code fills the row.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.view.CarInfoView;

public class ItemMsgCarInBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final CarInfoView carView;
    @NonNull
    public final ImageView headImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view resource ids and values are slots in the array that mapBindings returns.
        // Slot 0 is kept for the root, so the four ids take slots 1 to 4.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.cv, 4);
    }

    public ItemMsgCarInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 sizes that array: the root plus the four views listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.carView = (CarInfoView) bindings[4];
        this.headImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.timeText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMsgCarInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag gives false instead of a
        // NullPointerException, and the RuntimeException below then prints the tag as null.
        if ("layout/item_msg_car_in_0".equals(view.getTag())) {
            return new ItemMsgCarInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
