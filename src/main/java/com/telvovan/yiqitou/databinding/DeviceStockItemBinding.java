/*
 * Binds one stock item row for a car listing. Only two views take data from CarGoodsVO: the car
 * name text, and a combined text built from publish site, production year and mileage. The other
 * sixteen views, from the edit and delete icons to the three operate texts and the more text, are
 * found by id and exposed as public fields for callers to fill or wire up. setCarGoods marks bit
 * 0x1 and invalidateAll marks bit 0x2, each followed by a rebind request. executeBindings takes
 * and clears those bits and writes the two bound views.
 */
package com.telvovan.yiqitou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.CarGoodsVO;

public class DeviceStockItemBinding
        extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Sixteen id-mapped views take slots 3 to 18. Slots 0 to 2 hold the root and the two bound
        // text views found by tag.
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.ll_main, 6);
        sViewsWithIds.put(R.id.iv_picture, 7);
        sViewsWithIds.put(R.id.ll_sale_number, 8);
        sViewsWithIds.put(R.id.tv_title_sale_number, 9);
        sViewsWithIds.put(R.id.tv_sale_number, 10);
        sViewsWithIds.put(R.id.ll_commission_number, 11);
        sViewsWithIds.put(R.id.tv_title_commission_number, 12);
        sViewsWithIds.put(R.id.tv_commission_number, 13);
        sViewsWithIds.put(R.id.rl_operate, 14);
        sViewsWithIds.put(R.id.tv_operate1, 15);
        sViewsWithIds.put(R.id.tv_operate2, 16);
        sViewsWithIds.put(R.id.tv_operate3, 17);
        sViewsWithIds.put(R.id.tv_more, 18);
    }

    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final ImageView pictureImage;
    @NonNull
    public final LinearLayout commissionNumberLayout;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout saleNumberLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout operateLayout;

    @NonNull
    public final TextView commissionNumberText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView carNameText;
    @NonNull
    public final TextView operate1Text;
    @NonNull
    public final TextView operate2Text;
    @NonNull
    public final TextView operate3Text;
    @NonNull
    public final TextView saleNumberText;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView commissionTitleText;
    @NonNull
    public final TextView saleTitleText;
    @Nullable
    private CarGoodsVO carGoods;
    
    /**
     * -1 keeps every bit set until the constructor's invalidateAll resets the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public DeviceStockItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots. Only slots 0, 1 and 2 have their tags cleared, matching the views found
        // by tag.
        final Object[] os = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.deleteIcon = (ImageView) os[5];
        this.editIcon = (ImageView) os[4];
        this.pictureImage = (ImageView) os[7];
        this.commissionNumberLayout = (LinearLayout) os[11];
        this.mainLayout = (LinearLayout) os[6];
        this.saleNumberLayout = (LinearLayout) os[8];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.operateLayout = (RelativeLayout) os[14];
        this.commissionNumberText = (TextView) os[13];
        this.publishTimeText = (TextView) os[2];
        this.publishTimeText.setTag(null);
        this.moreText = (TextView) os[18];
        this.carNameText = (TextView) os[1];
        this.carNameText.setTag(null);
        this.operate1Text = (TextView) os[15];
        this.operate2Text = (TextView) os[16];
        this.operate3Text = (TextView) os[17];
        this.saleNumberText = (TextView) os[10];
        this.title = (TextView) os[3];
        this.commissionTitleText = (TextView) os[12];
        this.saleTitleText = (TextView) os[9];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces whatever bits were set, including the initial -1, and still passes
                // the 0x3 mask, so a full bind follows.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any call to
        // setCarGoods or invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable; for any other id nothing is stored and false is returned.
        if (1 == variableId) {
            setCarGoods((CarGoodsVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarGoods(@Nullable CarGoodsVO carGoods) {
        // The reference is stored without copying. Because onFieldChange reports nothing, later
        // edits inside the object show only after this method or invalidateAll is called again.
        this.carGoods = carGoods;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 1, then schedules a rebind rather than writing the views
        // now.
        notifyPropertyChanged(1);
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
            // The flags are taken and zeroed under the lock, so a setter call that races with this
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String carGoodsProduceYearJavaLangString = null;
        java.lang.String carGoodsMileageJavaLangString = null;
        java.lang.String carGoodsCarNameJavaLangString = null;
        java.lang.String carGoodsPublishSiteJavaLangString = null;
        com.telvovan.yiqitou.model.CarGoodsVO carGoods = this.carGoods;

        // Both bits share one mask. A null carGoods leaves all four strings null, and both views
        // are then written with null values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (carGoods != null) {
                    // read carGoods.produceYear
                    carGoodsProduceYearJavaLangString = carGoods.getProduceYear();
                    // read carGoods.mileage
                    carGoodsMileageJavaLangString = carGoods.getMileage();
                    // read carGoods.carName
                    carGoodsCarNameJavaLangString = carGoods.getCarName();
                    // read carGoods.publishSite
                    carGoodsPublishSiteJavaLangString = carGoods.getPublishSite();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The helper receives publish site, production year and mileage, in that order, and
            // writes them into the view in slot 2. What it shows for null values is decided in
            // BindingAdapters.
            com.telvovan.yiqitou.util.BindingAdapters.setCarInfo(this.publishTimeText, carGoodsPublishSiteJavaLangString, carGoodsProduceYearJavaLangString, carGoodsMileageJavaLangString);
            TextViewBindingAdapter.setText(this.carNameText, carGoodsCarNameJavaLangString);
        }
    }

    @NonNull
    public static DeviceStockItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact tag string, including a missing one, throws with
        // the tag it found in the message.
        if (!"layout/item_device_stock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceStockItemBinding(bindingComponent, view);
    }

}
