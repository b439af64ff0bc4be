/*
 * Binds the filter screen layout to a FilterViewModel. The constructor pulls the views out of the
 * inflated tree into a slot array and stores each slot in a field. Slots 0–3 are the root and
 * three row layouts, found by their binding tags, and the rest are found by the ids in
 * sViewsWithIds. setFilter stores the model, marks it dirty and requests a rebind; executeBindings
 * then reads the model's three open commands and attaches them as click handlers on the top,
 * middle and bottom rows. Pending work is tracked in mDirtyFlags, read and written only while
 * synchronized on the binding; executeBindings snapshots and clears it before binding.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.activity.FilterActivity.FilterViewModel;
import com.telvovan.yiqitou.view.RangeSeekbar;
import com.telvovan.yiqitou.view.SwitchView;

public class ActivityFilterBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the array mapBindings returns. The root and the three
        // row layouts (indices 0–3) are not listed because they are located by binding tag
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_publishdate, 4);
        sViewsWithIds.put(R.id.tv_today, 5);
        sViewsWithIds.put(R.id.tv_weekday, 6);
        sViewsWithIds.put(R.id.tv_month, 7);
        sViewsWithIds.put(R.id.tv_three_month, 8);
        sViewsWithIds.put(R.id.tv_one_year, 9);
        sViewsWithIds.put(R.id.tv_infinite, 10);
        sViewsWithIds.put(R.id.tv_area, 11);
        sViewsWithIds.put(R.id.tv_car_type, 12);
        sViewsWithIds.put(R.id.tv_brand, 13);
        sViewsWithIds.put(R.id.tv_price, 14);
        sViewsWithIds.put(R.id.seekbar_amount, 15);
        sViewsWithIds.put(R.id.et_min, 16);
        sViewsWithIds.put(R.id.et_max, 17);
        sViewsWithIds.put(R.id.tv_year, 18);
        sViewsWithIds.put(R.id.seekbar_year, 19);
        sViewsWithIds.put(R.id.tv_hours, 20);
        sViewsWithIds.put(R.id.seekbar_hours, 21);
        sViewsWithIds.put(R.id.tv_mileage, 22);
        sViewsWithIds.put(R.id.seekbar_mileage, 23);
        sViewsWithIds.put(R.id.my_switch, 24);
        sViewsWithIds.put(R.id.tv_ok, 25);
    }

    @NonNull
    public final EditText etMax;
    @NonNull
    public final EditText etMin;
    @NonNull
    public final LinearLayout publishDateLayout;
    @NonNull
    public final SwitchView mySwitch;
    @NonNull
    public final RangeSeekbar seekbarAmount;
    @NonNull
    public final RangeSeekbar seekbarHours;
    @NonNull
    public final RangeSeekbar seekbarMileage;
    @NonNull
    public final RangeSeekbar seekbarYear;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvCarType;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvInfinite;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvOneYear;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvThreeMonth;
    @NonNull
    public final TextView tvToday;
    @NonNull
    public final TextView tvWeekday;
    @NonNull
    public final TextView tvYear;
    @Nullable
    private FilterViewModel filterModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout layoutTop;
    @NonNull
    private final RelativeLayout layoutMiddle;
    @NonNull
    private final RelativeLayout layoutBottom;
    /**
     * Bit 0x1 means filterModel changed and bit 0x2 means a full invalidation. Starting at -1 sets
     * every bit until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityFilterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 26 is the slot count, one more than the highest index (25) put into sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.etMax = (EditText) bindings[17];
        this.etMin = (EditText) bindings[16];
        this.publishDateLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the binding tag that was used to locate this view, so the view no longer carries
        // it; the same is done for each tag-found row below.
        this.rootLayout.setTag(null);
        this.layoutTop = (RelativeLayout) bindings[1];
        this.layoutTop.setTag(null);
        this.layoutMiddle = (RelativeLayout) bindings[2];
        this.layoutMiddle.setTag(null);
        this.layoutBottom = (RelativeLayout) bindings[3];
        this.layoutBottom.setTag(null);
        this.mySwitch = (SwitchView) bindings[24];
        this.seekbarAmount = (RangeSeekbar) bindings[15];
        this.seekbarHours = (RangeSeekbar) bindings[21];
        this.seekbarMileage = (RangeSeekbar) bindings[23];
        this.seekbarYear = (RangeSeekbar) bindings[19];
        this.tvArea = (TextView) bindings[11];
        this.tvBrand = (TextView) bindings[13];
        this.tvCarType = (TextView) bindings[12];
        this.tvHours = (TextView) bindings[20];
        this.tvInfinite = (TextView) bindings[10];
        this.tvMileage = (TextView) bindings[22];
        this.tvMonth = (TextView) bindings[7];
        this.tvOk = (TextView) bindings[25];
        this.tvOneYear = (TextView) bindings[9];
        this.tvPrice = (TextView) bindings[14];
        this.tvThreeMonth = (TextView) bindings[8];
        this.tvToday = (TextView) bindings[5];
        this.tvWeekday = (TextView) bindings[6];
        this.tvYear = (TextView) bindings[18];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind. No model is set yet, so that bind
        // passes null commands to all three rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 alone already satisfies every 0x3 check in
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the only variable id this binding accepts; any other id returns false and the
        // value is ignored.
        if (10 == variableId) {
            setFilter((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilter(@Nullable FilterViewModel Filter) {
        this.filterModel = Filter;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of variable 10 first, then schedules a rebind. The rebind runs later,
        // not inside this call.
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
        synchronized(this) {
            // Snapshot and reset under the lock. A change arriving while bindings run sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCommand filterModelBrand = null;
        FilterViewModel filterModel = this.filterModel;
        ActionCommand filterModelType = null;
        ActionCommand filterModelAddress = null;

        // True for a model change or a full invalidation. For example, after setFilter dirtyFlags
        // is 0x1, and 0x1 & 0x3 = 1, so the commands are re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all three commands stay null and are still handed to bindOnClick
            // below.
            if (filterModel != null) {
                filterModelBrand = filterModel.openBrandCommand;
                filterModelType = filterModel.openTypeCommand;
                filterModelAddress = filterModel.openAddressCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Row pairing: top row opens the address command, middle the type command, bottom the
            // brand command.
            ClickBindingAdapter.bindOnClick(this.layoutTop, filterModelAddress);
            ClickBindingAdapter.bindOnClick(this.layoutMiddle, filterModelType);
            ClickBindingAdapter.bindOnClick(this.layoutBottom, filterModelBrand);
        }
    }

    @NonNull
    public static ActivityFilterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted. Any other tag, including
        // null, throws.
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFilterBinding(bindingComponent, view);
    }
}
