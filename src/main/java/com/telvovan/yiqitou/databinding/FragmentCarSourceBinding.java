/*
 * Binds the fragment_car_source layout to a CarSourceViewModel set as the handler. setHandler and
 * changes to the view model's observable loading flag each set a bit in mDirtyFlags, which leads
 * to a rebind. executeBindings then reads the flags, wires the view model's click commands onto
 * the filter frames and text views through ClickBindingAdapter, and shows or hides the progress
 * bar. The loading flag is the only observed field and is registered in slot 0, so replacing the
 * handler moves observation to the new view model's flag. The remaining views are exposed as
 * fields for direct use.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvovan.command.ActionCommand;
import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.fragment.CarSourceFragment.CarSourceViewModel;

import in.srain.cube.views.ptr.SlidePtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class FragmentCarSourceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CarSourceViewModel mHandler;
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout flDivide;
    @NonNull
    public final ImageView ivIKnow;
    @NonNull
    public final LoadMoreListViewContainer loadMoreContainer;
    @NonNull
    public final SlidePtrClassicFrameLayout ptrFrame;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LinearLayout llGuide;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final ListView lvCarSource;
    @NonNull
    private final FrameLayout flContainerTop;
    @NonNull
    private final TextView tvEmptyHint;
    @NonNull
    private final FrameLayout flFilterBrand;
    @NonNull
    private final FrameLayout flFilterType;
    @NonNull
    private final FrameLayout flFilterFactory;
    @NonNull
    private final FrameLayout flFilterSort;
    @NonNull
    private final FrameLayout flFilterOther;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvAlpha;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvFactory;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvSortHint;
    @NonNull
    public final TextView tvSort;

    public FragmentCarSourceBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves one observable slot, which is used by updateRegistration(0, loading).
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        // 24 slots: indices 0 to 10 come from views tagged in the layout, whose tags are cleared
        // below, and indices 11 to 23 come from the ids in the static block.
        Object[] bindings = mapBindings(component, view, 24, sIncludes, sViewsWithIds);
        this.flDivide = (FrameLayout) bindings[12];
        this.ivIKnow = (ImageView) bindings[23];
        this.loadMoreContainer = (LoadMoreListViewContainer) bindings[9];
        this.loadMoreContainer.setTag(null);

        this.ptrFrame = (SlidePtrClassicFrameLayout) bindings[19];
        this.llFilter = (LinearLayout) bindings[13];
        this.llGuide = (LinearLayout) bindings[22];
        this.llTitle = (LinearLayout) bindings[11];
        this.lvCarSource = (ListView) bindings[20];
        this.flContainerTop = (FrameLayout) bindings[0];
        this.flContainerTop.setTag(null);

        this.tvEmptyHint = (TextView) bindings[2];
        this.tvEmptyHint.setTag(null);

        this.flFilterBrand = (FrameLayout) bindings[4];
        this.flFilterBrand.setTag(null);

        this.flFilterType = (FrameLayout) bindings[5];
        this.flFilterType.setTag(null);

        this.flFilterFactory = (FrameLayout) bindings[6];
        this.flFilterFactory.setTag(null);

        this.flFilterSort = (FrameLayout) bindings[7];
        this.flFilterSort.setTag(null);

        this.flFilterOther = (FrameLayout) bindings[8];
        this.flFilterOther.setTag(null);

        this.progressBar = (ProgressBar) bindings[10];
        this.progressBar.setTag(null);

        this.tvAlpha = (TextView) bindings[21];

        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);

        this.tvBrand = (TextView) bindings[15];
        this.tvCarType = (TextView) bindings[16];
        this.tvFactory = (TextView) bindings[17];
        this.tvFilter = (TextView) bindings[18];
        this.tvSortHint = (TextView) bindings[3];
        this.tvSortHint.setTag(null);
        this.tvSort = (TextView) bindings[14];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; executeBindings treats it as covering both the commands
            // (mask 6) and the loading state (mask 7).
            this.mDirtyFlags = 4L;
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
        // 9 is the only variable id this binding takes; any other id returns false so the caller
        // knows nothing was applied. A value of the wrong type throws ClassCastException.
        if (9 == variableId) {
            this.setHandler((CarSourceViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(@Nullable CarSourceViewModel handler) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // handler.
        this.mHandler = handler;
        synchronized (this) {
            // Bit 2 marks a handler change, which makes the next pass re-read every command and
            // the loading flag.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                // Local field 0 is the loading ObservableBoolean registered in executeBindings.
                result = this.onChangeObservable((ObservableBoolean) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeObservable(ObservableBoolean observable, int fieldId) {
        boolean changed = false;
        // Only a fieldId of 0 marks bit 1; a true result lets the base class schedule a rebind,
        // while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Flag bits: 1 = loading changed, 2 = handler changed, 4 = full rebind
        ActionCommand carTypeCommand = null;
        ActionCommand openWebCommand = null;
        ActionCommand cityCommand = null;
        ActionCommand areaCommand = null;
        ActionCommand brandCommand = null;
        ActionCommand searchCommand = null;
        ActionCommand provinceCommand = null;
        ActionCommand closeCommand = null;
        // Read once into a local so every step of this pass uses the same handler.
        CarSourceViewModel viewModel = this.mHandler;

        ObservableBoolean loading = null;
        int visibility = 0;
        if ((7L & dirtyFlags) != 0L) {
            boolean load = false;
            // Commands are re-read only for a handler change or a full rebind. A loading change
            // alone (1 & 6 = 0) leaves them null, and the click block below is skipped by the same
            // mask.
            if ((6L & dirtyFlags) != 0L && viewModel != null) {
                carTypeCommand = viewModel.carTypeCommand;
                openWebCommand = viewModel.openWebCommand;
                cityCommand = viewModel.cityCommand;
                areaCommand = viewModel.areaCommand;
                brandCommand = viewModel.brandCommand;
                searchCommand = viewModel.searchCommand;
                provinceCommand = viewModel.provinceCommand;
                closeCommand = viewModel.closeCommand;
            }

            if (viewModel != null) {
                loading = viewModel.loading;
            }

            // Registration is redone on every pass, so the listener follows the current view
            // model's flag; passing null when there is no handler clears it.
            this.updateRegistration(0, loading);
            if (loading != null) {
                load = loading.get();
            }

            if ((7L & dirtyFlags) != 0L) {
                if (load) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, if loading becomes true on the
            // current handler, bit 1 is set, this branch runs with load true, and only the
            // progress bar changes, to visible.
            visibility = load ? 0 : 8;
        }

        // Runs for bit 2 or bit 4; any command here is null when the handler is null.
        if ((6L & dirtyFlags) != 0L) {
            ClickBindingAdapter.bindOnClick(this.tvEmptyHint, searchCommand);
            ClickBindingAdapter.bindOnClick(this.flFilterBrand, cityCommand);
            ClickBindingAdapter.bindOnClick(this.flFilterType, brandCommand);
            ClickBindingAdapter.bindOnClick(this.flFilterFactory, provinceCommand);
            ClickBindingAdapter.bindOnClick(this.flFilterSort, carTypeCommand);
            ClickBindingAdapter.bindOnClick(this.flFilterOther, areaCommand);
            ClickBindingAdapter.bindOnClick(this.tvCount, closeCommand);
            ClickBindingAdapter.bindOnClick(this.tvSortHint, openWebCommand);
        }

        // Uses the same mask 7 as the block above, so visibility is always computed before it is
        // applied here.
        if ((7L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(visibility);
        }

    }

    @NonNull
    public static FragmentCarSourceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root without this layout's tag throws instead of being mapped.
        if ("layout/fragment_car_source_0".equals(view.getTag())) {
            return new FragmentCarSourceBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill indices 11 to 23, and each index must match its cast in the constructor,
        // such as R.id.lv_car_source at 20 for the ListView.
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.fl_divide, 12);
        sViewsWithIds.put(R.id.ll_fileter, 13);
        sViewsWithIds.put(R.id.tv_sort, 14);
        sViewsWithIds.put(R.id.tv_brand, 15);
        sViewsWithIds.put(R.id.tv_car_type, 16);
        sViewsWithIds.put(R.id.tv_factory, 17);
        sViewsWithIds.put(R.id.tv_filter, 18);
        sViewsWithIds.put(R.id.listview_ptr_frame, 19);
        sViewsWithIds.put(R.id.lv_car_source, 20);
        sViewsWithIds.put(R.id.tv_alpha, 21);
        sViewsWithIds.put(R.id.ll_guide, 22);
        sViewsWithIds.put(R.id.iv_i_konw, 23);
    }
}
