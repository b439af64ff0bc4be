/*
 * Holds references to the home layout's views and wires two click commands from a HomeViewModel
 * onto the header and footer text views. setData stores the model, sets dirty bit 0x1 and asks for
 * a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the dirty bits under
 * the instance lock. When either bit is set, it reads searchCommand and openWebCommand and hands
 * them to ClickBindingAdapter. bind checks the root view's layout tag before building the binding.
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
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.HomeFragment.HomeViewModel;

import in.srain.cube.views.ptr.SlidePtrClassicFrameLayout;

public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that have no binding expression to slots 3 to 5 of the array from
     * mapBindings; slots 0 to 2 (root, header, footer) are found through their layout tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivIconJi;

    @NonNull
    public final ListView lvRecommand;

    @NonNull
    private final LinearLayout llRoot;

    @NonNull
    private final TextView tvHeader;

    @NonNull
    public final SlidePtrClassicFrameLayout refreshHome;

    @NonNull
    public final TextView tvFooter;

    @Nullable
    private HomeViewModel data;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2; every
     * read and write below is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_icon_ji, 3);
        sViewsWithIds.put(R.id.refresh_home, 4);
        sViewsWithIds.put(R.id.lv_recommand, 5);
    }

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ivIconJi = (ImageView)bindings[3];
        lvRecommand = (ListView)bindings[5];
        llRoot = (LinearLayout)bindings[0];
        // The layout tag is cleared once mapping has found the view, which frees the tag for other
        // use; only the three tag-found views get this.
        llRoot.setTag(null);
        tvHeader = (TextView)bindings[1];
        tvHeader.setTag(null);
        refreshHome = (SlidePtrClassicFrameLayout)bindings[4];
        tvFooter = (TextView)bindings[2];
        tvFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough for a full pass because
                // executeBindings tests mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // 10 is the id setData passes to notifyPropertyChanged; any other id returns false and
        // stores nothing, and a value that is not a HomeViewModel throws ClassCastException at the
        // cast.
        if (10 == variableId) {
            setData((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable HomeViewModel data) {
        this.data = data;
        // Only the flag update is locked; the field is written just before it.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData call during this pass sets fresh bits
        // for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionCommand dataSearchCommand = null;
        ActionCommand dataOpenWebCommand = null;
        HomeViewModel data = this.data;

        // Example: after setData alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // commands are read; if data is null they stay null and null is what the adapter receives.
        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                dataSearchCommand = data.searchCommand;
                dataOpenWebCommand = data.openWebCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ClickBindingAdapter.bindOnClick(this.tvHeader, dataSearchCommand);
            ClickBindingAdapter.bindOnClick(this.tvFooter, dataOpenWebCommand);
        }
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout before any cast, reporting the tag it found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
