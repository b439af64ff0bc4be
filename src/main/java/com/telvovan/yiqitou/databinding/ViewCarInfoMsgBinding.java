/*
 * Binds a car info card to a CarGoodsVO. executeBindings loads the car picture into the logo
 * through BindingAdapters.loadImage, sets the car name, and passes publish site, produce year and
 * mileage to BindingAdapters.setCarInfo. setCarGoods raises bit 1 of dirtyFlags and invalidateAll
 * raises bit 2; either bit causes all three views to be written again on the next rebind. Price,
 * commission, charges and unit views are found by id and left for other code to fill.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.util.BindingAdapters;

public class ViewCarInfoMsgBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CarGoodsVO carGoods;
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView carLogo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView carNameText;
    @NonNull
    private final TextView publishSiteText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView chargesText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView commissionText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the four hand-filled views are mapped by id, to slots 4 to 7. Slots 1 to 3 hold the
        // bound views and come from their binding tags.
        sViewsWithIds.put(R.id.tv_car_price, 4);
        sViewsWithIds.put(R.id.tv_yongjin, 5);
        sViewsWithIds.put(R.id.tv_chargesamount, 6);
        sViewsWithIds.put(R.id.tv_danwei, 7);
    }

    public ViewCarInfoMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.carLogo = (ImageView) bindings[1];
        // Slot 1 is placed by tag, so its tag is cleared once read, as are those of the name and
        // site views below.
        this.carLogo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carNameText = (TextView) bindings[2];
        this.carNameText.setTag(null);
        this.publishSiteText = (TextView) bindings[3];
        this.publishSiteText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.chargesText = (TextView) bindings[6];
        this.unitText = (TextView) bindings[7];
        this.commissionText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, so a full refresh stays separate from the bit 1 that setCarGoods sets.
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
        if (1 == variableId) {
            setCarGoods((CarGoodsVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarGoods(@Nullable CarGoodsVO carGoods) {
        this.carGoods = carGoods;
        synchronized (this) {
            // ORing keeps a pending bit 2 from invalidateAll set instead of overwriting it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        String carPicture = null;
        String mileage = null;
        String carName = null;
        String publishSite = null;
        String produceYear = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarGoodsVO carGoodsVO = this.carGoods;
        // Example: with j equal to 2 from invalidateAll, 3 & 2 is 2, so the five getters run again
        // even though carGoods did not change.
        if ((3 & j) != 0 && carGoodsVO != null) {
            carPicture = carGoodsVO.getCarPicture();
            mileage = carGoodsVO.getMileage();
            carName = carGoodsVO.getCarName();
            publishSite = carGoodsVO.getPublishSite();
            produceYear = carGoodsVO.getProduceYear();
        }
        // Not tied to the null check: with carGoods null, null values still go to all three
        // adapters.
        if ((3 & j) != 0) {
            BindingAdapters.loadImage(this.carLogo, carPicture);
            TextViewBindingAdapter.setText(this.carNameText, carName);
            BindingAdapters.setCarInfo(this.publishSiteText, publishSite, produceYear, mileage);
        }
    }

    @NonNull
    public static ViewCarInfoMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check stops a view inflated from another layout from being wrapped by this
        // class.
        if ("layout/view_car_info_msg_0".equals(view.getTag())) {
            return new ViewCarInfoMsgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
