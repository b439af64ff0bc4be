/*
 * Wraps the collection screen's LinearLayout root together with a TabLayout and a ViewPager, both
 * found by id and exposed as public fields. With no variables or observables, each pass only
 * clears the pending flag.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telvovan.yiqitou.R;

public class ActivityMineCollectionBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The tab strip goes to slot 1 and the pager to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private long dirtyFlags = -1;

    public ActivityMineCollectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots. The three binding slots hold the root and the two
        // id-mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);

        // Views found by id keep their tags; only the root's tag is cleared.
        this.tabLayout = (TabLayout) bindings[1];

        this.viewPager = (ViewPager) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit. It just marks a pending pass, which executeBindings() clears without binding
            // anything.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and reported as set, while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityMineCollectionBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException.
        if (!"layout/activity_mine_collection_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityMineCollectionBinding(bindingComponent, root);
    }
}
