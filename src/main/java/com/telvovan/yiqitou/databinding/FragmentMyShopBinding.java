/*
 * Holds typed references to the views of a shop list layout for callers to use directly; it has no
 * variables, so no view is driven by expressions. The constructor maps the view tree into seven
 * slots, then invalidateAll sets bit 0x1 and requests a rebind. executeBindings does nothing but
 * clear the flags, and bind accepts a view only if its tag names this layout.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

import in.srain.cube.views.ptr.SlidePtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class FragmentMyShopBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 6 are found through this id map; slot 0, the root, is the only view found by its
     * layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LoadMoreListViewContainer listviewContainer;

    @NonNull
    public final SlidePtrClassicFrameLayout listviewPtrFrame;

    @NonNull
    public final ListView lvShop;

    @NonNull
    private final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.listview_ptr_frame, 4);
        sViewsWithIds.put(R.id.listview_container, 5);
        sViewsWithIds.put(R.id.lv_shop, 6);
    }

    public FragmentMyShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ivShare = (ImageView)bindings[3];
        listviewContainer = (LoadMoreListViewContainer)bindings[5];
        listviewPtrFrame = (SlidePtrClassicFrameLayout)bindings[4];
        lvShop = (ListView)bindings[6];
        llRoot = (LinearLayout)bindings[0];
        // Only the root carries a layout tag, so only its tag is cleared after mapping.
        llRoot.setTag(null);
        rlTitle = (RelativeLayout)bindings[1];
        tvTitle = (TextView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again only after invalidateAll,
            // since nothing else sets bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply; clearing the flags under the lock is the
        // whole pass, and it makes hasPendingBindings report false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here, before any cast, with its actual tag in the
        // message.
        if (!"layout/fragment_my_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
