/*
 * Binds a sale list row to a CarGoodsVO. setCarGoods stores the object, marks bit 1 dirty and
 * requests a rebind. executeBindings then writes the car name and passes the publish site, produce
 * year and mileage to BindingAdapters.setCarInfo for the site view. Only those two views are
 * bound; the logo, price, commission, charges, unit, dealer, status and load-more views are public
 * fields for other code to fill.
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

public class ItemSaleListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CarGoodsVO carGoods;
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView carLogo;
    @NonNull
    public final LinearLayout loadMoreLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView carNameText;
    @NonNull
    private final TextView siteText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView chargesText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView dealerNameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView commissionText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the views filled by hand are mapped by id. The two bound text views are not listed
        // here, so mapBindings places them in slots 1 and 2 through their binding tags.
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.iv_car_logo, 4);
        sViewsWithIds.put(R.id.tv_car_price, 5);
        sViewsWithIds.put(R.id.tv_yongjin, 6);
        sViewsWithIds.put(R.id.tv_chargesamount, 7);
        sViewsWithIds.put(R.id.tv_danwei, 8);
        sViewsWithIds.put(R.id.ll_load_more, 9);
        sViewsWithIds.put(R.id.tv_status, 10);
        sViewsWithIds.put(R.id.tv_dealerName, 11);
    }

    public ItemSaleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.carLogo = (ImageView) bindings[4];
        this.loadMoreLayout = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[3];
        this.containerLayout = (LinearLayout) bindings[0];
        // Slots 0, 1 and 2 are placed by tag, so only those views have their tag cleared after it
        // is read.
        this.containerLayout.setTag(null);
        this.carNameText = (TextView) bindings[1];
        this.carNameText.setTag(null);
        this.siteText = (TextView) bindings[2];
        this.siteText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.chargesText = (TextView) bindings[7];
        this.unitText = (TextView) bindings[8];
        this.dealerNameText = (TextView) bindings[11];
        this.statusText = (TextView) bindings[10];
        this.commissionText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means refresh everything. It is kept apart from bit 1, which setCarGoods uses,
            // and executeBindings tests both bits through the mask 3.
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
        // Id 1 is the only variable id this row accepts; for any other id the call returns false
        // and nothing is stored.
        if (1 == variableId) {
            setCarGoods((CarGoodsVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarGoods(@Nullable CarGoodsVO carGoods) {
        // The new object is in place before the flag is raised, so the rebind that the flag
        // triggers reads it.
        this.carGoods = carGoods;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners on this binding of property 1, then requests a rebind; the views
        // change only when executeBindings runs.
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
        String mileage = null;
        String carName = null;
        String produceYear = null;
        String site = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarGoodsVO carGoodsVO = this.carGoods;
        // Example: after only setCarGoods, j is 1 and 3 & 1 is 1; after only invalidateAll, j is 2
        // and 3 & 2 is 2. Either way the values are read, unless carGoods is null, in which case
        // all four stay null.
        if ((3 & j) != 0 && carGoodsVO != null) {
            produceYear = carGoodsVO.getProduceYear();
            mileage = carGoodsVO.getMileage();
            carName = carGoodsVO.getCarName();
            site = carGoodsVO.getPublishSite();
        }
        // Tested apart from the null check, so a null carGoods still pushes null into both views
        // instead of leaving the previous values in place.
        if ((3 & j) != 0) {
            TextViewBindingAdapter.setText(this.carNameText, carName);
            BindingAdapters.setCarInfo(this.siteText, site, produceYear, mileage);
        }
    }

    @NonNull
    public static ItemSaleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_sale_list_0".equals(view.getTag())) {
            return new ItemSaleListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
