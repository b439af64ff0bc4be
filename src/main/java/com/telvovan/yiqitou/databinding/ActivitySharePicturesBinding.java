/*
 * Holds typed references to the share-pictures layout's views: a picture grid, five FrameLayouts,
 * a hint TextView and a finish TextView. The layout has no variables and no observable data.
 * mapBindings fills nine slots, eight from the id table in the static block, and only the root
 * LinearLayout is found by its binding tag. invalidateAll and executeBindings only set and clear
 * the single dirty bit, so hasPendingBindings is true only between an invalidateAll and the next
 * bind.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;

public class ActivitySharePicturesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flErshou;
    @NonNull
    public final FrameLayout flJingpin;
    @NonNull
    public final FrameLayout flKeyuding;
    @NonNull
    public final FrameLayout flYiding;
    @NonNull
    public final FrameLayout flYishou;
    @NonNull
    public final GridView gvPictures;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvNotTag;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout llRoot;
    /**
     * Stays at -1 until the constructor's invalidateAll sets the one bit this layout uses.
     */
    private long mDirtyFlags = -1L;

    public ActivitySharePicturesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, as the layout has no bound expressions to watch.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 8 come from the ids registered in the static block.
        Object[] objects = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        flErshou = (FrameLayout) objects[6];
        flJingpin = (FrameLayout) objects[5];
        flKeyuding = (FrameLayout) objects[7];
        flYiding = (FrameLayout) objects[4];
        flYishou = (FrameLayout) objects[3];
        gvPictures = (GridView) objects[1];
        llRoot = (LinearLayout) objects[0];
        llRoot.setTag(null);
        tvFinish = (TextView) objects[8];
        tvNotTag = (TextView) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; executeBindings clears it without touching any view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    /**
     * The flag snapshot is taken only to reset the dirty state; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        return;
    }

    @NonNull
    public static ActivitySharePicturesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root lacks the activity_share_pictures tag, reporting the tag it found.
        if (!"layout/activity_share_pictures_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new ActivitySharePicturesBinding(bindingComponent, view);
    }

    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_pictures, 1);
        sViewsWithIds.put(R.id.tv_not_tag, 2);
        sViewsWithIds.put(R.id.fl_yishou, 3);
        sViewsWithIds.put(R.id.fl_yiding, 4);
        sViewsWithIds.put(R.id.fl_jingpin, 5);
        sViewsWithIds.put(R.id.fl_ershou, 6);
        sViewsWithIds.put(R.id.fl_keyuding, 7);
        sViewsWithIds.put(R.id.tv_finish, 8);
    }
}
