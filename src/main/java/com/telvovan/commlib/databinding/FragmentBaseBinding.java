/*
 * Binds the base fragment layout: a title bar with back image, title and left text, an empty-state
 * stub, a content frame, and two nullable Boolean variables. The constructor maps the views once
 * and marks everything dirty. Each setter stores its value, sets its dirty bit under the object
 * lock and asks for a rebind. executeBindings() takes and clears the bits and sets only the
 * visibilities whose bits are set: titleVisible drives the left text and contentVisible drives the
 * title bar. Any inflated empty-state binding is re-run in the same pass.
 */
package com.telvovan.commlib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class FragmentBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to bindings slots 3 to 6; slots 0 to 2 hold the root, title bar and left
        // text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.vs_fragment_empty, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
    }
    // views
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewStubProxy emptyStub;
    // variables
    @Nullable
    private Boolean titleVisible;
    @Nullable
    private Boolean contentVisible;
    /**
     * Bits: 0x1 titleVisible, 0x2 contentVisible, 0x4 everything. Starting at -1 keeps all bits
     * set until the constructor's invalidateAll() runs.
     */
    private long dirtyFlags = -1L;
    public FragmentBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count, one per view kept below; each cast needs a view of that class at
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[6];
        this.backImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slots 0 to 2 are not in the id map; the tags on these views are cleared after mapping.
        this.rootLayout.setTag(null);
        this.titleBar = (RelativeLayout) bindings[1];
        this.titleBar.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.emptyStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
    // Marks every binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR: 0x4 alone matches both masks used in executeBindings().
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 7 and 8 are accepted; any other id returns false with no change, and a
        // non-Boolean value throws ClassCastException.
        if (7 == variableId) {
            setTitleVisible((Boolean) variable);
        }
        else if (8 == variableId) {
            setContentVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleVisible(@Nullable Boolean titleVisible) {
        this.titleVisible = titleVisible;
        // The bit is set under the lock so it can't be lost while executeBindings() copies and clears the flags.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 7, then schedules executeBindings() instead of updating
        // the views now.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setContentVisible(@Nullable Boolean contentVisible) {
        this.contentVisible = contentVisible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 was passed to the superclass), so no change is ever handled.
        return false;
    }
    // Applies the dirty variables to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        int titleVisibleViewGONEViewVISIBLE = 0;
        Boolean titleVisible = this.titleVisible;
        int contentVisibleViewGONEViewVISIBLE = 0;
        Boolean contentVisible = this.contentVisible;

        // 0x5 is titleVisible's bit plus the everything bit. Example: after
        // setContentVisible(false) alone the flags are 0x2. Then 0x2 & 0x5 is 0, so this block is
        // skipped and leftText keeps its visibility, while the 0x6 block below hides the title
        // bar.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null Boolean unboxes to false, so an unset variable gives GONE.
            boolean titleVisibleBoolean = DynamicUtil.safeUnbox(titleVisible);
            if((dirtyFlags & 0x5L) != 0) {
                if (titleVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                titleVisibleViewGONEViewVISIBLE = ((titleVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean contentVisibleBoolean = DynamicUtil.safeUnbox(contentVisible);
            if((dirtyFlags & 0x6L) != 0) {
                if (contentVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                contentVisibleViewGONEViewVISIBLE = ((contentVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The title bar follows contentVisible and is written only when bit 0x2 or 0x4 is set.
            this.titleBar.setVisibility(contentVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftText.setVisibility(titleVisibleViewGONEViewVISIBLE);
        }
        // The stub's binding exists only once the stub has been inflated.
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
    }


    @NonNull
    public static FragmentBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one,
        // throws.
        if (!"layout/fragment_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseBinding(bindingComponent, view);
    }

}
