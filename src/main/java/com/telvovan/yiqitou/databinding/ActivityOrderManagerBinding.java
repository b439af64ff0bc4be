/*
 * Binds the order-manager screen layout to an OrderManagerViewModel. It exposes the views as
 * fields and shows or hides two underline views according to the presenter's observable tab index.
 * The constructor maps eleven view slots, nests the include_base_title binding and calls
 * invalidateAll, which marks everything dirty and schedules a rebind. setPresenter and changes to
 * the registered ObservableInt set bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the lock, rereads the tab index, applies the visibility and then runs the nested
 * title binding. Dirty bit 1 means the tab index changed, 2 means a new presenter and 4 means a
 * full invalidation.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.OrderManagerActivity.OrderManagerViewModel;
import com.telvovan.yiqitou.view.CustomSearchView;

public class ActivityOrderManagerBinding extends ViewDataBinding {

    /**
     * Describes the one included layout: include_base_title, placed inside slot 1 and bound into
     * slot 4. It is filled in the static block.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expression to their slot in the array that
     * mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomSearchView searchView;
    @NonNull
    public final RelativeLayout rlSubmitted;
    @NonNull
    public final RelativeLayout rlTemp;
    @NonNull
    public final TextView tvSubmitted;
    @NonNull
    public final TextView tvTemp;
    @NonNull
    public final View viewSubmittedLine;
    @NonNull
    public final View viewTempLine;
    @NonNull
    public final ViewPager vpOrder;
    @NonNull
    private final LinearLayout llContainer;
    @NonNull
    private final FrameLayout flContainer;
    @Nullable
    private final IncludeBaseTitleBinding baseTitle;
    @Nullable
    private OrderManagerViewModel mPresenter;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable-registration slot, which executeBindings and
        // onFieldChange use as id 0 for the tab index.
        super(bindingComponent, root, 1);
        // Slot 0 is the root LinearLayout, 1 the FrameLayout holding the include, 2 and 3 the
        // bound underline views, 4 the nested title binding and 5 to 10 the id-only views listed
        // in the static block.
        Object obj[] = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        searchView = (CustomSearchView) obj[5];
        llContainer = (LinearLayout) obj[0];
        // Views found through their binding tag have that tag cleared once mapped; views found by
        // id alone are left as they are.
        llContainer.setTag(null);
        flContainer = (FrameLayout) obj[1];
        flContainer.setTag(null);
        baseTitle = (IncludeBaseTitleBinding) obj[4];
        // Makes the title binding a child of this one; executeBindings also drives it through
        // executeBindingsOn.
        setContainedBinding(baseTitle);
        rlSubmitted = (RelativeLayout) obj[8];
        rlTemp = (RelativeLayout) obj[6];
        tvSubmitted = (TextView) obj[9];
        tvTemp = (TextView) obj[7];
        viewSubmittedLine = (View) obj[3];
        viewSubmittedLine.setTag(null);
        viewTempLine = (View) obj[2];
        viewTempLine.setTag(null);
        vpOrder = (ViewPager) obj[10];
        setRootTag(root);
        // Schedules the first bind, so the underlines reflect the initial presenter, or its
        // absence, from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit. It falls inside mask 7, so the next executeBindings
            // recomputes both underlines.
            mDirtyFlags = 4L;
        }
        // The nested title binding keeps its own dirty flags, so it has to be invalidated as well.
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = mDirtyFlags != 0L;
            if (flag) {
                return true;
            }
        }
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Only variable id 10 is handled; any other id returns false, telling the caller the value
        // was not consumed.
        if (10 == i) {
            setPresenter((OrderManagerViewModel) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setPresenter(@Nullable OrderManagerViewModel presenter) {
        mPresenter = presenter;
        synchronized (this) {
            // Bit 2 marks a presenter change. executeBindings redoes the tab-index registration
            // because a new presenter may hold a different ObservableInt.
            mDirtyFlags = mDirtyFlags | 2L;
        }
        // Notifies listeners of this binding's own property id 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local field id 0 is the tab-index ObservableInt registered in executeBindings; every
        // other id is ignored.
        switch (i) {
            case 0:
                return onStatusChanged((ObservableInt) obj, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(ObservableInt observableint, int fieldId) {
        // fieldId 0 means the whole value changed. It sets dirty bit 1 and returns true so that a
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        int j;
        int k;
        OrderManagerViewModel presenter = null;
        synchronized (this) {
            // The flags are copied and reset under the lock, so changes that arrive during the
            // bind set fresh bits for the next pass instead of being lost.
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        presenter = mPresenter;
        k = 0;
        j = 0;
        // Mask 7 covers the tab-index, presenter and invalidate bits, so any dirty state
        // recomputes the underline visibility.
        if ((7L & l) != 0L) {
            ObservableInt tabStatus = null;
            if (presenter != null) {
                tabStatus = presenter.getTabIndex();
            }
            // Points registration slot 0 at the current tab index. With no presenter nothing is
            // registered and status stays 0, so the temp underline is shown.
            updateRegistration(0, tabStatus);
            int status = 0;
            if (tabStatus != null) {
                status = tabStatus.get();
            }
            // Status 0 selects the temp tab and status 1 the submitted tab; any other value hides
            // both underlines.
            boolean flag1 = status == 0;
            boolean flag = status == 1;
            if ((7L & l) != 0L) {
                if (flag1) {
                    l |= 16L;
                } else {
                    l |= 8L;
                }
            }
            if ((7L & l) != 0L) {
                if (flag) {
                    l |= 64L;
                } else {
                    l |= 32L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, status 1 gives k = 0 and j = 8,
            // which shows viewSubmittedLine and hides viewTempLine.
            k = flag ? 0 : 8;
            j = flag1 ? 0 : 8;
        }
        if ((7L & l) != 0L) {
            viewSubmittedLine.setVisibility(k);
            viewTempLine.setVisibility(j);
        }
        // The included title binding runs its pending work after this binding's own views are
        // updated.
        executeBindingsOn(baseTitle);
    }

    @NonNull
    public static ActivityOrderManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from any other layout is rejected
        // with a RuntimeException that names the tag it found.
        if (!"layout/activity_order_manager_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new ActivityOrderManagerBinding(bindingComponent, view);
        }
    }

    static {
        // Eleven slots, matching the count the constructor passes to mapBindings.
        IncludedLayouts includes = new IncludedLayouts(11);
        sIncludes = includes;
        sIncludes.setIncludes(1, new String[]{
                "include_base_title"
        }, new int[]{
                4
        }, new int[]{
                R.layout.include_base_title
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs, 5);
        sViewsWithIds.put(R.id.rl_temp, 6);
        sViewsWithIds.put(R.id.tv_temp, 7);
        sViewsWithIds.put(R.id.rl_submitted, 8);
        sViewsWithIds.put(R.id.tv_submitted, 9);
        sViewsWithIds.put(R.id.vp_order, 10);
    }
}
