/*
 * Binds a sort popup to a CarSourceViewModel, taking five ActionCommand fields from it and
 * attaching each to one of five text views through ClickBindingAdapter.bindOnClick. setSortItem
 * stores the model, marks bit 1 dirty and requests a rebind, while invalidateAll marks bit 2.
 * executeBindings rebinds the clicks when either bit is set. The container and all five option
 * views are placed by binding tag, not by id.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.binding.click.ClickBindingAdapter;
import com.telvovan.command.ActionCommand;
import com.telvovan.yiqitou.fragment.CarSourceFragment.CarSourceViewModel;

public class PopupSortListBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CarSourceViewModel sortItem;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    public final TextView sortOptionOneText;
    @NonNull
    public final TextView sortOptionTwoText;
    @NonNull
    public final TextView sortOptionThreeText;
    @NonNull
    public final TextView sortOptionFourText;
    @NonNull
    public final TextView sortOptionFiveText;

    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings places every view by its binding tag number.
        sViewsWithIds = null;
    }

    public PopupSortListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        // Every view here was placed by its tag, so each tag is cleared once its slot is read.
        // Slot numbers follow the tags, not the option words in the field names: the three option
        // sits in slot 1.
        this.containerLayout.setTag(null);
        this.sortOptionOneText = (TextView) bindings[2];
        this.sortOptionOneText.setTag(null);
        this.sortOptionTwoText = (TextView) bindings[3];
        this.sortOptionTwoText.setTag(null);
        this.sortOptionThreeText = (TextView) bindings[1];
        this.sortOptionThreeText.setTag(null);
        this.sortOptionFourText = (TextView) bindings[5];
        this.sortOptionFourText.setTag(null);
        this.sortOptionFiveText = (TextView) bindings[4];
        this.sortOptionFiveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 10 is the only one handled, and setSortItem reports that same id to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setSortItem((CarSourceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSortItem(@Nullable CarSourceViewModel sortItem) {
        this.sortItem = sortItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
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
        long j;
        ActionCommand actionCommand = null;
        ActionCommand actionCommand2 = null;
        ActionCommand actionCommand3 = null;
        ActionCommand actionCommand4 = null;
        ActionCommand actionCommand5 = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarSourceViewModel carSourceViewModel = this.sortItem;
        // Local names do not follow the command numbers: sortCommand1, sortCommand4, sortCommand3,
        // sortCommand2 and sortCommand0 go into actionCommand through actionCommand5, in that
        // order.
        if ((3 & j) != 0 && carSourceViewModel != null) {
            actionCommand = carSourceViewModel.sortCommand1;
            actionCommand2 = carSourceViewModel.sortCommand4;
            actionCommand3 = carSourceViewModel.sortCommand3;
            actionCommand4 = carSourceViewModel.sortCommand2;
            actionCommand5 = carSourceViewModel.sortCommand0;
        }
        // Runs even when sortItem is null, so null commands are then passed to all five views.
        if ((3 & j) != 0) {
            // Resulting pairs: option one runs sortCommand1, two runs sortCommand2, three runs
            // sortCommand0, four runs sortCommand4 and five runs sortCommand3.
            ClickBindingAdapter.bindOnClick(this.sortOptionOneText, actionCommand);
            ClickBindingAdapter.bindOnClick(this.sortOptionTwoText, actionCommand4);
            ClickBindingAdapter.bindOnClick(this.sortOptionThreeText, actionCommand5);
            ClickBindingAdapter.bindOnClick(this.sortOptionFourText, actionCommand2);
            ClickBindingAdapter.bindOnClick(this.sortOptionFiveText, actionCommand3);
        }
    }

    @NonNull
    public static PopupSortListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/popup_sort_list_0".equals(view.getTag())) {
            return new PopupSortListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
