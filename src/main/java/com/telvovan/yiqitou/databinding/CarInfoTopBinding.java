/*
 * Binds a car summary row: one car object is copied into an image view and two text views, while
 * five more views are only located and exposed for callers. Setting the car or invalidating raises
 * a bit in a shared dirty mask under the object's lock and asks for a rebind. executeBindings()
 * later takes and clears that mask in one step and pushes values only when bit 0x1 or 0x2 is set.
 * The static bind() factory checks the root view's layout tag before the constructor maps the view
 * tree.
 */
package com.telvovan.yiqitou.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;

public class CarInfoTopBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids for views found by id rather than by binding tag; each value is that view's
     * slot in the array from mapBindings(), so tv_car_price lands in slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_car_price, 4);
        sViewsWithIds.put(R.id.tv_yongjin, 5);
        sViewsWithIds.put(R.id.tv_chargesamount, 6);
        sViewsWithIds.put(R.id.tv_danwei, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView carPicture;
    @NonNull
    public final android.widget.TextView carPrice;
    @NonNull
    public final android.widget.TextView chargesAmount;
    @NonNull
    public final android.widget.TextView unit;
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView commission;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.TextView carName;
    @NonNull
    private final android.widget.TextView infoText;

    // variables
    @Nullable
    private CarGoodsVO carGoods;

    // bitmask of bindings that still need to be executed
    private long dirtyFlags = -1L;
    /**
     * Slots 0 to 3 are tagged views and have their tags cleared with setTag(null) after lookup;
     * slots 4 to 8 come through sViewsWithIds and keep theirs. Ending with invalidateAll() makes
     * the first pass bind whatever car has been set by then.
     */
    public CarInfoTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings;
        // The count 9 is one more than the highest slot index used, 8.
        bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.carPicture = (android.widget.ImageView) bindings[1];
        this.carPicture.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.carName = (android.widget.TextView) bindings[2];
        this.carName.setTag(null);
        this.infoText = (android.widget.TextView) bindings[3];
        this.infoText.setTag(null);
        this.carPrice = (android.widget.TextView) bindings[4];
        this.chargesAmount = (android.widget.TextView) bindings[6];
        this.unit = (android.widget.TextView) bindings[7];
        this.commission = (android.widget.TextView) bindings[5];
        this.divider = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind. executeBindings() tests 0x3, so this bit alone refreshes all
            // three bound views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // True while any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable id 1 is the car shown by this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCarGoods((CarGoodsVO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the car before raising bit 0x1, so the pass that follows reads the new value; a null
     * car is accepted and makes the next pass push nulls into the three bound views.
     */
    public void setCarGoods(@Nullable CarGoodsVO CarGoods) {
        this.carGoods = CarGoods;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // No observable fields are bound, so no field change is handled.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the dirty values into the views.
    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside one lock means a setter that runs during the view
        // updates sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String carGoodsPublishSite = null;
        String carGoodsProduceYear = null;
        String carGoodsCarPicture = null;
        String carGoodsMileage = null;
        String carGoodsCarName = null;
        com.telvovan.yiqitou.model.CarGoodsVO carGoods = this.carGoods;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null car every local stays null, so the views below still receive values,
                // all of them null.
                if (carGoods != null) {
                    // read carGoods.publishSite
                    carGoodsPublishSite = carGoods.getPublishSite();
                    // read carGoods.produceYear
                    carGoodsProduceYear = carGoods.getProduceYear();
                    // read carGoods.carPicture
                    carGoodsCarPicture = carGoods.getCarPicture();
                    // read carGoods.mileage
                    carGoodsMileage = carGoods.getMileage();
                    // read carGoods.carName
                    carGoodsCarName = carGoods.getCarName();
                }
        }
        // Example: after the first pass, setCarGoods() leaves the mask at 0x1; 0x1 & 0x3 is 1, so
        // all three views are refreshed, not only those whose values changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvovan.yiqitou.util.BindingAdapters.loadImage(this.carPicture, carGoodsCarPicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carName, carGoodsCarName);
            // Publish site, produce year and mileage go to one adapter call, so the info text is
            // built from all three together.
            com.telvovan.yiqitou.util.BindingAdapters.setCarInfo(this.infoText, carGoodsPublishSite, carGoodsProduceYear, carGoodsMileage);
        }
    }

    /**
     * Rejects a view whose root tag is not this layout's tag with a RuntimeException naming the
     * tag it found; a null tag also fails the equals check.
     */
    @NonNull
    public static CarInfoTopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/view_car_info_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarInfoTopBinding(component, view);
    }
}
