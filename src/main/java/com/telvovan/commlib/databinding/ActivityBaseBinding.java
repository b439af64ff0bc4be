/*
 * Binds the base activity layout: a title bar with back image, title, right image and left text,
 * an empty-state stub, a content frame, and two nullable Boolean variables. The constructor maps
 * the views once and marks everything dirty. Each setter stores its value, sets its dirty bit
 * under the object lock and asks for a rebind. executeBindings() then takes and clears the bits
 * and sets only the visibilities whose bits are set: leftVisible drives the left text and
 * titleBarVisible the whole title bar. Any inflated empty-state binding is then brought up to date
 * in the same pass.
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

public class ActivityBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; the id-only views take slots 3 to 7,
        // after the slots of the root, title bar and left text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
        sViewsWithIds.put(R.id.vs_empty, 6);
        sViewsWithIds.put(R.id.fl_content, 7);
    }
    // views
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView rightImage;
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
    private Boolean leftVisible;
    @Nullable
    private Boolean titleBarVisible;
    /**
     * Bits: 0x1 leftVisible, 0x2 titleBarVisible, 0x4 everything. Starting at -1 keeps all bits
     * set until the constructor's invalidateAll() runs.
     */
    private long dirtyFlags = -1L;
    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count, one per view kept below; each cast needs the layout to hold a view
        // of that class at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[7];
        this.backImage = (ImageView) bindings[3];
        this.rightImage = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slots 0 to 2 are not in the id map; the tags on these views are cleared once they have
        // been mapped.
        this.rootLayout.setTag(null);
        this.titleBar = (RelativeLayout) bindings[1];
        this.titleBar.setTag(null);
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.emptyStub = new ViewStubProxy((ViewStub) bindings[6]);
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
        // Variable ids 7 and 8 are the only ones this layout accepts; any other id leaves the
        // state alone and returns false. A non-Boolean value throws ClassCastException at the
        // cast.
        if (7 == variableId) {
            setLeftVisible((Boolean) variable);
        }
        else if (8 == variableId) {
            setTitleBarVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeftVisible(@Nullable Boolean leftVisible) {
        this.leftVisible = leftVisible;
        // The bit is set under the lock so it can't be lost while executeBindings() copies and clears the flags.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 7, then only schedules executeBindings() rather than
        // touching the views now.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTitleBarVisible(@Nullable Boolean titleBarVisible) {
        this.titleBarVisible = titleBarVisible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (0 was passed to the superclass), so there is never a
        // field change to handle.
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
        int leftVisibleViewGONEViewVISIBLE = 0;
        Boolean leftVisible = this.leftVisible;
        int titleBarVisibleViewGONEViewVISIBLE = 0;
        Boolean titleBarVisible = this.titleBarVisible;

        // 0x5 is leftVisible's bit plus the everything bit. Example: after setLeftVisible(true)
        // alone the flags are 0x1, so this block runs and leftText becomes VISIBLE. Because 0x1 &
        // 0x6 is 0, the title bar keeps its visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null Boolean unboxes to false, so an unset variable hides its view (GONE).
            boolean leftVisibleBoolean = DynamicUtil.safeUnbox(leftVisible);
            if((dirtyFlags & 0x5L) != 0) {
                if (leftVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                leftVisibleViewGONEViewVISIBLE = ((leftVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean titleBarVisibleBoolean = DynamicUtil.safeUnbox(titleBarVisible);
            if((dirtyFlags & 0x6L) != 0) {
                if (titleBarVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                titleBarVisibleViewGONEViewVISIBLE = ((titleBarVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A view is written only when its bit is set, so one setter never overwrites the other
            // view's visibility.
            this.titleBar.setVisibility(titleBarVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftText.setVisibility(leftVisibleViewGONEViewVISIBLE);
        }
        // The stub's binding exists only after the stub has been inflated; until then this step is
        // skipped.
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
        }
    }


    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag,
        // throws.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }

}
