/*
 * Binds the fragment_device_self layout, exposing a secondary title bar, a TabLayout and a
 * ViewPager over a private RelativeLayout root. It also accepts a DeviceSelfViewModel as its
 * listener variable. Views are mapped into four slots at construction, followed by one requested
 * rebind. The listener is only stored; executeBindings applies nothing to the views and just
 * clears the flags.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.DeviceSelfFragment.DeviceSelfViewModel;

public class FragmentDeviceSelfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private DeviceSelfViewModel mListener;
    @NonNull
    public final RelativeLayout rlSecondTitle;
    @NonNull
    private final RelativeLayout rlContent;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public FragmentDeviceSelfBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0 by its tag, and indices 1 to 3 from the ids in the static
        // block.
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.rlContent = (RelativeLayout) bindings[0];
        this.rlContent.setTag(null);
        this.rlSecondTitle = (RelativeLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this binding the full-rebind bit is 2, not 1 as in the bindings that have no
            // variable.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Only id 10 is accepted and other ids return false; a value of another type makes the
        // cast throw ClassCastException.
        if (10 == variableId) {
            this.setListener((DeviceSelfViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setListener(@Nullable DeviceSelfViewModel listener) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mListener = listener;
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
    public static FragmentDeviceSelfBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if ("layout/fragment_device_self_0".equals(view.getTag())) {
            return new FragmentDeviceSelfBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_second_title, 1);
        // tabs and viewpager take indices 2 and 3 here, after rl_second_title at 1, matching the
        // TabLayout and ViewPager casts in the constructor.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
}
